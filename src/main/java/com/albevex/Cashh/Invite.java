/*
 * Shows the user's saved referral code and lets them share a promotional message through any app
 * that accepts plain text. The code is read from the "FoxCash" preferences when the screen opens.
 * A link is filled in later by a listener on the database root. The message is built only when the
 * button is tapped, so it uses whatever link and code are present at that moment. Back always
 * returns to MainActivity.
 */
package com.albevex.Cashh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Invite extends AppCompatActivity {

    ImageView backbtn;
    String refercode;
    TextView tv_refercode;
    /**
     * Set only by the database callback; until the first snapshot arrives it is null, and string
     * concatenation then writes "null" into the shared message.
     */
    String how_to_work_link;

    Button btn_refernow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        backbtn = findViewById(R.id.backbtn);
        tv_refercode = findViewById(R.id.tv_refercode);
        btn_refernow = findViewById(R.id.btn_refernow);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });






        // Listens on the whole database root, so a change anywhere in the tree delivers a new
        // snapshot and refreshes the link.
        FirebaseDatabase.getInstance().getReference().addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                // When the child is absent, getValue returns null and the concatenation stores the
                // text "null" rather than leaving the field empty.
                how_to_work_link = "" + snapshot.child("how_to_work_link").getValue();

            }

            // Read errors are ignored, so the link keeps whatever value it had before.
            @Override
            public void onCancelled( DatabaseError error) {

            }
        });


        // shared preference
        refercode = getSharedPreferences("FoxCash",MODE_PRIVATE).getString("refercode","");
        // If no code was ever saved, the default makes the label empty and the shared text ends
        // right after the code prefix.
        tv_refercode.setText(refercode);



        btn_refernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_SEND intent with type text/plain makes the system offer the apps that
                // can receive text; the message is assembled here, at click time, to pick up the
                // latest link.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The store address is built from getPackageName, so it follows whatever package
                // the app is installed under.
                intent.putExtra(Intent.EXTRA_TEXT,"\ud83d\udd25\ud83d\udd25The best mobile app for online income. \n" +
                        "\ud83d\udd25\ud83d\udd25Earn $100-$200 per month by play spin.\n" +
                        "\n" +
                        "\ud83d\udc49Every day payment every day.\n" +
                        "\ud83d\udc49Earn money by play spin.\n" +
                        "\ud83d\udc49Earn money by watching video\n" +
                        "\ud83d\udc49Refer and earn daily 10$\n" +
                        "\ud83d\udc49Daily payment \n" +
                        "\ud83d\udc49Payment Method Paypal,Paytm,BKash,Coinbase\n" +
                        "\n" +
                        "\ud83c\udfafDownload Now: https://play.google.com/store/apps/details?id="+ getPackageName() +"\n" +
                        "\n" +
                        "\ud83d\udea8Important Notice: Don\u2019t Break any rules. Give 5 star rating otherwise you will not get payment\n" +
                        "\n" +
                        "How to work:"+ how_to_work_link +"\n" +
                        "\n" +
                        "Used My Refer Code:" + refercode);

                intent.setType("text/plain");
                startActivity(intent);
            }
        });




    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this screen instead of simply popping the
        // back stack.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();


    }


}
