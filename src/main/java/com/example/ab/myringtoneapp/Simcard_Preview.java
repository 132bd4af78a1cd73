package com.example.ab.myringtoneapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows at full width the card of the operator that Select_Card passed under "sim". An empty or
 * unknown key shows no card.
 */
public class Simcard_Preview extends AppCompatActivity {
    ImageView iv_back, iv_sp_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simcard_preview);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_sp_card = (ImageView) findViewById(R.id.iv_sp_card);

        // Each operator's card is the drawable card_<key>, the same one the grid shows.
        int card = getResources().getIdentifier("card_" + getIntent().getStringExtra("sim"), "drawable", getPackageName());
        if (card != 0) {
            iv_sp_card.setImageResource(card);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
    }
}
