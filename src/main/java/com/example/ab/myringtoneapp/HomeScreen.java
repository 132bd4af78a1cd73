/*
 * Shows a grid of fifteen raw-resource tones and a favorites button, and sends taps either to the
 * Ringtone screen or to the favorites list, sometimes through a timed interstitial ad. onCreate
 * inflates the layout and adds a banner chosen by Start_Activity.adtype. It loads saved favorite
 * names into the static set_ringname to pick the heart icon, then sets the grid adapter, asking on
 * API 23 and up for storage and system-settings write access. Grid taps and favorites taps advance
 * the same pair of fields, Start_Activity.counter and Start_Activity.increment, and only the tap
 * that reaches the counter goes through addshow or addshowunfav. onRestart reloads the favorites
 * so the icon matches what was saved while this screen was stopped.
 */
package com.example.ab.myringtoneapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashSet;
import java.util.Set;

public class HomeScreen extends AppCompatActivity {
    /**
     * Raw resource IDs of the tones, kept index-aligned with ringname: grid position i plays
     * ringtone[i] and is labelled ringname[i], so the two arrays must change together. Position 0
     * gives R.raw.alarm_1 with "Caller Tune 1".
     */
    public static Integer[] ringtone = {R.raw.alarm_1,R.raw.alarm_2,R.raw.alarm_3
            ,R.raw.alarm_4,R.raw.alarm_5,R.raw.alarm_6,R.raw.alarm_7,R.raw.alarm_8
            ,R.raw.alarm_9,R.raw.alarm_10,R.raw.alarm_11,R.raw.alarm_12,R.raw.alarm_13
            ,R.raw.alarm_14,R.raw.alarm_15};

    public static String[] ringname = {"Caller Tune 1","Caller Tune 2","Caller Tune 3"
            ,"Caller Tune 4","Caller Tune 5","Caller Tune 6","Caller Tune 7"
            ,"Caller Tune 8","Caller Tune 9","Caller Tune 10","Caller Tune 11"
            ,"Caller Tune 12","Caller Tune 13","Caller Tune 14","Caller Tune 15"};

    /**
     * Favorite tone names as read from preferences, replaced in onCreate and onRestart and checked
     * by the favorites button before opening the list. onRestart can leave it null, which is why
     * every check tests null before size.
     */
    public static Set<String> set_ringname = new HashSet<>();
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    TextView tv_hs_title;
    ExpandableHeightGridView lv_hs_ringtones;
    /**
     * Dialog opened on a grid tap; kept in a field because addshow dismisses it later from a
     * delayed callback.
     */
    ProgressDialog dialog;
    /**
     * Grid position of the latest tap, read by addshow when it builds the Ringtone intent after
     * its delay.
     */
    int pos;
    Button btn_hs_fav;
    private LinearLayout adView;
    /**
     * Spinner shown by addshow and addshowunfav; each call replaces it, and the delayed runnable
     * dismisses whichever one the field holds when it runs.
     */
    KProgressHUD hud;


