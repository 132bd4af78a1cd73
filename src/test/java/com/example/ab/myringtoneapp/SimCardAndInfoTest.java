/*
 * Checks the SIM card grid and each card's preview, a card tap when adtype names neither network,
 * a preview given an empty key, and the info screen's text and banner, along with the back arrow
 * of every screen.
 */
package com.example.ab.myringtoneapp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SimCardAndInfoTest extends AppTest {

    /**
     * Resource id of the drawable that the image view shows.
     */
    private static int image(android.app.Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyCardOpensThePreviewOfThatCard() {
        Select_Card cards = tap(start(), R.id.btn_st_sim, Select_Card.class);
        int[] views = {R.id.img_airtel, R.id.img_bsnl, R.id.img_docomo, R.id.img_idea,
                R.id.img_jio, R.id.img_mts, R.id.img_videocon, R.id.img_vodafone};
        // Each card's preview must show the drawable that the grid shows for that card, and its
        // back arrow must finish it.
        for (int view : views) {
            Simcard_Preview preview = tap(cards, view, Simcard_Preview.class);
            assertEquals(image(cards, view), image(preview, R.id.iv_sp_card));
            preview.findViewById(R.id.iv_back).performClick();
            assertTrue(preview.isFinishing());
        }
        cards.findViewById(R.id.iv_back).performClick();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void aCardOpensItsPreviewWithAdsOnAnotherNetwork() {
        // With "other" and interstitialRequested true, withoutAd() is false || !(false || false),
        // which is true, so the tap must still open the preview.
        Start_Activity.adtype = "other";
        Start_Activity.interstitialRequested = true;
        tap(tap(start(), R.id.btn_st_sim, Select_Card.class), R.id.img_jio, Simcard_Preview.class);
    }

    @Test
    public void anUnknownKeyShowsNoCard() {
        // A preview given an empty "sim" key must show no drawable.
        Simcard_Preview preview = Robolectric.buildActivity(Simcard_Preview.class,
                new Intent().putExtra("sim", "")).setup().get();
        assertNull(((ImageView) preview.findViewById(R.id.iv_sp_card)).getDrawable());
    }

    @Test
    public void infoShowsItsTextAndBanner() {
        InfoActivity info = tap(start(), R.id.btn_st_info, InfoActivity.class);
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one view on the screen must show the info text.
        info.getWindow().getDecorView().findViewsWithText(shown, info.getString(R.string.info_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals("Ad", text(((ViewGroup) info.findViewById(R.id.adMobView)).getChildAt(0)));
        info.findViewById(R.id.iv_back).performClick();
        assertTrue(info.isFinishing());
    }
}
