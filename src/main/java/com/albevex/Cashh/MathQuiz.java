/*
 * Runs an addition quiz that pays rewards on a timer. A correct sum opens a reward dialog, and its
 * button starts a rewarded video together with a countdown that locks the submit button. When the
 * countdown ends, one round is added to the count and a reward is stored. Rounds 0 to 10 add
 * math_point points. Round 11 adds the dollar bonus and stores the time when the next session may
 * start. After that, further correct answers only get a "No More" toast. The counters and balances
 * live in the "FoxCash" preferences and are reloaded in onResume. The reward amounts and break
 * length come from the database root.
 */
package com.albevex.Cashh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Random;

public class MathQuiz extends AppCompatActivity {

   private TextView math1;
    private TextView math2;
    private EditText inputid;
    private Button submitid;

    /**
     * The two operands, each 0 to 19, are set by nextmath; the typed answer must equal their sum.
     */
    int random1;
    int random2;
    private TextView tv_mathcount;

    CountDownTimer countDownTimer;
    /**
     * Becomes true on the first countdown tick and false in onFinish; onBackPressed uses it to
     * decide whether a live timer must be cancelled.
     */
    boolean isRunning  = false;

    /**
     * Number of completed rounds. It is loaded in onResume and increased only when a countdown
     * finishes, so a user who leaves mid-countdown does not get the round counted.
     */
    int mathcount;

    ImageView backbtn;


    int point;
    double pointcount;
    long break_time;
    int math_point;
    float dollar_for_install;
    float dollarcount;
    /**
     * Derived from math_point as one tenth of it; for example a math_point of 50 gives 5.0.
     */
    float point_for_reference;
     String key;
     String refercode;


