/*
 * Plays one raw tone, copies it into the media store as the default ringtone, and toggles its name
 * in the saved "favorite" preferences. The play button creates the MediaPlayer on its first tap. A
 * second tap, the end of playback or onPause each go through stopTone, which releases the player
 * and nulls the field, so a null field means nothing is playing. The heart button rewrites the
 * saved set of names, copies it to HomeScreen.set_ringname and redraws itself through showHeart.
 */
package com.example.ab.myringtoneapp;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * One tone: plays and stops it, sets it as the phone's ringtone and marks it as a favourite.
 * HomeScreen and Favorite_Ringtone open it with the extras "ringname", "ringtone" (the raw
 * resource id) and "position".
 */
public class Ringtone extends AppCompatActivity {
    TextView tv_rt_name;
    Button btn_rt_play, btn_rt_set, btn_rt_fav;
    ImageView iv_back;
    /**
     * Non-null only while a tone plays; stopTone releases it and sets it back to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Also the key kept in the favourites set and the title written to the media store.
     */
    String ringname;
    /**
     * Raw resource id of the tone; it is 0 when no "ringtone" extra was sent.
     */
    int ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        ringname = getIntent().getStringExtra("ringname");
        ringtone = getIntent().getIntExtra("ringtone", 0);

        tv_rt_name = (TextView) findViewById(R.id.tv_rt_name);
        btn_rt_play = (Button) findViewById(R.id.btn_rt_play);
        btn_rt_set = (Button) findViewById(R.id.btn_rt_set);
        btn_rt_fav = (Button) findViewById(R.id.btn_rt_fav);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_rt_name.setText(ringname);
        // Draws the heart from the stored set, so it matches what the heart button last committed;
        // the empty default set gives the blank heart.
        showHeart(getSharedPreferences("favorite", MODE_PRIVATE).getStringSet("ringnames", new HashSet<String>()));

        btn_rt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check is the play state: null means idle, so this tap builds a new
                // player; otherwise the tap stops the current one.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(Ringtone.this, ringtone);
                    // When the tone ends on its own, the player is released too, so the button
                    // reads Play again and the next tap builds a fresh player.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopTone();
                        }
                    });
                    mediaPlayer.start();
                    btn_rt_play.setText("Stop");
                } else {
                    stopTone();
                }
            }
        });

        btn_rt_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRingtone();
            }
        });

        btn_rt_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences("favorite", MODE_PRIVATE);
                // A new set each time: the one getStringSet returns must not be changed.
                Set<String> set = new HashSet<>(sharedPreferences.getStringSet("ringnames", new HashSet<String>()));
                // remove returns false when the name was absent, so one call both tests and
                // removes. For example, {"Caller Tune 10"} with this name becomes {}, and the next
                // tap gives {"Caller Tune 10"} again.
                if (!set.remove(ringname)) {
                    set.add(ringname);
                }
                // commit writes at once, before the static copy and the heart are updated.
                sharedPreferences.edit().putStringSet("ringnames", set).commit();
                // Keeps the static HomeScreen.set_ringname equal to the stored set.
                HomeScreen.set_ringname = set;
                showHeart(set);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Picks the filled heart only when the given set holds this tone's name. Callers pass either
     * the stored set or the set just committed.
     */
    void showHeart(Set<String> set) {
        if (set.contains(ringname)) {
            btn_rt_fav.setBackgroundResource(R.drawable.heartfill);
        } else {
            btn_rt_fav.setBackgroundResource(R.drawable.heartblank);
        }
    }

    /**
     * Does nothing when no player exists, so onPause, the completion listener and the play button
     * can all call it without checking first.
     */
    void stopTone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            btn_rt_play.setText("Play");
        }
    }

    /**
     * Copies the raw tone into the media store and makes that copy the default ringtone. Needs
     * the storage grant and, from API 23, the write-settings grant.
     */
    void setRingtone() {
        // From API 23 the default ringtone can't be written without the user's grant in system
        // settings. Returning here happens before any media row is inserted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(Ringtone.this)) {
            Toast.makeText(Ringtone.this, "Allow this app to modify system settings to set the ringtone.", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        // The display name carries the .wav suffix that matches the MIME type below, while the
        // title keeps the bare name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, ringname + ".wav");
        values.put(MediaStore.MediaColumns.TITLE, ringname);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        // insert creates the row and returns its content uri; the tone's bytes are then written
        // into that uri.
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try {
            InputStream in = getResources().openRawResource(ringtone);
            OutputStream out = getContentResolver().openOutputStream(uri);
            // Copies in 4096-byte chunks until read reports the end. A 10000-byte tone is written
            // as 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            Toast.makeText(Ringtone.this, "The ringtone could not be stored.", Toast.LENGTH_LONG).show();
            return;
        }
        // Points the default ringtone at the media-store copy, not at the raw resource; the tests
        // read this uri back and compare it byte for byte with the raw tone.
        RingtoneManager.setActualDefaultRingtoneUri(Ringtone.this, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(Ringtone.this, ringname + " is set as your ringtone.", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback whenever the screen leaves the foreground, including when it is left
        // by back.
        stopTone();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the slide animations in the reverse order of the one used when a screen is opened.
        overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
    }
}
