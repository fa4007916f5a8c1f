/*
 * Checks the video screen. Each watched video earns points, and after eleven the bonus can be
 * collected once, paying half a dollar and storing when the next round opens.
 */
package com.albevex.Cashh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {

    @Test
    public void watchingEarnsPoints() {
        Activity watch = Phone.open(R.id.btn_watchvideo);
        Phone.click(watch, R.id.watchads);
        Phone.click(ShadowDialog.getLatestDialog(), R.id.collectid);
        // Running 61 s of main-looper time lets the reward scheduled by collect land before the
        // balance is read.
        Phone.waitSeconds(61);
        // One video pays 8 points.
        assertEquals(8, Phone.prefs().getInt("point", 0));
        assertEquals(1, Phone.prefs().getInt("watchadscount", 0));
    }

    @Test
    public void afterElevenRoundsTheBonusIsPaidOnce() {
        // With 11 already watched, the next watch shows the bonus section.
        Phone.prefs().edit().putInt("watchadscount", 11).apply();
        Activity watch = Phone.open(R.id.btn_watchvideo);
        Phone.click(watch, R.id.watchads);
        assertEquals(View.VISIBLE, watch.findViewById(R.id.layoutforbonus).getVisibility());

        Phone.click(watch, R.id.getbonus);
        Dialog bonus = ShadowDialog.getLatestDialog();
        Phone.click(bonus, R.id.collectid);
        // Only 30 s have passed, so the bonus is still pending when tapped again; the tap is
        // refused and no second dialog appears.
        Phone.waitSeconds(30);
        Phone.click(watch, R.id.getbonus);
        assertEquals("No more for now", Phone.toast());
        assertSame(bonus, ShadowDialog.getLatestDialog());

        // 91 more seconds, 121 in all, let the bonus land.
        Phone.waitSeconds(91);
        assertEquals(0.5f, Phone.prefs().getFloat("dollarcount", 0), 0);
        // A non-empty "watchtime" means MainActivity will reset the video counters once that time
        // has passed.
        assertNotEquals("", RuntimeEnvironment.getApplication()
                .getSharedPreferences("watchtime", Context.MODE_PRIVATE).getString("watchtime", ""));
        // After the bonus has been paid, further taps are still refused.
        Phone.click(watch, R.id.getbonus);
        assertEquals("No more for now", Phone.toast());
        assertSame(bonus, ShadowDialog.getLatestDialog());
    }
}