    /**
     * View.setBackground, used for the heart button, exists only from API 16, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);


        tv_hs_title = (TextView)findViewById(R.id.tv_hs_title);
        lv_hs_ringtones = (ExpandableHeightGridView)findViewById(R.id.lv_hs_ringtones);
        btn_hs_fav = (Button)findViewById(R.id.btn_hs_fav);


        // The banner follows Start_Activity.adtype: "facebook" adds a com.facebook.ads banner and
        // "admob" a Google Mobile Ads banner, both into the adMobView container. Any other value
        // adds no banner.
        if (Start_Activity.adtype.equals("facebook")) {
            AdView adView = new AdView(HomeScreen.this, Start_Activity.fbanner, AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad

            adView.loadAd();
        }

        else if (Start_Activity.adtype.equals("admob")){
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(HomeScreen.this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(Start_Activity.gbanner );
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Favorites live in the private "favorite" preferences under the key "ringnames". The
        // empty default keeps set_ringname non-null here when nothing has been saved yet.
        SharedPreferences sharedPreferences = getSharedPreferences("favorite", MODE_PRIVATE);

        set_ringname = sharedPreferences.getStringSet("ringnames", new HashSet<String>());

        // Blank heart for no favorites, filled heart for one or more.
        if (set_ringname == null || set_ringname.size() == 0){
            btn_hs_fav.setBackground(getResources().getDrawable(R.drawable.heartblank));
        }
        else {
            btn_hs_fav.setBackground(getResources().getDrawable(R.drawable.heartfill));
        }
        btn_hs_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no favorites a modal alert appears instead of the list, and the shared ad
                // counter is not advanced.
                if (set_ringname == null || set_ringname.size() == 0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
                    builder.setMessage(" No Data In Favorite").setIcon(R.drawable.icon)
                            .setTitle("Alert..").setCancelable(false)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface dialog, int id){
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                else {
                    // Shared ad pacing: when increment has reached counter, it resets to 1 and the
                    // list opens through addshowunfav; otherwise increment grows by one and the
                    // list opens at once. With counter 3 and increment 1, the first two taps open
                    // directly (increment becomes 2, then 3) and the third takes the ad path.
                    if (Start_Activity.counter == Start_Activity.increment) {
                        Start_Activity.increment = 1;
                        addshowunfav();

                    } else {
                        Start_Activity.increment++;
                        Intent intent = new Intent(HomeScreen.this, Favorite_Ringtone.class
                        );
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                    }
                }
            }
        });


        // From API 23 the adapter is set in every branch, and the branches differ only in which
        // access is asked for. If storage is granted but system-settings write is not allowed, the
        // system screen for this package opens; if storage is not granted, requestPermission runs.
        // Below API 23 the adapter is set with no checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                if (Settings.System.canWrite(HomeScreen.this)){
                    homescreen_adapter myadapter = new homescreen_adapter(HomeScreen.this,ringtone,ringname);
                    lv_hs_ringtones.setAdapter(myadapter);
                }

                else {
                    homescreen_adapter myadapter = new homescreen_adapter(HomeScreen.this,ringtone,ringname);
                    lv_hs_ringtones.setAdapter(myadapter);
                    startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            .setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else {
                homescreen_adapter myadapter = new homescreen_adapter(HomeScreen.this,ringtone,ringname);
                lv_hs_ringtones.setAdapter(myadapter);
                requestPermission();
            }
        } else{

            homescreen_adapter myadapter = new homescreen_adapter(HomeScreen.this,ringtone,ringname);
            lv_hs_ringtones.setAdapter(myadapter);

        }



        lv_hs_ringtones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The dialog is shown before the counter check. The direct branch dismisses it at
                // once, while addshow leaves it up until it navigates.
                dialog = new ProgressDialog(HomeScreen.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                // Stored in a field because addshow reads it only after at least 1000 ms.
                pos = i;

                // Same pacing rule as the favorites button, on the same shared fields, so taps on
                // either control count toward one ad.
                if (Start_Activity.counter == Start_Activity.increment){
                    Start_Activity.increment=1;
                    addshow();
                }

                else {
                    Start_Activity.increment++;
                    dialog.dismiss();


                    Intent intent = new Intent(HomeScreen.this, Ringtone.class);
                    // The extras carry the label, the raw resource ID and the index. Tapping
                    // position 4 sends "Caller Tune 5", R.raw.alarm_5 and 4.
                    intent.putExtra("ringname",ringname[pos]);
                    intent.putExtra("ringtone",ringtone[pos]);
                    intent.putExtra("position",pos);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                }

            }
        });

    }

    /**
     * Shows a non-cancellable spinner for 1000 ms, then opens Favorite_Ringtone, with an
     * interstitial on top when one is loaded. While interstitialRequested is true and no ad is
     * loaded, it reschedules itself every 1000 ms and shows a new HUD each time. An adtype that is
     * neither value opens the list without an ad.
     */
    public void addshowunfav(){
        hud =  KProgressHUD.create(HomeScreen.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // Handler() with no argument binds to the current thread's looper; this runs from click
        // handlers and from its own retries, so the runnable lands on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hud.dismiss();
                // withoutAd() is checked before adtype, so when it returns true no interstitial is
                // shown, whatever adtype holds.
                if (Start_Activity.withoutAd())
                {
                    Intent intent = new Intent(HomeScreen.this, Favorite_Ringtone.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                }
                else if (Start_Activity.adtype.equals("facebook"))
                {
                    if (Start_Activity.interstitialAd.isAdLoaded())
                    {
                        Intent intent = new Intent(HomeScreen.this, Favorite_Ringtone.class);
                        startActivity(intent);
                        // The list activity starts first and the interstitial is shown after it,
                        // so closing the ad leaves the user on the favorites list.
                        Start_Activity.interstitialAd.show();
                        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                    }
                    else {
                        // A pending request keeps polling. Each pass shows the HUD for 1000 ms and
                        // then waits 1000 ms more before the next call, so the check repeats about
                        // every 2 s until the ad loads or interstitialRequested turns false.
                        if (Start_Activity.interstitialRequested == true){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addshowunfav();
                                }
                            },1000);
                        }
                        else {
                            // With no request pending and no ad loaded, the list opens without an
                            // ad.
                            Intent intent = new Intent(HomeScreen.this,Favorite_Ringtone.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                        }
                    }
                }
                else if (Start_Activity.adtype.equals("admob")){
                    // The same three-way choice for the Google interstitial, tested with isLoaded.
                    if (Start_Activity.admobInterstitialAd.isLoaded())
                    {
                        Intent intent = new Intent(HomeScreen.this, Favorite_Ringtone.class);
                        startActivity(intent);
                        Start_Activity.admobInterstitialAd.show();
                        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                    }
                    else {
                        if (Start_Activity.interstitialRequested == true){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addshowunfav();
                                }
                            },1000);
                        }
                        else {
                            Intent intent = new Intent(HomeScreen.this,Favorite_Ringtone.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                        }
                    }
                }
            }
        },1000);
    }

    /**
     * Same timed flow as addshowunfav, but it opens Ringtone for the tone at pos and dismisses the
     * grid tap's progress dialog just before each navigation. While a request is pending and no ad
     * is loaded, it calls itself again after 1000 ms, leaving the dialog up across retries.
     */
    public void addshow(){
        hud =  KProgressHUD.create(HomeScreen.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hud.dismiss();
                // dialog is always set here, since addshow is called only from the item click
                // listener, which creates it first, and from its own retries.
                if (Start_Activity.withoutAd()){
                    dialog.dismiss();
                    Intent intent = new Intent(HomeScreen.this, Ringtone.class);
                    intent.putExtra("ringname",ringname[pos]);
                    intent.putExtra("ringtone",ringtone[pos]);
                    intent.putExtra("position",pos);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                }
                else if (Start_Activity.adtype.equals("facebook")) {
                    if (Start_Activity.interstitialAd.isAdLoaded()) {
                        dialog.dismiss();
                        Intent intent = new Intent(HomeScreen.this, Ringtone.class);
                        intent.putExtra("ringname", ringname[pos]);
                        intent.putExtra("ringtone", ringtone[pos]);
                        intent.putExtra("position", pos);
                        startActivity(intent);
                        // Ringtone starts before the interstitial is shown, so the ad sits on top
                        // of it.
                        Start_Activity.interstitialAd.show();
                        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                    } else {
                        // Retries read pos and dialog again when they run, not when they are
                        // scheduled.
                        if (Start_Activity.interstitialRequested == true){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addshow();
                                }
                            },1000);
                        }
                        else {
                            dialog.dismiss();
                            Intent intent = new Intent(HomeScreen.this, Ringtone.class);
                            intent.putExtra("ringname", ringname[pos]);
                            intent.putExtra("ringtone", ringtone[pos]);
                            intent.putExtra("position", pos);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    }
                }
                else if (Start_Activity.adtype.equals("admob")){
                    // The Google interstitial version of the same branches.
                    if (Start_Activity.admobInterstitialAd.isLoaded()) {
                        dialog.dismiss();
                        Intent intent = new Intent(HomeScreen.this, Ringtone.class);
                        intent.putExtra("ringname", ringname[pos]);
                        intent.putExtra("ringtone", ringtone[pos]);
                        intent.putExtra("position", pos);
                        startActivity(intent);
                        Start_Activity.admobInterstitialAd.show();
                        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                    } else {
                        if (Start_Activity.interstitialRequested == true){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addshow();
                                }
                            },1000);
                        }
                        else {
                            dialog.dismiss();
                            Intent intent = new Intent(HomeScreen.this, Ringtone.class);
                            intent.putExtra("ringname", ringname[pos]);
                            intent.putExtra("ringtone", ringtone[pos]);
                            intent.putExtra("position", pos);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                        }
                    }
                }
            }
        },1000);
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted; it never shows a prompt.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(HomeScreen.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the platform says a rationale should be shown, only a long toast appears and no request
     * is made, so the user must grant access from app settings. Otherwise the system dialog is
     * requested with PERMISSION_REQUEST_CODE.
     */
    public void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(HomeScreen.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(HomeScreen.this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(HomeScreen.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled; other codes pass through the switch with no effect.
     * An empty grantResults counts as denied and shows the short toast. A grant on API 23 and up
     * goes on to the system-settings write screen if that access is still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(this)) {

                            startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }

                } else {

                    Toast.makeText(HomeScreen.this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    /**
     * Reloads favorites on return so the heart icon matches what was saved meanwhile. Unlike
     * onCreate, it passes null as the default, so set_ringname becomes null when nothing is
     * stored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onRestart() {
        super.onRestart();

        SharedPreferences sharedPreferences = getSharedPreferences("favorite", MODE_PRIVATE);

        set_ringname = sharedPreferences.getStringSet("ringnames", null);

        if (set_ringname == null || set_ringname.size() == 0){
            btn_hs_fav.setBackground(getResources().getDrawable(R.drawable.heartblank));
        }
        else {
            if (set_ringname != null && set_ringname.size() != 0) {
                btn_hs_fav.setBackground(getResources().getDrawable(R.drawable.heartfill));
            }
        }
    }

    /**
     * The slide pair is reversed after finishing, so leaving mirrors the transition used when
     * screens are opened from here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out,R.anim.slide_in);

    }
}
