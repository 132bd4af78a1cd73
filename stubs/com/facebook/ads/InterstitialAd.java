/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: an
 * interstitial that counts as loaded once asked for, and whose show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
    }
}
