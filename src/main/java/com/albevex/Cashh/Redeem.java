/*
 * Withdrawal form. It shows the locally stored dollar balance and lets the user pick a payment
 * method, which changes the account field's hint and keyboard. On Next, the inputs are checked in
 * order and the amount is compared with a minimum taken from the database root. If the stored
 * balance covers the amount, that amount is subtracted and saved, a success toast is shown, and
 * the app returns to MainActivity. minimum_withdraw stays 0 until the first snapshot arrives.
 */
package com.albevex.Cashh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;

public class Redeem extends AppCompatActivity {

    TextView textViewCoins;
    String referencenumber;
    RadioGroup radioGroup;
    RadioButton radioButton;
    ImageView backbtn;
    String paymentmethod;
    Spinner spinner;
    EditText paymentnumber;

    float dollar;

    EditText howmuchpayment;
    Button nextbtn;
    /**
     * Counts taps on Next; inside the click handler, a local String with the same name hides this
     * field.
     */
    int number = 0;
    /**
     * Stays 0 until one of spinner positions 1 to 4 is chosen, and 0 means no method. Picking
     * position 0 later keeps the earlier choice, because no branch resets it.
     */
    int selectedId;

    int minimum_withdraw;

    private TextView tvdollar;



    TextView withdraw_notice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        spinner = findViewById(R.id.spinner);
        paymentnumber = findViewById(R.id.paymentnumber);
        howmuchpayment = findViewById(R.id.howmuchpayment);
        nextbtn = findViewById(R.id.nextbtn);
        backbtn = findViewById(R.id.backbtn);
        tvdollar = findViewById( R.id.tvdollar );


        withdraw_notice = findViewById(R.id.withdraw_notice);



        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });


        FirebaseDatabase.getInstance().getReference().addValueEventListener( new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                // Concatenation turns a missing notice into the text "null".
                withdraw_notice.setText(snapshot.child("withdraw_notice").getValue() + "");

                // The database key starts with a capital M; the value is parsed through a string
                // so that both numeric and text storage work.
                minimum_withdraw = Integer.parseInt(snapshot.child("Minimum_withdraw").getValue() + "");


            }

            @Override
            public void onCancelled( DatabaseError error) {

            }
        });





        // The balance is read once, when the screen is created. "##.##" shows at most two decimals
        // and drops trailing zeros, so 3.5 shows as "3.5" and 2.0 as "2".
        dollar = getSharedPreferences("FoxCash",MODE_PRIVATE).getFloat("dollarcount",0);
        tvdollar.setText(" " + new DecimalFormat("##.##").format(dollar));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Positions 1 to 4 map to the four methods. Account-number methods get a numeric
                // keyboard, and the others get an email keyboard.
                if (position==1){
                    selectedId = 1;
                    paymentmethod = "Bikash";
                    paymentnumber.setHint("Entre your Account");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_NUMBER);



                }
                if (position==2){
                    selectedId = 2;
                    paymentmethod = "Paypal";
                    paymentnumber.setHint("Enter your paypal email..");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                }
                if (position==3){
                    selectedId = 3;
                    paymentmethod = "Paytm";
                    paymentnumber.setHint("Entre your Account");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_NUMBER);

                }
                if (position==4){
                    selectedId = 4;
                    paymentmethod = "Coinbase";
                    paymentnumber.setHint("Enter your coinbase email..");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                number = number +1;



                String number = paymentnumber.getText().toString();
                String getamount = howmuchpayment.getText().toString();




                // This combined message appears only when all three inputs are missing. Otherwise
                // the checks run in order: method, then account, then amount, and only the first
                // missing one is reported.
                if (TextUtils.isEmpty(number) && TextUtils.isEmpty(getamount) && selectedId == 0)
                {
                    MDToast.makeText(getApplicationContext(), "Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                }
                else if (selectedId == 0) {
                    MDToast.makeText(getApplicationContext(), "Please Select a Payment Method..", MDToast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(number)){
                    MDToast.makeText(getApplicationContext(), "Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(getamount)){
                    MDToast.makeText(getApplicationContext(), "Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                } else {


                    // The amount is compared as a whole number; for example 5 against a minimum of
                    // 10 shows "Minimum Amount is 10" and stops.
                    if (Integer.parseInt(getamount) < minimum_withdraw) {
                        MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, Toast.LENGTH_SHORT).show();

                    } else
                    {




                        // Any exception thrown while debiting the balance is shown to the user as
                        // a toast containing the exception text.
                        try {
                            changeData();







                        } catch (Exception e){
                            Toast.makeText(getApplicationContext(), "This is very sad " + e, Toast.LENGTH_SHORT).show();
                        }


                    }



                }

            }
        });






    }


    public void changeData(){
        // The balance is read again from preferences instead of the field, so a balance stored
        // after this screen opened is used.
        float dollarcount = getSharedPreferences("FoxCash",MODE_PRIVATE).getFloat("dollarcount",0);

        float selectedamount = Float.parseFloat(howmuchpayment.getText().toString());


        // For example, with a balance of 12.5, a request of 10 saves 2.5 and continues, while a
        // request of 15 shows "Not enough" and changes nothing.
        if (dollarcount >= selectedamount)
        {


            Log.i("123321",dollarcount + "selected amount   " +  selectedamount);
            SharedPreferences.Editor edit = getSharedPreferences("FoxCash",MODE_PRIVATE).edit();
            // apply saves in the background; the new balance is shown the next time a screen reads
            // "dollarcount".
            edit.putFloat("dollarcount",dollarcount - selectedamount);
            edit.apply();

            addData();

        }else
        {
            MDToast.makeText(getApplicationContext(),"  Not enough Dollar found",Toast.LENGTH_SHORT).show();
        }

    }


    public void addData(){

        // Reached only after the debit. It shows the success toast, then replaces this screen with
        // MainActivity.
        MDToast.makeText(getApplicationContext(), "Success! Please Wait some moment", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
        finish();



    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes the form, so any unsent input is discarded.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
        finish();



    }
}
