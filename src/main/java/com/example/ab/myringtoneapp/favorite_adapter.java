package com.example.ab.myringtoneapp;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Set;

/**
 * One row per saved favourite name, in the set's own iteration order: the order that
 * Favorite_Ringtone's lists take, so a clicked position indexes them.
 */
public class favorite_adapter extends ArrayAdapter<String> {

    public favorite_adapter(Context context, Set<String> ringnames) {
        super(context, android.R.layout.simple_list_item_1, new ArrayList<String>(ringnames));
    }
}
