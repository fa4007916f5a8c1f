/*
 * Runs the registration screen. It collects a name, a phone or email, a password with its
 * confirmation, a referral code and an agreement checkbox. After validation it writes the values
 * to the "FoxCash" preferences that SignIn reads, marks the account registered but not logged in,
 * and opens SignIn. The registration is stored only in local preferences by this handler. A
 * listener on the database root supplies the help and how-to links that the two text views open in
 * a browser.
 */
package com.albevex.Cashh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;

public class SignUp extends AppCompatActivity {
    FirebaseAuth auth;
    private EditText et_username,et_email,et_password,et_cnfpassword,et_refercode;
    private Button btn_signup;
    private CheckBox checkbox;
    /**
     * Overwritten from the referral input on every tap of the sign-up button.
     */
    String refercode;
    DatabaseReference databaseReference;
    boolean dublicate = false;
    /**
     * The two link strings stay null until the database listener's first snapshot arrives.
     */
    String key,need_help,how_to_work_link;
    private TextView needhelp1,howtouse1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        et_username = findViewById(R.id.et_username);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        et_cnfpassword = findViewById(R.id.et_cnfpassword);
        et_refercode = findViewById(R.id.et_refercode);
        btn_signup = findViewById(R.id.btn_signup);
        checkbox = findViewById(R.id.checkbox);
        needhelp1 = findViewById(R.id.needhelp1);
        howtouse1 = findViewById(R.id.howtouse1);

        // Shown only around the preference write, just before this screen finishes.
        final KProgressHUD progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Same root listener as on the sign-in screen. It fires on load and on every change, and
        // missing children become the text "null".
        FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                how_to_work_link = ""+snapshot.child("how_to_work_link").getValue();
                need_help = ""+snapshot.child("need_help").getValue();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        needhelp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first snapshot no browser is opened, but the toast still appears.
                if (need_help != null) {
                    Uri uri = Uri.parse(need_help);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });

        howtouse1.setOnClickListener(new View.OnClickListener() {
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

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_username.getText().toString();
                String email = et_email.getText().toString();
                String password = et_password.getText().toString();
                String cnfpassword = et_cnfpassword.getText().toString();
                refercode = et_refercode.getText().toString();
                Boolean oncheck = checkbox.isChecked();

                // Name, email, password and confirmation are all required. The referral code is
                // optional and never checked.
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(cnfpassword)){
                    Toast.makeText(getApplicationContext(), "Please input all the fields", Toast.LENGTH_SHORT).show();
                }else if(!password.equals(cnfpassword) || password.length()<6){
                    Toast.makeText(getApplicationContext(), "Please Enter A Valid phone number And Password", Toast.LENGTH_LONG).show();
                }else if(email.length()<11){
                    Toast.makeText(getApplicationContext(), "Plese enter a valid phone number", Toast.LENGTH_SHORT).show();
                }else if(oncheck.equals(true)){
                    progressHUD.show();
                    // SignIn.onResume reads "email" and "cnfpassword" as the credentials, and
                    // "isregistered" set to true lets its login check go ahead.
                    SharedPreferences.Editor editor = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
                    editor.putString("name",name);
                    editor.putString("email",email);
                    editor.putString("cnfpassword",cnfpassword);
                    editor.putString("refercode",email);
                    // Stored as false, so a new registration still has to pass the sign-in check
                    // before MainActivity opens.
                    editor.putBoolean("islogin",false);
                    editor.putBoolean("isregistered",true);
                    editor.apply();

                    // Finishing removes sign-up from the back stack, so back from SignIn does not
                    // reopen this form.
                    startActivity(new Intent(getApplicationContext(),SignIn.class));
                    finish();

                    progressHUD.dismiss();

                }else {
                    Toast.makeText(getApplicationContext(), "Plese check the box", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only when the whole input matches Android's built-in email address pattern.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
