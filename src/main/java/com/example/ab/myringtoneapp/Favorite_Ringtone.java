/*
 * Shows the saved favorite ringtone names in a grid, lets the user wipe them all, and opens the
 * Ringtone screen for a tapped name. onCreate reads the string set stored under "ringnames" in the
 * "favorite" preferences into HomeScreen.set_ringname, copies it into arr_fav_ringname and
 * fav_ringnames, and binds a favorite_adapter built from the same set; onRestart repeats this when
 * the user returns. A tap maps the name to an entry of HomeScreen.ringtone, then opens Ringtone
 * directly or goes through addshow, depending on the click counters kept in Start_Activity. Banner
 * and interstitial handling both follow Start_Activity.adtype.
 */
package com.example.ab.myringtoneapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashSet;

public class Favorite_Ringtone extends AppCompatActivity
{
    LinearLayout ll_fr_nodata;
    ImageView iv_back;
    ExpandableHeightGridView lv_fr_favorite;
    /**
     * Sound value chosen by the last tap; addshow reads it, so the click handler sets it before
     * calling addshow.
     */
    int ringtone;
    /**
     * Static, so its contents outlive any single instance of this screen; onCreate and onRestart
     * clear and refill it before the grid is rebound.
     */
    public static ArrayList<String> arr_fav_ringname= new ArrayList<>();
    ProgressDialog dialog;
    /**
     * Filled from the set that onCreate rereads, in the same order as arr_fav_ringname, it
     * supplies the "ringname" extra for the clicked position. onRestart refills it.
     */
    final ArrayList<String> fav_ringnames = new ArrayList<String>();
    /**
     * Copy of the tapped grid position, kept because addshow takes no arguments and must build the
     * same extras as a direct click.
     */
    int pos;
    Button btn_fr_removeall;
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_favorite_ringtone);

        // Only "facebook" and "admob" get a banner; any other adtype leaves the ad container
        // empty. adtype must not be null here.
        if(Start_Activity.adtype.equals("facebook"))
        {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Start_Activity.fbanner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
            adContainer.addView(adView);
            adView.loadAd();
        }
        else if(Start_Activity.adtype.equals("admob"))
        {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(Start_Activity.gbanner);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        btn_fr_removeall=(Button)findViewById(R.id.btn_fr_removeall);
        lv_fr_favorite=(ExpandableHeightGridView)findViewById(R.id.lv_fr_favorite);
        ll_fr_nodata=(LinearLayout)findViewById(R.id.ll_fr_nodata);
        iv_back=(ImageView)findViewById(R.id.iv_back);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
            }
        });

        //SHARED PREFERENCES FOR SAVING FAVORITES
        SharedPreferences sharedPreferences=getSharedPreferences("favorite",MODE_PRIVATE);
        // getStringSet returns null when "ringnames" has never been written, which the checks
        // below treat differently from an empty set.
        HomeScreen.set_ringname=sharedPreferences.getStringSet("ringnames", null);


        if(HomeScreen.set_ringname!=null && HomeScreen.set_ringname.size()!=0)
        {
            lv_fr_favorite.setVisibility(View.VISIBLE);

            // The static list may still hold names from an earlier instance, so it is emptied
            // first; without this, names would appear twice.
            arr_fav_ringname.clear();
            //ADDING TO ARRAYLIST
            arr_fav_ringname.addAll(HomeScreen.set_ringname);
            fav_ringnames.addAll(HomeScreen.set_ringname);
            // arr_fav_ringname and fav_ringnames are filled from the same set, so a clicked position
            // can be looked up in them by index.
            favorite_adapter fr_adapter=new favorite_adapter(Favorite_Ringtone.this, HomeScreen.set_ringname );

            lv_fr_favorite.setAdapter(fr_adapter);
            fr_adapter.notifyDataSetChanged();
        }
        else
        {
            ll_fr_nodata.setVisibility(View.VISIBLE);
        }
        // Only a missing key hides the button. After Remove all, the saved set is empty but not
        // null, so the button stays visible on the reloaded screen.
        if(HomeScreen.set_ringname==null)
        {
            btn_fr_removeall.setVisibility(View.INVISIBLE);
        }

        btn_fr_removeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //CLEAR ARRAYLIST
                arr_fav_ringname=new ArrayList<String>();
                //CLEAR HASHSET
                HomeScreen.set_ringname=new HashSet<>();
                //SHARED PREFERENCES FOR SAVING FAVORITES
                SharedPreferences sp=getSharedPreferences("favorite",MODE_PRIVATE);
                //REMOVE PREVIOUS DATA
                SharedPreferences.Editor editor=sp.edit();
                // clear drops every key in the "favorite" file, not only "ringnames". The empty
                // set is written back so later reads get an empty set instead of null, and commit
                // writes synchronously so the restarted onCreate reads the cleared data.
                editor.clear();
                editor.putStringSet("ringnames",HomeScreen.set_ringname);
                editor.commit();
                // RELOAD THIS SCREEN WITHOUT ANIMATION
                finish();
                overridePendingTransition(0,0);
                // Relaunching with the same intent rebuilds the screen from the now-empty
                // preferences, which shows the no-data view. The zero transitions on both sides
                // hide the swap.
                startActivity(getIntent());
                overridePendingTransition(0, 0);

            }
        });

        lv_fr_favorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Maps the tapped name to an index into HomeScreen.ringtone, e.g. "Caller Tune 4"
                // gives ringtone[3]. A name matching none of the branches falls through to
                // ringtone[14], the same sound as "Caller Tune 15".
                if(arr_fav_ringname.get(position).equals("Caller Tune 1"))
                {
                    ringtone=HomeScreen.ringtone[0];
                }
                else if (arr_fav_ringname.get(position).contains("Caller Tune 2"))
                {
                    ringtone= HomeScreen.ringtone[1];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 3"))
                {
                    ringtone= HomeScreen.ringtone[2];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 4"))
                {
                    ringtone= HomeScreen.ringtone[3];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 5"))
                {
                    ringtone= HomeScreen.ringtone[4];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 6"))
                {
                    ringtone= HomeScreen.ringtone[5];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 7"))
                {
                    ringtone= HomeScreen.ringtone[6];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 8"))
                {
                    ringtone= HomeScreen.ringtone[7];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 9"))
                {
                    ringtone= HomeScreen.ringtone[8];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 10"))
                {
                    ringtone= HomeScreen.ringtone[9];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 11"))
                {
                    ringtone= HomeScreen.ringtone[10];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 12"))
                {
                    ringtone= HomeScreen.ringtone[11];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 13"))
                {
                    ringtone= HomeScreen.ringtone[12];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 14"))
                {
                    ringtone= HomeScreen.ringtone[13];
                }
                else if (arr_fav_ringname.get(position).equals("Caller Tune 15"))
                {
                    ringtone= HomeScreen.ringtone[14];
                }
                else
                {
                    ringtone= HomeScreen.ringtone[14];
                }

                // Every counter-th tap goes through addshow, and the other taps open Ringtone
                // directly. For example, with counter 3 and increment starting at 1, the first two
                // taps raise increment to 2 and then 3, and the third tap matches, resets
                // increment to 1 and calls addshow.
                if(Start_Activity.counter==Start_Activity.increment)
                {
                    Start_Activity.increment=1;
                    pos=position;
                    // CALL FOR ADD METHOD
                    addshow();

                }
                else
                {
                    Start_Activity.increment++;

                    Intent i=new Intent(Favorite_Ringtone.this,Ringtone.class);
                    // fav_ringnames was filled from the same set as arr_fav_ringname, so the
                    // tapped position selects the same name that chose the ringtone above.
                    i.putExtra("ringname",fav_ringnames.get(position));
                    i.putExtra("ringtone",ringtone);
                    i.putExtra("position",position);
                    startActivity(i);
                    overridePendingTransition (R.anim.slide_in,R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The animation pair is the reverse of the slide_in/slide_out used when opening Ringtone,
        // matching the back arrow's finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
    }

    /**
     * This always opens Ringtone with the same extras as a direct click. When
     * interstitialRequested is true and a loaded interstitial of the adtype network exists, the ad
     * is shown right after the screen is started. Any other adtype opens the screen without an ad.
     */
    public void addshow()
    {
        // When withoutAd() returns true, no interstitial is considered and the screen opens
        // exactly as on a direct tap.
        if(Start_Activity.withoutAd())
        {
            Intent i=new Intent(Favorite_Ringtone.this,Ringtone.class);
            i.putExtra("ringname",fav_ringnames.get( pos));
            i.putExtra("ringtone",ringtone);
            i.putExtra("position",pos);
            startActivity(i);
            overridePendingTransition (R.anim.slide_in,R.anim.slide_out);
        }
        else
        {
            if(Start_Activity.adtype.equals("facebook"))
            {
                // A Facebook interstitial is shown only if one has already loaded; otherwise the
                // Ringtone screen opens without waiting for an ad.
                if(Start_Activity.interstitialAd.isAdLoaded())
                {
                    Intent in=new Intent(this,Ringtone.class);
                    in.putExtra("ringname",fav_ringnames.get(pos));
                    in.putExtra("ringtone",ringtone);
                    in.putExtra("position", pos);
                    // Ringtone is started before show(), so it is already underneath and is what
                    // the user sees once the interstitial closes.
                    startActivity(in);
                    Start_Activity.interstitialAd.show();
                    overridePendingTransition (R.anim.slide_in,R.anim.slide_out);
                }
                else
                {
                    Intent in=new Intent(this,Ringtone.class);
                    in.putExtra("ringname",fav_ringnames.get(pos));
                    in.putExtra("ringtone",ringtone);
                    in.putExtra("position", pos);
                    startActivity(in);
                    overridePendingTransition (R.anim.slide_in,R.anim.slide_out);
                }
            }
            else if(Start_Activity.adtype.equals("admob"))
            {
                // This branch mirrors the Facebook one, using the AdMob interstitial's isLoaded
                // check.
                if(Start_Activity.admobInterstitialAd.isLoaded())
                {
                    Intent in=new Intent(this,Ringtone.class);
                    in.putExtra("ringname",fav_ringnames.get(pos));
                    in.putExtra("ringtone",ringtone);
                    in.putExtra("position", pos);
                    startActivity(in);
                    // As in the Facebook branch, the target screen is started before the
                    // interstitial is shown.
                    Start_Activity.admobInterstitialAd.show();
                    overridePendingTransition (R.anim.slide_in,R.anim.slide_out);
                }
                else
                {
                    Intent in=new Intent(this,Ringtone.class);
                    in.putExtra("ringname",fav_ringnames.get(pos));
                    in.putExtra("ringtone",ringtone);
                    in.putExtra("position", pos);
                    startActivity(in);
                    overridePendingTransition (R.anim.slide_in,R.anim.slide_out);
                }
            }

        }

    }



    @Override
    protected void onRestart() {
        super.onRestart();
        //SHARED PREFERENCES FOR SAVING FAVORITES
        SharedPreferences sharedPreferences=getSharedPreferences("favorite",MODE_PRIVATE);
        // Favorites are reread on return to this screen. As in onCreate, null and an empty saved
        // set show the no-data view.
        HomeScreen.set_ringname=sharedPreferences.getStringSet("ringnames", null);

        // Both views are set explicitly in each branch, because the visibility left by the
        // previous visit would otherwise remain. For example, favorites added elsewhere must hide
        // the no-data view that onCreate showed.
        if(HomeScreen.set_ringname==null || HomeScreen.set_ringname.size()==0)
        {
            lv_fr_favorite.setVisibility(View.INVISIBLE);
            ll_fr_nodata.setVisibility(View.VISIBLE);
        }
        else
        {
            lv_fr_favorite.setVisibility(View.VISIBLE);
            ll_fr_nodata.setVisibility(View.GONE);
            // The clicked position indexes these lists, so they follow the reread set.
            arr_fav_ringname.clear();
            arr_fav_ringname.addAll(HomeScreen.set_ringname);
            fav_ringnames.clear();
            fav_ringnames.addAll(HomeScreen.set_ringname);
            // A new adapter built from the reread set replaces the old one, so the grid order
            // stays aligned with the two index lists refilled above.
            favorite_adapter fr_adapter=new favorite_adapter(Favorite_Ringtone.this, HomeScreen.set_ringname );
            lv_fr_favorite.setAdapter(fr_adapter);
        }
    }

}
