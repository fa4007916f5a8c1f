package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserLandsOnSignIn() {
        Activity home = Phone.launch();
        assertTrue(home instanceof MainActivity);
        assertTrue(home.isFinishing());
        Activity screen = Phone.next();
        System.out.println("The launcher opened " + home.getClass().getSimpleName()
                + ", which showed " + screen.getClass().getSimpleName());
        assertEquals(SignIn.class, screen.getClass());
    }
}
