/*
 * Checks that the invite screen shows the stored refer code, and that Refer Now sends a plain-text
 * share holding that code, the store listing and the how-to link.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void referNowSharesTheReferCodeAndLinks() {
        Activity invite = Phone.open(R.id.btn_invite);
        // The code is the "refercode" value that Phone.home() seeds, which here equals the phone
        // number.
        assertEquals("01712345678", ((TextView) invite.findViewById(R.id.tv_refercode)).getText().toString());

        Phone.click(invite, R.id.btn_refernow);
        // The share is the next intent the application started after the click.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Used My Refer Code:01712345678"));
        assertTrue(text.contains("details?id=com.Cashh.Cashh"));
        assertTrue(text.contains("How to work:https://example.com/how-to-work"));
    }
}