    AppLovinInterstitialAdDialog interstitialAd;
    private AppLovinAd loadedAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz);


        backbtn = findViewById(R.id.backbtn);
        math1 = findViewById(R.id.math1);
        math2 = findViewById(R.id.math2);
        inputid = findViewById(R.id.inputid);
        submitid = findViewById(R.id.submitid);
        tv_mathcount = findViewById(R.id.tv_mathcount);





        //getting math_point from database
        FirebaseDatabase.getInstance().getReference().addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
               // The cast works when the stored value is a whole number, which the database client
               // returns as a Long.
               break_time = (long) snapshot.child("break_time").getValue();
                // Reading the value through string concatenation lets it parse whether the
                // database holds it as a number or as text.
                dollar_for_install = Float.parseFloat(snapshot.child("dollar_for_install").getValue() + "");
                math_point = Integer.parseInt(snapshot.child("math_point").getValue() + "");

                // Dividing by 100.0f first keeps this in floating point; for example 30 gives 0.3
                // times 10, which is 3.0.
                point_for_reference = (math_point / 100.0f) * 10.0f;

            }



            @Override
            public void onCancelled( DatabaseError error) {

            }
        });


        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });






        // The first question is drawn before any click, so the screen never opens blank.
        nextmath();





        submitid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String getinputid = inputid.getText().toString().trim();
                if (getinputid.isEmpty())
                {
                    // Empty input only shows an error and keeps focus; no round is spent.
                    inputid.setError(" Enter your answer ");
                    inputid.requestFocus();
                } else {
                    int answer = Integer.parseInt(getinputid);

                    // Only the exact sum counts, and a wrong answer leaves the same question on
                    // screen.
                    if (answer == random1 + random2) {

                        // Allows twelve reward rounds, counts 0 through 11, although the label
                        // shows the total as 11.
                        if (mathcount >=0 && mathcount <= 11){

                            // Counts 0 to 10 get the point dialog; count 11 falls to the bonus
                            // branch below. The two branches never overlap.
                            if(mathcount >=0 && mathcount <= 10){

                                // The interstitial is requested at the same moment the dialog is
                                // built, so both can appear together.
                                StartAppAd.showAd(getApplicationContext());
                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz.this);

                                ViewGroup viewGroup = findViewById(android.R.id.content);

                                //then we will inflate the custom alert dialog xml that we created
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);


                                TextView title = dialogView.findViewById(R.id.wincointext);

                                Button pointcollect = dialogView.findViewById(R.id.collectid);

                                title.setText("Congratulation \n You Win " + String.valueOf(math_point) + " point");


                                //setting the view of the builder to our custom view that we already inflated
                                builder.setView(dialogView);

                                //finally creating the alert dialog and displaying it
                                final AlertDialog alertDialog = builder.create();
                                // A transparent window background lets the shape drawn by the
                                // custom layout show instead of the default dialog box.
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.show();
                                // With cancelling turned off, the dialog can be closed only by its
                                // collect button, which is what starts the timed reward.
                                alertDialog.setCancelable(false);

                                pointcollect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();


                                        // Starts the video and the 60-second countdown; the points
                                        // are added only when that countdown ends, not here.
                                        showads();


                                    }
                                });


                            }

                            if (mathcount == 11)
                            {

                                StartAppAd.showAd(getApplicationContext());
                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz.this);

                                ViewGroup viewGroup = findViewById(android.R.id.content);

                                //then we will inflate the custom alert dialog xml that we created
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);




                                TextView title = dialogView.findViewById(R.id.wincointext);

                                Button pointcollect = dialogView.findViewById(R.id.collectid);
                                // The same layout is reused for the bonus, so the button label is
                                // replaced here.
                                pointcollect.setText("Get Bonus");



                                // dollar_for_install is shown as a float, for example 0.5 prints
                                // as "0.5".
                                title.setText("Collect your \n $ " + String.valueOf(dollar_for_install) + "  Bonus ! "  );




                                //setting the view of the builder to our custom view that we already inflated
                                builder.setView(dialogView);

                                //finally creating the alert dialog and displaying it
                                final AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.show();
                                alertDialog.setCancelable(false);

                                pointcollect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();

                                        // Starts the video and the 120-second countdown that
                                        // grants the dollar bonus and sets the break time.
                                        showadsforclick();

                                    }
                                });

                            }

                        }  else
                        {
                            // Reached once mathcount is above 11; the answer was correct, but no
                            // reward is given.
                            MDToast.makeText(MathQuiz.this, "No More for Now",  MDToast.LENGTH_SHORT).show();
                        }
                    } else
                        {
                        Toast.makeText(MathQuiz.this, "Sorry ! Try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });





    }

    @Override
    protected void onResume() {

        // Counters are reloaded every time the screen resumes, so values changed by other screens
        // while this one was paused are picked up.
        mathcount = getSharedPreferences("FoxCash",MODE_PRIVATE).getInt("mathcount",0);
        tv_mathcount.setText(String.valueOf(mathcount) + "/" + "11" );



        point = getSharedPreferences("FoxCash",MODE_PRIVATE).getInt("point",0);

        dollarcount = getSharedPreferences("FoxCash",MODE_PRIVATE).getFloat("dollarcount",0);


        super.onResume();
    }

    //STARTAPP REAWARDED VIDEO....
    public void showStartappRewardedVideo(){

        // A new ad object is created for each reward. The video is shown as soon as it loads, and
        // a failed load is ignored. The completion callback is empty, so the reward depends only
        // on the countdown and not on watching the video to the end.
        final StartAppAd rewardedVideo = new StartAppAd(this);

        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });

        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {

            }

        });
    }



    public void showads(){

        showStartappRewardedVideo();
        countdown();


    }

    public void showadsforclick(){


        showStartappRewardedVideo();
        countdownforclick();



    }


    protected void nextmath(){

        // nextInt(20) gives 0 to 19, so correct answers range from 0 to 38.
        random1 = new Random().nextInt(20);
        math1.setText(""+random1);

        random2 = new Random().nextInt(20);
        math2.setText(""+random2);

    }


    @Override
    public void onBackPressed() {
        // The timer is cancelled only while a countdown is ticking; once it has finished, nothing
        // is pending and the plain branch is used.
        if (isRunning){

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            finish();
            countDownTimer.cancel();




        } else {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }



    }



    void countdown(){
        // Runs 60 seconds with 1-second ticks. Each tick shows the seconds left on the button,
        // clears the input and keeps the button disabled, so no answer can be submitted
        // mid-countdown.
        countDownTimer = new CountDownTimer( 60000, 1000)
        {
            @Override
            public void onTick( long millisUntilFinished) {

                String leftTime = (millisUntilFinished / 1000) + "";
                submitid.setText(leftTime);
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;

            }

            @Override
            public void onFinish() {

                // A new question is drawn only after the wait, so the answered question stays on
                // screen while the timer runs.
                nextmath();
                isRunning = false;

                submitid.setText( "Submit" );
                submitid.setEnabled(true);
                submitid.setClickable(true);
                mathcount = mathcount + 1;
                // Adds to the balance loaded in onResume; for example 120 plus a math_point of 10
                // stores 130.
                point = point + math_point;
                // Both editors write to the same "FoxCash" file; apply saves in the background,
                // and the in-memory fields already hold the new values.
                SharedPreferences.Editor editor = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                editor.putInt("mathcount",mathcount);
                editor.apply();



                SharedPreferences.Editor edit = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                edit.putInt("point",point);
                edit.apply();


                MDToast.makeText(MathQuiz.this,"Congratulation \n You Win " + String.valueOf(math_point) + " point",MDToast.LENGTH_LONG).show();
            }
        }.start();
    }

    void countdownforclick(){
        // Same behaviour as countdown, but for 120 seconds and with a different reward at the end.
        countDownTimer = new CountDownTimer( 120000, 1000)
        {
            @Override
            public void onTick( long millisUntilFinished) {

                String leftTime = (millisUntilFinished / 1000) + "";
                submitid.setText(leftTime);
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;

            }

            @Override
            public void onFinish() {

                // The break deadline is written before the counters, using break_time as last
                // received from the database.
                waitformath();
                isRunning = false;

                submitid.setText( "Submit" );
                submitid.setEnabled(true);
                submitid.setClickable(true);
                mathcount = mathcount + 1;
                SharedPreferences.Editor editor = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                editor.putInt("mathcount",mathcount);
                editor.apply();




                // For example a balance of 1.25 plus a bonus of 0.5 stores 1.75.
                dollarcount = dollarcount + dollar_for_install;
                SharedPreferences.Editor edit = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                edit.putFloat("dollarcount",dollarcount);
                edit.apply();

                MDToast.makeText(MathQuiz.this,"Congratulation \n You Win $" + String.valueOf(dollar_for_install) + " as Bonus",MDToast.LENGTH_LONG).show();
            }
        }.start();
    }


    public void waitformath(){

        // break_time is in hours and is converted to milliseconds; for example 2 hours adds 2 × 60
        // × 60 × 1000 = 7,200,000 ms to the current time. Because break_time is a long, the
        // multiplication is done in long arithmetic.
        String time = (System.currentTimeMillis() + break_time * 60 * 60 * 1000) + "";



        // The deadline goes into its own "mathtime" file as a string; commit writes it
        // synchronously, while the other preference writes use apply.
        SharedPreferences shared = getSharedPreferences("mathtime", MODE_PRIVATE);
        // store the time when the next math round becomes available
        SharedPreferences.Editor edit1 = shared.edit();
        edit1.putString("mathtime", time);
        edit1.commit();

    }





}
