/*
 * Checks withdrawals from the redeem screen. A valid one is taken off the stored dollar balance
 * and returns home, while each kind of bad input is refused with its own toast and the balance
 * stays the same. The helper withdraw fills the form in the order a user would and presses next.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    static void withdraw(Activity redeem, int method, String account, String amount) {
        ((Spinner) redeem.findViewById(R.id.spinner)).setSelection(method);
        // A spinner selection reaches its listener through the main looper, so the looper is idled
        // before typing; that listener can change the account field's input type.
        ShadowLooper.idleMainLooper();
        Phone.type(redeem, R.id.paymentnumber, account);
        Phone.type(redeem, R.id.howmuchpayment, amount);
        Phone.click(redeem, R.id.nextbtn);
    }

    @Test
    public void aWithdrawalComesOffTheBalanceAndReturnsHome() {
        Phone.prefs().edit().putFloat("dollarcount", 10).apply();
        Activity redeem = Phone.open(R.id.btn_redeem);
        // A balance of 10 shows with a leading space, as " 10".
        assertEquals(" 10", ((TextView) redeem.findViewById(R.id.tvdollar)).getText().toString());
        assertEquals("Payments are sent within 72 hours.",
                ((TextView) redeem.findViewById(R.id.withdraw_notice)).getText().toString());

        // Position 2 of the spinner is a method paid to an email address, and the account field's
        // input type changes to email to match.
        withdraw(redeem, 2, "rahim@example.com", "6");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ((EditText) redeem.findViewById(R.id.paymentnumber)).getInputType());
        // 10 − 6 leaves 4 in the balance.
        assertEquals(4f, Phone.prefs().getFloat("dollarcount", 0), 0);
        assertEquals("Success! Please Wait some moment", Phone.toast());
        assertEquals(MainActivity.class, Phone.next().getClass());
    }

    @Test
    public void wrongWithdrawalsAreRefusedAndTheBalanceStays() {
        Phone.prefs().edit().putFloat("dollarcount", 10).apply();
        Activity redeem = Phone.open(R.id.btn_redeem);
        // With every field empty, one combined message comes before any of the single-field
        // checks.
        withdraw(redeem, 0, "", "");
        assertEquals("Please Enter your Minimum Withdraw amount, account Number and Payment Method", Phone.toast());
        // Position 0 counts as no method chosen, even when the other fields are valid.
        withdraw(redeem, 0, "01712345678", "6");
        assertEquals("Please Select a Payment Method..", Phone.toast());
        withdraw(redeem, 1, "", "6");
        assertEquals("Please Enter your account Number Where you want to receve money..", Phone.toast());
        withdraw(redeem, 1, "01712345678", "");
        assertEquals("Please Enter your Amount", Phone.toast());
        // 4 is below the minimum of 5.
        withdraw(redeem, 1, "01712345678", "4");
        assertEquals("Minimum Amount is 5", Phone.toast());
        // 11 is more than the balance of 10.
        withdraw(redeem, 1, "01712345678", "11");
        assertEquals("  Not enough Dollar found", Phone.toast());
        // None of the refused attempts changed the balance.
        assertEquals(10f, Phone.prefs().getFloat("dollarcount", 0), 0);
    }
}
