/*
 * Shows the about screen with an up arrow in the action bar and a banner ad. The ad follows the
 * activity lifecycle: onCreate loads it, onPause and onResume pause and resume it, and onDestroy
 * releases it.
 */
package com.mivivio.pz.studentpercentagecalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class About extends AppCompatActivity {
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_about);
        adView=findViewById(R.id.adView2);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // adView stays null until onCreate assigns it, so the check keeps teardown from
        // dereferencing a field that was never set.
        if(adView!=null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        if(id==android.R.id.home){
            onBackPressed();
        }

        // After going back for the home item, the item is still passed to the superclass and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if(adView!=null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView!=null) {
            adView.resume();
        }
    }
}
