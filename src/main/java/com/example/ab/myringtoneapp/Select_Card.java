/*
 * Lets the user pick one of eight image tiles and opens Simcard_Preview with a string extra "sim"
 * naming the chosen tile. onCreate wires each tile to this activity's onClick, which shows a
 * non-cancellable progress dialog and passes the tile's key to addshow. addshow runs at once, with
 * no delay or retry, and decides from Start_Activity.withoutAd() and Start_Activity.adtype whether
 * an already loaded interstitial is shown over the preview. Unlike the home screen, no counter is
 * checked, so every tap takes this path.
 */
package com.example.ab.myringtoneapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * One onClick serves all eight tiles by telling them apart by view ID.
 */
public class Select_Card extends AppCompatActivity implements View.OnClickListener {
    ImageView idea_img, vodafone_img, jio_img, videocon_img, bsnl_img, docomo_img,
            airtel_img, mts_img, iv_back;
    /**
     * Holds the dialog from the latest tap; addshow dismisses it, so onClick must set it before
     * calling addshow.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The back image goes through onBackPressed so it gets the same reversed animation.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        idea_img = (ImageView) findViewById(R.id.img_idea);
        vodafone_img = (ImageView) findViewById(R.id.img_vodafone);
        jio_img = (ImageView) findViewById(R.id.img_jio);
        videocon_img = (ImageView) findViewById(R.id.img_videocon);
        bsnl_img = (ImageView) findViewById(R.id.img_bsnl);
        docomo_img = (ImageView) findViewById(R.id.img_docomo);
        airtel_img = (ImageView) findViewById(R.id.img_airtel);
        mts_img = (ImageView) findViewById(R.id.img_mts);

        // Each tile shares this activity as listener; iv_back keeps its own listener and so never
        // reaches onClick.
        idea_img.setOnClickListener(this);
        vodafone_img.setOnClickListener(this);
        jio_img.setOnClickListener(this);
        videocon_img.setOnClickListener(this);
        bsnl_img.setOnClickListener(this);
        docomo_img.setOnClickListener(this);
        airtel_img.setOnClickListener(this);
        mts_img.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The cases differ only in the string passed on, which is the image ID with its img_
        // prefix dropped. The default would pass an empty string, but none of the eight registered
        // views reaches it.
        switch (view.getId()){
            case R.id.img_airtel:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("airtel");
                break;
            case R.id.img_bsnl:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("bsnl");
                break;
            case R.id.img_docomo:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("docomo");
                break;
            case R.id.img_idea:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("idea");
                break;
            case R.id.img_jio:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("jio");
                break;
            case R.id.img_mts:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("mts");
                break;
            case R.id.img_videocon:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("videocon");
                break;
            case R.id.img_vodafone:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("vodafone");
                break;
            default:
                dialog = new ProgressDialog(Select_Card.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                addshow("");
                break;
        }
    }

    /**
     * Every branch dismisses the dialog and opens the preview. An adtype that is neither
     * "facebook" nor "admob" takes the branch without an ad.
     */
    public void addshow(String sim){
        // There is no delay here: the check happens on the tap itself, so an interstitial that is
        // still loading is skipped rather than awaited.
        if (Start_Activity.withoutAd()){
            dialog.dismiss();
            Intent intent = new Intent(Select_Card.this, Simcard_Preview.class);
            intent.putExtra("sim",sim);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
        else if (Start_Activity.adtype.equals("facebook")) {
            // The preview starts and its transition is set before the interstitial is shown, so
            // the ad appears over the preview.
            if (Start_Activity.interstitialAd.isAdLoaded()) {
                dialog.dismiss();
                Intent intent = new Intent(Select_Card.this, Simcard_Preview.class);
                intent.putExtra("sim",sim);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                Start_Activity.interstitialAd.show();
            } else {
                // With no ad loaded, the preview opens directly.
                dialog.dismiss();
                Intent intent = new Intent(Select_Card.this, Simcard_Preview.class);
                intent.putExtra("sim",sim);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        }
        else if (Start_Activity.adtype.equals("admob")){
            // The same for the Google interstitial, tested with isLoaded.
            if (Start_Activity.admobInterstitialAd.isLoaded()) {
                dialog.dismiss();
                Intent intent = new Intent(Select_Card.this, Simcard_Preview.class);
                intent.putExtra("sim",sim);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                Start_Activity.admobInterstitialAd.show();
            } else {
                dialog.dismiss();
                Intent intent = new Intent(Select_Card.this, Simcard_Preview.class);
                intent.putExtra("sim",sim);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        }
    }

    /**
     * Reverses the slide pair after finishing, matching the back image.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
    }
}
