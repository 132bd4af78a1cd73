/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: a
 * banner that shows a plain strip with the word "Ad" once loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setWidth(getResources().getDisplayMetrics().widthPixels);
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }
}
