/*
 * Checks the tone screen: it plays and stops the tone, also when it is left by back, stores a copy
 * of the tone as the default ringtone, changes nothing without the write-settings grant, and
 * toggles the heart in both the saved set and HomeScreen.set_ringname.
 */
package com.example.ab.myringtoneapp;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RingtoneTest extends AppTest {

    private Ringtone openTone(int position) {
        return tapItem(home(), R.id.lv_hs_ringtones, position, Ringtone.class);
    }

    @Test
    public void playsAndStopsTheToneItWasGiven() {
        // Gives the shadow media player a 600 ms duration for alarm_6, the raw tone that cell 5
        // opens, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.example.ab.myringtoneapp/" + R.raw.alarm_6),
                new ShadowMediaPlayer.MediaInfo(600, 0));
        HomeScreen home = home();
        Ringtone ringtone = tapItem(home, R.id.lv_hs_ringtones, 5, Ringtone.class);
        assertEquals("Caller Tune 6", text(ringtone.findViewById(R.id.tv_rt_name)));
        Button play = (Button) ringtone.findViewById(R.id.btn_rt_play);

        // The first tap starts playing and labels the button Stop; the second tap releases the
        // player and labels it Play.
        play.performClick();
        assertTrue(ringtone.mediaPlayer.isPlaying());
        assertEquals("Stop", play.getText().toString());
        play.performClick();
        assertNull(ringtone.mediaPlayer);
        assertEquals("Play", play.getText().toString());

        // Plays again and leaves by back; onPause must release the player.
        play.performClick();
        back(ringtone, home);
        assertNull(ringtone.mediaPlayer);
    }

    @Test
    public void setsAStoredCopyAsTheDefaultRingtone() throws IOException {
        Ringtone ringtone = openTone(2);
        ringtone.findViewById(R.id.btn_rt_set).performClick();

        // The default ringtone uri must read back exactly the bytes of alarm_3, the raw tone of
        // cell 2.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(ringtone, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(uri);
        assertArrayEquals(read(ringtone.getResources().openRawResource(R.raw.alarm_3)),
                read(ringtone.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void setsNothingWithoutTheWriteSettingsGrant() {
        Ringtone ringtone = openTone(2);
        // Denying the grant makes setRingtone return early, so the RINGTONE setting stays unset.
        denyWriteSettings(ringtone);
        ringtone.findViewById(R.id.btn_rt_set).performClick();
        assertNull(Settings.System.getString(ringtone.getContentResolver(), Settings.System.RINGTONE));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in 4096-byte chunks until read reports the end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void favouriteHeartTogglesTheSavedNameAndHoldsAcrossVisits() {
        HomeScreen home = home();
        // Cell 9 is "Caller Tune 10".
        Ringtone ringtone = tapItem(home, R.id.lv_hs_ringtones, 9, Ringtone.class);
        ringtone.findViewById(R.id.btn_rt_fav).performClick();
        // One heart tap must put the name in both the stored set and HomeScreen.set_ringname.
        assertTrue(home.getSharedPreferences("favorite", Context.MODE_PRIVATE)
                .getStringSet("ringnames", null).contains("Caller Tune 10"));
        assertTrue(HomeScreen.set_ringname.contains("Caller Tune 10"));

        // After back, the grid's heart is filled, and the reopened tone shows a filled heart as
        // well.
        back(ringtone, home);
        assertEquals(R.drawable.heartfill, background(home, R.id.btn_hs_fav));
        ringtone = tapItem(home, R.id.lv_hs_ringtones, 9, Ringtone.class);
        assertEquals(R.drawable.heartfill, background(ringtone, R.id.btn_rt_fav));

        // A second tap removes the name and blanks the heart again.
        ringtone.findViewById(R.id.btn_rt_fav).performClick();
        assertFalse(HomeScreen.set_ringname.contains("Caller Tune 10"));
        assertEquals(R.drawable.heartblank, background(ringtone, R.id.btn_rt_fav));
    }
}
