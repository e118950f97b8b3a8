/*
 * Checks that the heartbeats after start show the launch interstitial exactly once, counted by its
 * log marker, and that two more seconds of heartbeats add no second one.
 */
package com.example.gameweb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch interstitial. */
@RunWith(RobolectricTestRunner.class)
public class LaunchInterstitialTest {
    @Test
    public void theHeartbeatShowsOneInterstitialOnceOneIsReady() throws InterruptedException {
        new StartedApp();
        StartedApp.waitForHeartbeat(1500);
        assertEquals(1, StartedApp.countLogs("******* 播放插屏"));

        StartedApp.waitForHeartbeat(2000);
        assertEquals(1, StartedApp.countLogs("******* 播放插屏"));
    }
}
