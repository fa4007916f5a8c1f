/*
 * Runs a reward screen where watching ads earns points and a one-time bonus earns dollars. Running
 * totals are kept in the "FoxCash" preferences. A database listener supplies the reward sizes and
 * the break length. Each watch-ads tap shows an ad and a dialog, and collecting starts a rewarded
 * video plus a 60-second timer whose finish adds points and counts one watch. Once the count
 * passes 10, the bonus section appears, and its button runs a two-minute timer that marks the
 * bonus as taken, adds dollars and records when watching may resume. The fields countDownTimer and
 * isrunning are shared by both timers and onBackPressed, and onResume reloads the counters.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.valdesekamdem.library.mdtoast.MDToast;

public class WatchVideo extends AppCompatActivity {

    private LinearLayout getbonus,watchads,layoutforbonus;
    TextView tv_watchads,tv_getbonus,tv_watchcount;
    ImageView backbtn;
    /**
     * Holds whichever timer started last, so onBackPressed cancels only the most recent one.
     */
    CountDownTimer countDownTimer;
    /**
     * Set to true on every timer tick and to false in onFinish. It tells onBackPressed whether a
     * timer needs cancelling.
     */
    boolean isrunning = false;
    /**
     * Loaded from preferences in onResume and written back by the timers. watch_video_point comes
     * from the database instead.
     */
    int point,watchadscount,watchads_completed,install_completed,watch_video_point;
    double pointcount;
    String refercode;
    String key;
    /**
     * Set to a tenth of watch_video_point. For example, 50 points gives 5.0.
     */
    float point_for_reference;
    float dollar_for_install;
    /**
     * Taken as a number of hours by waitforwatch.
     */
    long break_time;
    float  dollarcount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);


        getbonus = findViewById(R.id.getbonus);
        watchads = findViewById(R.id.watchads);
        tv_watchads = findViewById(R.id.tv_watchads);
        tv_getbonus = findViewById(R.id.tv_getbonus);
        tv_watchcount = findViewById(R.id.tv_watchcount);
        backbtn = findViewById(R.id.backbtn);
        layoutforbonus = findViewById(R.id.layoutforbonus);

        FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A whole number arrives from the database as a Long, so this cast needs
                // "break_time" to exist and hold an integer. A missing child fails when the value
                // is unboxed.
                break_time = (long) snapshot.child("break_time").getValue();

                // A missing child becomes the text "null", which parseFloat and parseInt reject
                // with a NumberFormatException.
                dollar_for_install = Float.parseFloat("" + snapshot.child("dollar_for_install").getValue());
                watch_video_point = Integer.parseInt("" + snapshot.child("watch_video_point").getValue());

                // The float cast keeps the fraction. For example, 25 gives 25/100 = 0.25, times 10
                // = 2.5, where integer division would give 0.
                point_for_reference = ((float)watch_video_point/100)*10;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed cancels a running timer before MainActivity opens.
                onBackPressed();
            }
        });



        watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts 0 to 10 allow a watch, which is 11 in all and matches the "/11" label. At
                // 11 the else branch stores the completed flag and reveals the bonus section.
                if(watchadscount >=0 && watchadscount<=10){

                    StartAppAd.showAd(getApplicationContext());
                    AlertDialog.Builder builder =  new AlertDialog.Builder(WatchVideo.this);
                    // The content view is passed only for layout parameters. With attachToRoot set
                    // to false, the dialog view is not added to it.
                    ViewGroup viewGroup = findViewById(android.R.id.content);

                    View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point,viewGroup,false);
                    TextView winpoint = dialogView.findViewById(R.id.wincointext);
                    Button collectid = dialogView.findViewById(R.id.collectid);
                    winpoint.setText("Congratulation \n You Win "+watch_video_point+" point");

                    builder.setView(dialogView);

                    AlertDialog alertDialog = builder.create();
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // With cancelling off, back and outside taps do nothing, so the collect button
                    // is the only way out.
                    alertDialog.setCancelable(false);
                    collectid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // Collecting starts the rewarded video and the 60-second timer
                            // together. The points come from the timer, not from the video.
                            DisplayInterstitialAd();
                        }
                    });
                }else{
                    SharedPreferences.Editor editor = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                    editor.putInt("watchads_completed",1);
                    editor.apply();
                    layoutforbonus.setVisibility(View.VISIBLE);
                }
            }
        });

        getbonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // install_completed is set to 1 on the first tick of the bonus timer and saved.
                // From then on this branch only shows the toast.
                if(install_completed==1) {
                    MDToast.makeText(WatchVideo.this, "No more for now", MDToast.LENGTH_LONG).show();
                }
                else {
                    StartAppAd.showAd(getApplicationContext());
                    AlertDialog.Builder builder =  new AlertDialog.Builder(WatchVideo.this);
                    ViewGroup viewGroup = findViewById(android.R.id.content);

                    View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar,viewGroup,false);
                    TextView wincoin = dialogView.findViewById(R.id.wincointext);
                    Button collectid = dialogView.findViewById(R.id.collectid);

                    wincoin.setText("Collect your \n $ "+String.valueOf(dollar_for_install)+"  Bonus ! ");
                    collectid.setText("Get Bonus");

                    builder.setView(dialogView);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    collectid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            DisplayInterstitialforInstall();
                        }
                    });

                    // Appears as soon as the dialog opens, before the user taps the button.
                    MDToast.makeText(WatchVideo.this, "Now You have to Click the ads for getting Bonus", MDToast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Loads a rewarded video asynchronously and shows it once loading succeeds, or shows a toast
     * if it fails. The completion callback does nothing, and rewards are granted by the countdown
     * timers whatever the ad's outcome.
     */
    public void showStartappRewardedVideo() {
        // Create a new Rewarded Video
        final StartAppAd rewardedVideo = new StartAppAd(this);

        // Load the video
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Got a Rewarded Video, show it
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                MDToast.makeText(getApplicationContext(), "Try again after few minutes", Toast.LENGTH_SHORT).show();
            }
        });

        // Rewarded video- setting the onComplete callback
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
            }
        });
    }

    /**
     * The two-minute timer starts right away, whether or not the video loads.
     */
    private void DisplayInterstitialforInstall() {
        showStartappRewardedVideo();
        countdownForInstall();
    }

    /**
     * The 60-second timer starts right away, whether or not the video loads.
     */
    public void DisplayInterstitialAd() {

            showStartappRewardedVideo();
            countdown();
    }



    @Override
    protected void onResume() {

        // A missing key reads as 0, so a new install shows "0/11".
        watchadscount = getSharedPreferences("FoxCash",MODE_PRIVATE).getInt("watchadscount",0);
        tv_watchcount.setText(String.valueOf(watchadscount)+"/11");

        point = getSharedPreferences("FoxCash",MODE_PRIVATE).getInt("point",0);
        watchads_completed = getSharedPreferences("FoxCash",MODE_PRIVATE).getInt("watchads_completed",0);
        install_completed = getSharedPreferences("FoxCash",MODE_PRIVATE).getInt("install_completed",0);
        dollarcount = getSharedPreferences("FoxCash",MODE_PRIVATE).getFloat("dollarcount",0);

        // The saved flag decides whether the bonus section shows, so it stays visible after the
        // app restarts.
        if(watchads_completed==1){
         layoutforbonus.setVisibility(View.VISIBLE);
        }else {
            layoutforbonus.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Both branches open MainActivity. Cancelling first stops a pending onFinish from adding
        // points or dollars after the screen has closed.
        if(isrunning){
            countDownTimer.cancel();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }else {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }
    }

    void countdown() {
        // The timer runs for 60 seconds and ticks each second. On each tick it shows the whole
        // seconds left (59000 ms shows "59") and keeps the watch button disabled.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                tv_watchads.setText(String.valueOf(millisUntilFinished / 1000));
                watchads.setEnabled(false);
                watchads.setClickable(false);
                isrunning = true;
            }

            @Override
            public void onFinish() {
                isrunning = false;
                tv_watchads.setText("WATCH ADS");
                watchads.setEnabled(true);
                watchads.setClickable(true);
                // One finished timer adds one watch and watch_video_point points. For example, 3
                // watches and 100 points with a 20-point reward become 4 and 120.
                watchadscount++;
                point += watch_video_point;

                SharedPreferences.Editor editor = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                editor.putInt("watchadscount",watchadscount);
                editor.apply();

                SharedPreferences.Editor editor1 = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                editor1.putInt("point",point);
                editor1.apply();
            }
        }.start();
    }

    void countdownForInstall() {
        // The timer runs for two minutes. For example, 95000 ms left gives 95 s, shown as "1 : 35"
        // because the seconds are not zero-padded.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                long countdownTime = millisUntilFinished / 1000;
                long sec = countdownTime%60;
                long min = countdownTime/60;

                tv_getbonus.setText(min+" : "+sec);
                isrunning = true;
                watchads.setFocusable(false);
                watchads.setClickable(false);
                // Saved on every tick, so leaving mid-timer still counts the bonus as taken even
                // though no dollars are added.
                install_completed = 1;
                SharedPreferences.Editor editor1 = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                editor1.putInt("install_completed",1);
                editor1.apply();
            }

            @Override
            public void onFinish() {
                watchads.setFocusable(true);
                watchads.setClickable(true);
                // Runs before the dollars are added, so the next allowed watch time is measured
                // from the moment the bonus finishes.
                waitforwatch();
                isrunning = false;
                tv_getbonus.setText("Get Bonus");
                // Adds the remote bonus amount to the saved balance. For example, 1.5 plus a 0.5
                // bonus gives 2.0, which is saved as a float.
                dollarcount += dollar_for_install;

                SharedPreferences.Editor editor1 = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                editor1.putFloat("dollarcount",dollarcount);
                editor1.apply();

                MDToast.makeText(WatchVideo.this, "You got $ "+String.valueOf(dollar_for_install)+" as bonus successfully", MDToast.LENGTH_LONG).show();
            }
        }.start();
    }

    public void waitforwatch(){
        SharedPreferences.Editor editor = getSharedPreferences("watchtime",MODE_PRIVATE).edit();

        // Converts hours to milliseconds and adds the current time. For example, break_time 2
        // gives 7,200,000 ms after now.
        long time = (break_time * 60 * 60 * 1000) + System.currentTimeMillis();

        // Kept as text in a separate "watchtime" preferences file. commit() writes it
        // synchronously.
        editor.putString("watchtime",""+time);
        editor.commit();
    }
}
