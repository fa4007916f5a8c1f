/*
 * Runs the login screen. The typed login and password are checked against values that an earlier
 * sign-up saved in the "FoxCash" shared preferences, and no server is asked. On a match it saves
 * "islogin" as true and opens MainActivity. A listener on the Realtime Database root fills three
 * link fields, and the privacy, help and how-to text views open those links in a browser. onResume
 * reloads the saved credentials each time the screen comes to the front, so the login handler
 * always compares against the values read at the last resume.
 */
package com.albevex.Cashh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;

public class SignIn extends AppCompatActivity {
    FirebaseAuth auth;
    private EditText email,password;
    private Button btn_login;
    private TextView create_account,forgotpassword,privacy,needhelp,howtouse;
    private CheckBox checkbox_for_accept;
    /**
     * Set in onResume from the "FoxCash" preferences. It is false when no sign-up has been saved,
     * and the login handler then stops before comparing anything.
     */
    private boolean isregistered;
    private boolean islogin;
    private String demail;
    private String dpassword;
    private String dusername;
    /**
     * Written by the database listener in onCreate. They stay null until the first snapshot
     * arrives.
     */
    String need_help,how_to_work_link,privacy_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        auth = FirebaseAuth.getInstance();
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        btn_login = findViewById(R.id.btn_login);
        create_account = findViewById(R.id.create_account);
        checkbox_for_accept = findViewById(R.id.checkbox_for_accept);
        forgotpassword = findViewById(R.id.forgotpassword);
        privacy = findViewById(R.id.privacy);
        needhelp = findViewById(R.id.needhelp);
        howtouse = findViewById(R.id.howtouse);

        // Built once per activity and shared by the login handler, which shows it before the
        // credential check and dismisses it on every outcome. Because it is cancellable, the user
        // can close it with back.
        final KProgressHUD progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // A value listener on the database root first fires with the whole tree and then again on
        // every change, so the three links follow remote edits while the screen is alive.
        FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // String concatenation turns the child's value into text. A missing child becomes
                // the text "null" rather than a Java null.
                how_to_work_link = ""+snapshot.child("how_to_work_link").getValue();
                need_help = ""+snapshot.child("need_help").getValue();
                privacy_link = ""+snapshot.child("privacy_link").getValue();

            }

            // Read errors are ignored, so the link fields keep whatever they last held, or null if
            // nothing ever loaded.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is null only before the first snapshot arrives, and then no browser is
                // opened. The toast below shows either way.
                if (privacy_link != null) {
                    Uri uri = Uri.parse(privacy_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });

        needhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (need_help != null) {
                    Uri uri = Uri.parse(need_help);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });

        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (how_to_work_link != null) {
                    Uri uri = Uri.parse(how_to_work_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });

        create_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here takes sign-in off the back stack, so back from SignUp does not
                // return to this screen.
                startActivity(new Intent(getApplicationContext(),SignUp.class));
                finish();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toasts call this input the login phone, even though it is compared with the
                // value saved under "email".
                String emailtext = email.getText().toString();
                String passwordtext = password.getText().toString();
                Boolean oncheck = checkbox_for_accept.isChecked();

                // The checks run in order: both fields empty, then each field alone, then the
                // checkbox. The first match shows its own toast, so an empty login with a typed
                // password gives "Please Enter your Login Phone".
                if(emailtext.isEmpty() && passwordtext.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Phone and Password", Toast.LENGTH_SHORT).show();
                }
                else if(emailtext.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Phone", Toast.LENGTH_SHORT).show();
                }
                else if(passwordtext.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Password", Toast.LENGTH_SHORT).show();
                }
                else if(oncheck.equals(true)){
                    progressHUD.show();
                    if(isregistered){

                        // An exact, case-sensitive comparison with the "email" and "cnfpassword"
                        // values that SignUp saved. For example, "0123" against a saved "0123 "
                        // fails.
                        if(demail.equals(emailtext) && dpassword.equals(passwordtext)){
                            // apply() writes asynchronously. The in-memory preferences already
                            // hold true, so MainActivity can read it right away.
                            SharedPreferences.Editor editor = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                            editor.putBoolean("islogin",true);
                            editor.apply();

                            startActivity(new Intent(getApplicationContext(),MainActivity.class));
                            finish();
                            progressHUD.dismiss();
                        }else {
                            progressHUD.dismiss();
                            Toast.makeText(getApplicationContext(), "Email and Password Not Matched", Toast.LENGTH_LONG).show();
                        }

                    }else {
                        progressHUD.dismiss();
                        Toast.makeText(SignIn.this, "Please SignUp First", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(SignIn.this, "Please Check The Box", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        // Reading here rather than in onCreate picks up a sign-up saved while this activity was in
        // the background. Missing keys fall back to "" and false.
        demail = getSharedPreferences("FoxCash",MODE_PRIVATE).getString("email","");
        dpassword = getSharedPreferences("FoxCash",MODE_PRIVATE).getString("cnfpassword","");
        isregistered = getSharedPreferences("FoxCash",MODE_PRIVATE).getBoolean("isregistered",false);

        super.onResume();
    }
}
