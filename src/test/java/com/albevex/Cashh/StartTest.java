/*
 * Checks where the launcher leads. A new user passes through MainActivity, which finishes at once,
 * to SignIn. A signed-in user stays home and is warned about the connection only when the network
 * state reports none.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserLandsOnSignIn() {
        Activity home = Phone.launch();
        assertTrue(home instanceof MainActivity);
        // MainActivity finished inside onCreate, so Phone.start never resumed it.
        assertTrue(home.isFinishing());
        Activity screen = Phone.next();
        // Prints the route taken to the test output; the assertion below is what actually checks
        // it.
        System.out.println("The launcher opened " + home.getClass().getSimpleName()
                + ", which showed " + screen.getClass().getSimpleName());
        assertEquals(SignIn.class, screen.getClass());
    }

    @Test
    public void loggedInUserLandsHomeAndHearsOfNoConnection() {
        Activity home = Phone.home();
        assertTrue(home instanceof MainActivity);
        assertTrue(!home.isFinishing());
        // Under Robolectric's default network state the home screen shows no warning.
        assertNotEquals("No Internet Connection", Phone.toast());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected mobile network makes the next launch show the warning.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        Phone.launch();
        assertEquals("No Internet Connection", Phone.toast());

        // a wifi-only tablet has no mobile network info
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Clears the earlier toast, so a null result proves this launch showed none.
        ShadowToast.reset();
        Phone.launch();
        assertEquals(null, Phone.toast());
    }
}
