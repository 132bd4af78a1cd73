package com.example.ab.myringtoneapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;

/**
 * Launcher screen. It holds the ad configuration that every other screen reads, loads the
 * interstitial of the network that adtype names, and leads to the tones, the SIM cards and the
 * info screen.
 */
public class Start_Activity extends AppCompatActivity {
    /**
     * "facebook" or "admob" picks the ad network; any other value shows no ads.
     */
    public static String adtype = "admob";
    public static String fbanner = "IMG_16_9_APP_INSTALL#fbanner";
    public static String gbanner = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Every counter-th navigation tap goes through the ad path; increment counts the taps.
     */
    public static int counter = 3;
    public static int increment = 1;
    /**
     * True once an interstitial has been asked for.
     */
    public static boolean interstitialRequested;
    /**
     * True when a tap opens its screen without an interstitial: ads are off, or adtype names
     * neither network.
     */
    static boolean withoutAd() {
        return !interstitialRequested || !(adtype.equals("facebook") || adtype.equals("admob"));
    }
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
    Button btn_st_tones, btn_st_sim, btn_st_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        if (adtype.equals("facebook")) {
            interstitialAd = new com.facebook.ads.InterstitialAd(Start_Activity.this, "IMG_16_9_APP_INSTALL#finterstitial");
            interstitialAd.loadAd();
            interstitialRequested = true;
        }
        else if (adtype.equals("admob")) {
            admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Start_Activity.this);
            admobInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialRequested = true;
        }

        btn_st_tones = (Button) findViewById(R.id.btn_st_tones);
        btn_st_sim = (Button) findViewById(R.id.btn_st_sim);
        btn_st_info = (Button) findViewById(R.id.btn_st_info);

        btn_st_tones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Start_Activity.this, HomeScreen.class));
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });
        btn_st_sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Start_Activity.this, Select_Card.class));
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });
        btn_st_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Start_Activity.this, InfoActivity.class));
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });
    }
}
