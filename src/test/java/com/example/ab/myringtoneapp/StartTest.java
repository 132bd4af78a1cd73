/*
 * Checks the launcher: with adtype "admob" it requests and loads the interstitial and opens each
 * of its three screens, and adtype picks one network or none.
 */
package com.example.ab.myringtoneapp;

import android.view.ViewGroup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherLoadsTheInterstitialAndOpensEachScreen() {
        Start_Activity start = start();
        assertTrue(Start_Activity.interstitialRequested);
        assertTrue(Start_Activity.admobInterstitialAd.isLoaded());
        tap(start, R.id.btn_st_tones, HomeScreen.class);
        tap(start, R.id.btn_st_sim, Select_Card.class);
        tap(start, R.id.btn_st_info, InfoActivity.class);
    }

    @Test
    public void adtypeChoosesTheNetworkOrNone() {
        Start_Activity.adtype = "facebook";
        start();
        assertTrue(Start_Activity.interstitialAd.isAdLoaded());
        // With "facebook" the tones screen still shows a banner.
        assertEquals("Ad", text(((ViewGroup) home().findViewById(R.id.adMobView)).getChildAt(0)));

        Start_Activity.adtype = "none";
        // The flag is static and was set by the start() above; with "none" neither branch sets it
        // again, so it must stay false.
        Start_Activity.interstitialRequested = false;
        start();
        assertFalse(Start_Activity.interstitialRequested);
        // With no network the banner container stays empty.
        assertEquals(0, ((ViewGroup) home().findViewById(R.id.adMobView)).getChildCount());
    }
}
