package com.example.ab.myringtoneapp;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One cell per tone, showing its name. The cells keep the order of the parallel arrays, so a
 * grid position indexes both ringtone and ringname.
 */
public class homescreen_adapter extends ArrayAdapter<String> {

    public homescreen_adapter(Context context, Integer[] ringtone, String[] ringname) {
        super(context, android.R.layout.simple_list_item_1, ringname);
    }
}
