/*
 * Computes a percentage from the scored and out-of marks typed into two fields, shows it coloured
 * by band, and lets the user share the figures through the system share sheet. ct validates and
 * computes, cr clears, and send builds the share text from the current field contents. All three
 * use views that onCreate binds, so they can only run after onCreate. ct enables the send button
 * when it shows a result, and cr or a rejected entry disables it. A banner ad follows the
 * lifecycle, and an interstitial requested in onCreate is shown, when ready, before a result or
 * the about screen.
 */
package com.mivivio.pz.studentpercentagecalculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {

    /**
     * percentageInput shows the result to the user and is what send shares; percentageText is
     * given the same formatted string.
     */
    private EditText scoredMarksInput,outOfMarksInput,percentageInput;
    private TextView percentageText,resultHintText;
    private Button calcButton,clearButton,sendButton;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Resets the form: empties both mark fields, hides the result and hint, and sets the send
     * button to the disabled colours also used in ct. Its public void (View) form is what Android
     * needs for a click handler named in a layout.
     */
    public void cr(View view){
        scoredMarksInput.setText("");
        outOfMarksInput.setText("");
        percentageInput.setVisibility(View.INVISIBLE);
        resultHintText.setVisibility(View.INVISIBLE);
        sendButton.setEnabled(false);
        sendButton.setTextColor(Color.parseColor("#5a99b6"));
        sendButton.setBackgroundColor(Color.parseColor("#f1f9fc"));
    }

    public void ct(View view){
        // Prefixing "0" makes an empty field parse as 0 instead of throwing and leaves a number's
        // value unchanged: "45" becomes "045", which is 45.0, and ".5" becomes "0.5".
        double tm=Double.valueOf("0"+scoredMarksInput.getText().toString());
        double mm=Double.valueOf("0"+outOfMarksInput.getText().toString());

        // Branch order matters: a scored mark above the out-of mark is rejected first, then both
        // being zero. The final equal case therefore only sees equal non-zero marks, and the
        // division below always has mm greater than zero.
        if(mm<tm){
            outOfMarksInput.setError("Out of Marks Should Be More Than Scored Marks");
            // Only the out-of field is cleared, so the scored mark stays for a retry.
            outOfMarksInput.setText("");
            percentageInput.setVisibility(View.INVISIBLE);
            resultHintText.setVisibility(View.INVISIBLE);
            sendButton.setEnabled(false);
            sendButton.setTextColor(Color.parseColor("#5a99b6"));
            sendButton.setBackgroundColor(Color.parseColor("#f1f9fc"));
        }
        else if(tm==0.0 && mm==0.0){
            // This branch changes no views, so any earlier result and send button state stay as
            // they were.
            Toast.makeText(getBaseContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
        } else if(mm>tm){
            if(interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
            // Example: tm 45 and mm 60 give 0.75 × 100 = 75.
            double perc=(tm/mm)*100;
            percentageInput.setVisibility(View.VISIBLE);
            resultHintText.setVisibility(View.INVISIBLE);
            // The pattern keeps at most two decimals and drops trailing zeros, so 75.0 shows as
            // "75" and 2 of 3 (66.666…) shows as "66.67".
            DecimalFormat df=new DecimalFormat("##.##");
            percentageText.setText(df.format(perc)+" %");
            percentageInput.setText(percentageText.getText());
            sendButton.setEnabled(true);
            sendButton.setTextColor(Color.parseColor("#0d445e"));
            sendButton.setBackgroundColor(Color.parseColor("#cfecf7"));
            // Bands are checked from the top down. 90 and above shares a colour with 75 to 90, and
            // 10 to 40 shares one with below 10, so only four distinct colours appear. Because
            // perc is never negative here, the final test always holds when it is reached.
            if(perc>=90){
                percentageInput.setTextColor(Color.parseColor("#15b400"));
            } else if(perc>=75){
                percentageInput.setTextColor(Color.parseColor("#15b400"));
            } else if(perc>=60){
                percentageInput.setTextColor(Color.parseColor("#0096c8"));
            } else if(perc>=40){
                percentageInput.setTextColor(Color.parseColor("#ff6f00"));
            } else if(perc>=10){
                percentageInput.setTextColor(Color.parseColor("#e90b04"));
            } else if(perc<10){
                percentageInput.setTextColor(Color.parseColor("#e90b04"));
            }
        }
        else if(mm==tm){
            if(interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
            // Equal marks skip the division and write the literal "100 %" in the top band's
            // colour.
            percentageText.setText("100 %");
            percentageInput.setText("100 %");
            percentageInput.setTextColor(Color.parseColor("#15b400"));
            percentageInput.setVisibility(View.VISIBLE);
            resultHintText.setVisibility(View.INVISIBLE);
            sendButton.setEnabled(true);
            sendButton.setTextColor(Color.parseColor("#0d445e"));
            sendButton.setBackgroundColor(Color.parseColor("#cfecf7"));
        }
        // Hides the keyboard after every tap. getCurrentFocus() returns null when no view has
        // focus, and the empty catch absorbs the resulting exception along with any other.
        try{
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }catch(Exception e){}
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerAd = findViewById(R.id.adView2);
        AdRequest adRequest=new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // The interstitial is requested once here, and the empty onAdClosed requests nothing more;
        // nothing in this class loads another after one is shown.
        interstitialAd= new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // These bind the fields that cr, ct and send use; those handlers dereference them without
        // checks.
        scoredMarksInput=findViewById(R.id.tm);
        outOfMarksInput=findViewById(R.id.mm);
        percentageInput=findViewById(R.id.pp1);
        calcButton=findViewById(R.id.ct);
        clearButton=findViewById(R.id.cr) ;
        sendButton=findViewById(R.id.sendd) ;
        percentageText=findViewById(R.id.pp) ;
        resultHintText=findViewById(R.id.per) ;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if(bannerAd!=null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.About) {
            // If the interstitial is ready it is shown, and the About screen is started either
            // way.
            if(interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
            startActivity(new Intent(this,About.class));
            return true;
        } else if (id == R.id.Share) {
            // Shares a fixed subject and a body naming the app; the empty catch also covers
            // startActivity failing.
            try{
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody="\nStudent Percentage Calculator\n@\nhttps://play.google.com/store/apps/details?id=com.mivivio.pz.studentpercentagecalculator";
                String SubText="Student Percentage Calculator";
                intent.putExtra(Intent.EXTRA_SUBJECT, SubText);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with.."));
            }catch (Exception e){}
            return true;
        } else if(id==R.id.fb){

            // Feedback opens a mailto chooser with a preset subject. Unlike the other items it
            // does not return true, so it falls through to the superclass.
            String emailId="feedback@mail.example";
            Intent i=new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto",emailId,null));
            String SubText="Student Percentage Calculator App";
            i.putExtra(Intent.EXTRA_SUBJECT,SubText);
            startActivity(Intent.createChooser(i,"Send Feedback:"));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it stays
        // stopped while the activity is not in the foreground.
        if(bannerAd!=null){
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bannerAd!=null){
            bannerAd.resume();
        }
    }

    //Shares the result using the Default Android Sharing Service
    public void send(View v){
        // The fields are read at tap time, so mark edits made after ct are shared as typed, while
        // the percentage line is whatever ct last wrote.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            String shareBody1="Scored Marks : "+scoredMarksInput.getText().toString()+"\n";
            String shareBody2="Out of Marks : "+outOfMarksInput.getText().toString()+"\n\n";
            String shareBody3="Percentage : "+percentageInput.getText().toString();
            intent.putExtra(Intent.EXTRA_TEXT, shareBody1+shareBody2+shareBody3);
            startActivity(Intent.createChooser(intent, "Share with.."));
        }catch (Exception e){}

    }
}
