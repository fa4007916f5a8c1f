/*
 * Serves as the home screen. Anyone whose "islogin" flag in the "FoxCash" preferences is unset is
 * sent to SignIn; everyone else sees the stored points and dollar balance and can open one of four
 * screens from its buttons. onCreate binds the views and onResume fills them, so onResume relies
 * on onCreate having got past the login check. Each onResume first clears the counters of any quiz
 * or video round whose stored end time has passed, then reads the balance, so a returning user
 * sees fresh counts and totals.
 */
package com.albevex.Cashh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {

    private TextView tv_point,tv_dollar;
    private Button btn_mathquiz,btn_watchvideo,btn_redeem,btn_invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning before setContentView leaves the views unbound. Because the activity finishes
        // inside onCreate, Android never resumes it, so onResume never reads the null fields.
        if(!getSharedPreferences("FoxCash",MODE_PRIVATE).getBoolean("islogin",false)){
            startActivity(new Intent(getApplicationContext(),SignIn.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);
        btn_mathquiz = findViewById(R.id.btn_mathquiz);
        btn_watchvideo = findViewById(R.id.btn_watchvideo);
        btn_redeem = findViewById(R.id.btn_redeem);
        btn_invite = findViewById(R.id.btn_invite);

        // This only warns; the screen still opens and its buttons still work without a connection.
        if(!new InternetCheck().isInternetOn(this)){
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all four buttons and picks the screen by identity, so any
                // view other than the first three opens Invite.
                Class<?> screen = v == btn_mathquiz ? MathQuiz.class
                        : v == btn_watchvideo ? WatchVideo.class
                        : v == btn_redeem ? Redeem.class : Invite.class;
                startActivity(new Intent(getApplicationContext(),screen));
                // Home is finished on leaving, so the other screens come back by starting
                // MainActivity again, which reruns onCreate and onResume.
                finish();
            }
        };
        btn_mathquiz.setOnClickListener(open);
        btn_watchvideo.setOnClickListener(open);
        btn_redeem.setOnClickListener(open);
        btn_invite.setOnClickListener(open);
    }

    @Override
    protected void onResume() {
        // All resets go through one editor and are saved by a single apply.
        SharedPreferences.Editor editor = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
        if(isRoundOver("mathtime")){
            editor.putInt("mathcount",0);
        }
        if(isRoundOver("watchtime")){
            editor.putInt("watchadscount",0);
            editor.putInt("watchads_completed",0);
            editor.putInt("install_completed",0);
        }
        editor.apply();

        int point = getSharedPreferences("FoxCash",MODE_PRIVATE).getInt("point",0);
        float dollarcount = getSharedPreferences("FoxCash",MODE_PRIVATE).getFloat("dollarcount",0);
        tv_point.setText("Points: " + point);
        // The pattern ##.## prints at most two decimals and drops trailing zeros, so 2.5 shows as
        // "$ 2.5" and 10 as "$ 10".
        tv_dollar.setText("$ " + new DecimalFormat("##.##").format(dollarcount));

        super.onResume();
    }

    // MathQuiz and WatchVideo store when their next round becomes available
    private boolean isRoundOver(String name){
        // Each round's time lives in its own preferences file named after the round, under a key
        // of the same name, as a string of epoch milliseconds.
        SharedPreferences shared = getSharedPreferences(name,MODE_PRIVATE);
        String time = shared.getString(name,"");
        // No stored time means no round is waiting, and a time still ahead keeps the counts. A
        // stored "0" is already past, so it resets, while Long.MAX_VALUE never does. A non-numeric
        // string would throw NumberFormatException.
        if(time.isEmpty() || System.currentTimeMillis() < Long.parseLong(time)){
            return false;
        }
        // Removing the time makes the reset happen once rather than on every later resume.
        shared.edit().remove(name).apply();
        return true;
    }
}
