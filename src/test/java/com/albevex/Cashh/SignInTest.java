/*
 * Checks sign-in against the details SignUp stores. A matching phone and password with the box
 * ticked sets "islogin" and opens home, and each wrong case is refused with its own toast. The
 * helper signIn fills the form and presses login.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    static void signIn(Activity signIn, String phone, String password, boolean accept) {
        Phone.type(signIn, R.id.email, phone);
        Phone.type(signIn, R.id.password, password);
        ((CheckBox) signIn.findViewById(R.id.checkbox_for_accept)).setChecked(accept);
        Phone.click(signIn, R.id.btn_login);
    }

    @Test
    public void signedUpUserSignsInAndLandsHome() {
        // Signing up ends on SignIn, so Phone.next() returns the sign-in screen to fill.
        SignUpTest.fill(SignUpTest.signUpScreen(), "01712345678", "secret1", "secret1", true);
        signIn(Phone.next(), "01712345678", "secret1", true);

        assertTrue(Phone.prefs().getBoolean("islogin", false));
        assertEquals(MainActivity.class, Phone.next().getClass());
    }

    @Test
    public void wrongSignInsAreRefused() {
        Phone.launch();
        Activity signIn = Phone.next();
        // Before any sign-up nothing is stored, so even a well-formed sign-in is turned away.
        signIn(signIn, "01712345678", "secret1", true);
        assertEquals("Please SignUp First", Phone.toast());

        SignUpTest.fill(SignUpTest.signUpScreen(), "01712345678", "secret1", "secret1", true);
        signIn = Phone.next();
        signIn(signIn, "", "secret1", true);
        assertEquals("Please Enter your Login Phone", Phone.toast());
        signIn(signIn, "01712345678", "", true);
        assertEquals("Please Enter your Login Password", Phone.toast());
        signIn(signIn, "01712345678", "secret2", true);
        assertEquals("Email and Password Not Matched", Phone.toast());
        // Every field is right here, so only the unticked box is left to refuse this attempt.
        signIn(signIn, "01712345678", "secret1", false);
        assertEquals("Please Check The Box", Phone.toast());
        // None of the refused attempts set the login flag.
        assertFalse(Phone.prefs().getBoolean("islogin", false));
    }
}
