package com.example.ab.myringtoneapp;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherLoadsTheInterstitialAndOpensEachScreen() {
        Start_Activity start = start();
        assertTrue(Start_Activity.aBoolean);
        assertTrue(Start_Activity.interstitialAd1.isLoaded());
        tap(start, R.id.btn_st_tones, HomeScreen.class);
        tap(start, R.id.btn_st_sim, Select_Card.class);
        tap(start, R.id.btn_st_info, InfoActivity.class);
    }
}
