/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: a banner that
 * shows a plain strip with the word "Ad" once loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setWidth(getResources().getDisplayMetrics().widthPixels);
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }
}
