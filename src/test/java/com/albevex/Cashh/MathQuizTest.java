/*
 * Drives the math quiz. Right answers earn points each round, the twelfth answer earns a dollar
 * bonus and starts a twelve-hour wait, and wrong or empty answers earn nothing. The helper sum
 * reads the two operands on screen, and answer submits a reply and returns the latest dialog.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MathQuizTest {

    /**
     * Computes the right answer from the two numbers on screen; for example, 3 and 4 give 7.
     */
    static int sum(Activity quiz) {
        return Integer.parseInt(((TextView) quiz.findViewById(R.id.math1)).getText().toString())
                + Integer.parseInt(((TextView) quiz.findViewById(R.id.math2)).getText().toString());
    }

    static Dialog answer(Activity quiz, int answer) {
        Phone.type(quiz, R.id.inputid, "" + answer);
        Phone.click(quiz, R.id.submitid);
        // getLatestDialog returns the last dialog shown in the test, so it is null if no submit
        // has shown one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rightSumsEarnPointsThenTheBonusThenNoMore() {
        Activity quiz = Phone.open(R.id.btn_mathquiz);
        Dialog dialog = answer(quiz, sum(quiz));
        assertTrue(dialog.isShowing());
        Phone.click(dialog, R.id.collectid);
        // Runs 61 s of delayed main-looper work, so whatever the collect click scheduled lands
        // before the balance is read.
        Phone.waitSeconds(61);
        assertEquals(5, Phone.prefs().getInt("point", 0));
        assertEquals(1, Phone.prefs().getInt("mathcount", 0));
        assertEquals("Submit", ((TextView) quiz.findViewById(R.id.submitid)).getText().toString());

        // Setting the count to 11 makes the next right answer the twelfth, which is the bonus
        // round.
        Phone.prefs().edit().putInt("mathcount", 11).apply();
        quiz = Phone.open(R.id.btn_mathquiz);
        dialog = answer(quiz, sum(quiz));
        assertEquals("Get Bonus", ((TextView) dialog.findViewById(R.id.collectid)).getText().toString());
        Phone.click(dialog, R.id.collectid);
        Phone.waitSeconds(121);
        // The bonus pays 0.5 dollars instead of points, once 121 s of looper time have run.
        assertEquals(0.5f, Phone.prefs().getFloat("dollarcount", 0), 0);
        assertEquals(12, Phone.prefs().getInt("mathcount", 0));
        long next = Long.parseLong(RuntimeEnvironment.getApplication()
                .getSharedPreferences("mathtime", Context.MODE_PRIVATE).getString("mathtime", "0"));
        // The next round opens 12 × 3,600,000 = 43,200,000 ms from now; the 5000 ms of slack
        // covers the time the test itself takes.
        assertEquals(System.currentTimeMillis() + 12 * 3600_000L, next, 5000);

        // With the count at 12 and the wait set, a further right answer is turned away.
        answer(quiz, sum(quiz));
        assertEquals("No More for Now", Phone.toast());
    }

    @Test
    public void wrongAndEmptyAnswersAreRefused() {
        Activity quiz = Phone.open(R.id.btn_mathquiz);
        answer(quiz, sum(quiz) + 1);
        assertEquals("Sorry ! Try again", Phone.toast());
        Phone.type(quiz, R.id.inputid, "");
        Phone.click(quiz, R.id.submitid);
        // An empty answer sets an error on the field instead of showing a toast, and no dialog
        // appears.
        assertEquals(" Enter your answer ", ((EditText) quiz.findViewById(R.id.inputid)).getError().toString());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
