/*
 * Checks that the help, privacy and how-to links on the sign-in and sign-up screens open their web
 * pages once the database has answered, and that they open nothing before it has.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpLinksTest {

    /**
     * Takes the next started intent from the application's queue, so each call consumes the intent
     * its own click started.
     */
    static void assertOpens(Activity screen, int link, String url) {
        Phone.click(screen, link);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void linksOpenTheDatabasesUrls() {
        // With no login stored, launching goes through MainActivity to SignIn. Phone.start idles
        // the main looper, which lets the database answer that DatabaseReference posts there
        // arrive.
        Phone.launch();
        Activity signIn = Phone.next();
        assertOpens(signIn, R.id.privacy, "https://example.com/privacy");
        assertOpens(signIn, R.id.needhelp, "https://example.com/help");
        assertOpens(signIn, R.id.howtouse, "https://example.com/how-to-work");

        Activity signUp = SignUpTest.signUpScreen();
        assertOpens(signUp, R.id.needhelp1, "https://example.com/help");
        assertOpens(signUp, R.id.howtouse1, "https://example.com/how-to-work");
    }

    @Test
    public void aLinkTappedBeforeTheDatabaseAnswersOpensNothing() {
        // buildActivity().create() never idles the main looper, so the posted database answer has
        // not yet run when the link is clicked.
        Robolectric.buildActivity(SignIn.class).create().get().findViewById(R.id.privacy).performClick();
        Robolectric.buildActivity(SignUp.class).create().get().findViewById(R.id.needhelp1).performClick();
        // Only the latest toast is read, which is the one from the sign-up link.
        assertEquals("Please Wait...", Phone.toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
