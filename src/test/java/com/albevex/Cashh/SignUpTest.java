/*
 * Checks sign-up. Details that are all filled, matching and valid are stored in the "FoxCash"
 * preferences and SignIn opens; each bad form is refused with a toast and nothing is stored. The
 * helper signUpScreen reaches SignUp from the launcher by way of SignIn, and fill types the
 * details and presses sign up; other tests reuse both helpers.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Launching without a login lands on SignIn, whose create-account button starts SignUp; each
     * next() consumes the intent that was just started.
     */
    static Activity signUpScreen() {
        Phone.launch();
        Phone.click(Phone.next(), R.id.create_account);
        return Phone.next();
    }

    /**
     * The name is always "Rahim", and the phone number goes into the email field.
     */
    static void fill(Activity signUp, String phone, String password, String again, boolean accept) {
        Phone.type(signUp, R.id.et_username, "Rahim");
        Phone.type(signUp, R.id.et_email, phone);
        Phone.type(signUp, R.id.et_password, password);
        Phone.type(signUp, R.id.et_cnfpassword, again);
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(accept);
        Phone.click(signUp, R.id.btn_signup);
    }

    @Test
    public void signUpStoresTheDetailsAndOpensSignIn() {
        Activity signUp = signUpScreen();
        assertEquals(SignUp.class, signUp.getClass());
        fill(signUp, "01712345678", "secret1", "secret1", true);

        assertEquals("Rahim", Phone.prefs().getString("name", ""));
        assertEquals("01712345678", Phone.prefs().getString("email", ""));
        assertEquals("secret1", Phone.prefs().getString("cnfpassword", ""));
        // The phone number is stored both as the email and as the refer code.
        assertEquals("01712345678", Phone.prefs().getString("refercode", ""));
        assertEquals(SignIn.class, Phone.next().getClass());
    }

    @Test
    public void wrongDetailsAreRefusedAndNothingIsStored() {
        Activity signUp = signUpScreen();
        // Pressing sign up on the untouched form gives the all-fields message.
        Phone.click(signUp, R.id.btn_signup);
        assertEquals("Please input all the fields", Phone.toast());
        fill(signUp, "01712345678", "secret1", "secret2", true);
        assertEquals("Please Enter A Valid phone number And Password", Phone.toast());
        // "short" matches its confirmation, yet it is refused with the same message as a mismatch.
        fill(signUp, "01712345678", "short", "short", true);
        assertEquals("Please Enter A Valid phone number And Password", Phone.toast());
        // A ten-digit number is refused, while the eleven-digit number used elsewhere passes.
        fill(signUp, "0171234567", "secret1", "secret1", true);
        assertEquals("Plese enter a valid phone number", Phone.toast());
        fill(signUp, "01712345678", "secret1", "secret1", false);
        assertEquals("Plese check the box", Phone.toast());
        // Clearing only the name, with everything else valid and the box ticked, brings back the
        // all-fields message.
        Phone.type(signUp, R.id.et_username, "");
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        Phone.click(signUp, R.id.btn_signup);
        assertEquals("Please input all the fields", Phone.toast());

        assertFalse(Phone.prefs().contains("email"));
        assertFalse(Phone.prefs().getBoolean("isregistered", false));
        // No refused attempt started a screen; signUpScreen had already consumed the intents from
        // its own navigation.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
