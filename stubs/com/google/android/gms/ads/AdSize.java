/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: a banner size
 * by its height in dp.
 */
package com.google.android.gms.ads;

public enum AdSize {
    BANNER(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
