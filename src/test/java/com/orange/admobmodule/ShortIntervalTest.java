/*
 * Starts the module on a plain activity with no launch interstitial and a 60 s interval, then
 * waits until an interstitial is ready. It checks that the tick taking the counter to 60 shows
 * nothing.
 */
package com.orange.admobmodule;

import static com.example.gameweb.StartedApp.countLogs;
import static com.example.gameweb.StartedApp.idle;
import static com.example.gameweb.StartedApp.waitForHeartbeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The heartbeat's floor: an interval of 60 s or less never repeats an interstitial. */
@RunWith(RobolectricTestRunner.class)
public class ShortIntervalTest {
    @Test
    public void anIntervalOfSixtyNeverShowsAnInterstitial() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // false turns the launch interstitial off, so any marker logged here could only come from
        // the interval.
        ViooManager.getInstance().initWithLaunchInters(activity, false, 60, success -> { });
        idle();
        assertTrue(ViooManager.getInstance().isInterstitialReady());

        ViooManager.timerCounter = 59;
        waitForHeartbeat(1500);
        assertEquals(0, countLogs("******* 播放插屏"));
    }
}
