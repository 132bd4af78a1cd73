/*
 * Checks the tone grid: its fifteen names under a banner, the tap count that sends every third
 * item tap through the ad path, the heart's alert or its opening of the favourites, and the
 * permission requests for storage and then for writing system settings.
 */
package com.example.ab.myringtoneapp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTest {

    @Test
    public void gridListsTheFifteenTonesUnderABanner() {
        HomeScreen home = home();
        GridView grid = (GridView) home.findViewById(R.id.lv_hs_ringtones);
        assertEquals(15, grid.getAdapter().getCount());
        for (int i = 0; i < 15; i++) {
            // Cell i shows "Caller Tune " + (i + 1), so cell 0 reads Caller Tune 1 and cell 14
            // reads Caller Tune 15.
            assertEquals("Caller Tune " + (i + 1), text(grid.getAdapter().getView(i, null, grid)));
        }
        // The banner container's first child must show the text Ad.
        assertEquals("Ad", text(((ViewGroup) home.findViewById(R.id.adMobView)).getChildAt(0)));
    }

    @Test
    public void everyThirdTapGoesThroughTheAdPath() {
        HomeScreen home = home();
        // The count starts at 1 and goes to 2, then 3; these first two taps open Ringtone at once
        // with the extras of the tapped cell.
        assertExtras(tapItem(home, R.id.lv_hs_ringtones, 4, Ringtone.class).getIntent(), 4);
        assertExtras(tapItem(home, R.id.lv_hs_ringtones, 0, Ringtone.class).getIntent(), 0);

        GridView grid = (GridView) home.findViewById(R.id.lv_hs_ringtones);
        // The third tap meets increment equal to counter (3): no activity starts yet, and a dialog
        // shows instead.
        grid.performItemClick(null, 14, 14);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After one second of main-looper time Ringtone opens with cell 14's extras, and the count
        // is back at 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertExtras(opened(home, Ringtone.class).getIntent(), 14);
        assertEquals(1, Start_Activity.increment);
    }

    /**
     * Ties every extra to the same index of HomeScreen's parallel arrays; the default of -1 makes
     * a missing position fail.
     */
    private static void assertExtras(Intent intent, int position) {
        assertEquals(HomeScreen.ringname[position], intent.getStringExtra("ringname"));
        assertEquals((int) HomeScreen.ringtone[position], intent.getIntExtra("ringtone", 0));
        assertEquals(position, intent.getIntExtra("position", -1));
    }

    @Test
    public void heartAlertsWhenNothingIsSavedAndOpensTheFavouritesOtherwise() {
        HomeScreen home = home();
        // With nothing saved the heart is blank, and a tap shows an alert instead of opening the
        // favourites.
        assertEquals(R.drawable.heartblank, background(home, R.id.btn_hs_fav));
        home.findViewById(R.id.btn_hs_fav).performClick();
        assertEquals(" No Data In Favorite", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.getSharedPreferences("favorite", Context.MODE_PRIVATE).edit()
                .putStringSet("ringnames", new HashSet<>(Collections.singleton("Caller Tune 2"))).commit();
        // A new HomeScreen built after one name is saved shows a filled heart, and a tap opens the
        // favourites.
        home = home();
        assertEquals(R.drawable.heartfill, background(home, R.id.btn_hs_fav));
        tap(home, R.id.btn_hs_fav, Favorite_Ringtone.class);
    }

    @Test
    public void asksForStorageThenForTheWriteSettingsGrant() {
        // Opens the tones without the storage grant that home() gives, so the screen must ask for
        // it.
        HomeScreen home = tap(start(), R.id.btn_st_tones, HomeScreen.class);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);

        // With the write-settings grant denied, a granted storage result must send the user to the
        // system's write-settings screen for this package.
        denyWriteSettings(home);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:com.example.ab.myringtoneapp", intent.getDataString());
    }
}
