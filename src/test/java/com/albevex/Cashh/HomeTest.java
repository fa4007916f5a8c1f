/*
 * Exercises the home screen: the balance it shows, its four buttons and the way back from each
 * screen, and the reset of round counters in onResume once a round's stored time has passed.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheBalanceAndEachScreenReturnsHome() {
        // The balance is written before home() so that onResume reads it; 2.5f prints as "$ 2.5".
        Phone.prefs().edit().putInt("point", 40).putFloat("dollarcount", 2.5f).apply();
        Activity home = Phone.home();
        assertEquals("Points: 40", ((TextView) home.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("$ 2.5", ((TextView) home.findViewById(R.id.tv_dollar)).getText().toString());

        int[] buttons = {R.id.btn_mathquiz, R.id.btn_watchvideo, R.id.btn_redeem, R.id.btn_invite};
        Class<?>[] screens = {MathQuiz.class, WatchVideo.class, Redeem.class, Invite.class};
        // Each pass opens a fresh home screen through Phone.open, since leaving home finishes it.
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = Phone.open(buttons[i]);
            assertEquals(screens[i], screen.getClass());
            Phone.click(screen, R.id.backbtn);
            assertEquals(MainActivity.class, Phone.next().getClass());
        }
    }

    @Test
    public void aRoundStartsAgainOnlyOnceItsTimeHasPassed() {
        Phone.prefs().edit().putInt("mathcount", 12).putInt("watchadscount", 11)
                .putInt("watchads_completed", 1).putInt("install_completed", 1).apply();
        // Long.MAX_VALUE is never reached, so the quiz count must stay 12. A time of 0 is already
        // past, so all three video counters drop to 0.
        later("mathtime", Long.MAX_VALUE);
        later("watchtime", 0);
        Phone.home();
        // The default of -1 tells a missing key apart from a stored 0.
        assertEquals(12, Phone.prefs().getInt("mathcount", -1));
        assertEquals(0, Phone.prefs().getInt("watchadscount", -1));
        assertEquals(0, Phone.prefs().getInt("watchads_completed", -1));
        assertEquals(0, Phone.prefs().getInt("install_completed", -1));

        // Once the quiz time is past too, the quiz count resets when the home screen next appears.
        later("mathtime", 0);
        Phone.home();
        assertEquals(0, Phone.prefs().getInt("mathcount", -1));
    }

    /**
     * Stores the time the way MainActivity reads it: a decimal string in a preferences file named
     * after the round, under the same key.
     */
    static void later(String round, long time) {
        RuntimeEnvironment.getApplication().getSharedPreferences(round, Context.MODE_PRIVATE)
                .edit().putString(round, "" + time).apply();
    }
}
