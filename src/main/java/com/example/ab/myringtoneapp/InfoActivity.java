/*
 * Shows a static info screen with a banner picked by Start_Activity.adtype, "facebook" or "admob",
 * or no banner for other values. Its back image calls onBackPressed, so it acts like the system
 * back key, including the reversed slide animation.
 */
package com.example.ab.myringtoneapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class InfoActivity extends AppCompatActivity {
    private ImageView iv_back;

    /**
     * Both the system back key and iv_back land here; the reversed slide pair is applied after the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
     overridePendingTransition(R.anim.slide_out,R.anim.slide_in);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // Same banner setup as the home screen; both ad types need an adMobView container in
        // activity_info.
        if (Start_Activity.adtype.equals("facebook")) {
            AdView adView = new AdView(InfoActivity.this, Start_Activity.fbanner, AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad

            adView.loadAd();
        }

        else if (Start_Activity.adtype.equals("admob")){
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(InfoActivity.this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(Start_Activity.gbanner );
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // The listener calls onBackPressed instead of finish so the exit animation is the same as
        // for the back key.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
