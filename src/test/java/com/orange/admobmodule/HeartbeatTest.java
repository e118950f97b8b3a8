/*
 * Drives the heartbeat's counter by hand instead of waiting through real ticks. After the launch
 * interstitial has passed, the test swaps in an empty first interstitial slot. It sets the counter
 * one short of 30, so the next tick refills empty slots, and then one short of 90, the app's
 * interval, so the next tick shows an interstitial.
 */
package com.orange.admobmodule;

import static com.example.gameweb.StartedApp.countLogs;
import static com.example.gameweb.StartedApp.waitForHeartbeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.gameweb.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heartbeat's upkeep, with the app's 90 s interval; the counter is set rather than waited for. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
    @Test
    public void everyThirtyTicksEmptySlotsLoadAndEachIntervalAnInterstitialShows() throws InterruptedException {
        new StartedApp();
        // Lets the launch interstitial pass first.
        waitForHeartbeat(1500);
        ViooManager manager = ViooManager.getInstance();
        // A new, unloaded slot replaces the one loaded at start, so the refill has something to
        // do.
        manager.mInterstitial1 = new ViooInterstitial1();
        assertFalse(manager.mInterstitial1.isAdReady());

        // One tick after 29 the counter reaches 30, so a 1.5 s wait covers the refill.
        ViooManager.timerCounter = 29;
        waitForHeartbeat(1500);
        assertTrue(manager.mInterstitial1.isAdReady());

        long shown = countLogs("******* 播放插屏");
        // One tick after 89 gives 90, the interval MainActivity passes, so exactly one more
        // interstitial marker is expected.
        ViooManager.timerCounter = 89;
        waitForHeartbeat(1500);
        assertEquals(shown + 1, countLogs("******* 播放插屏"));
    }
}
