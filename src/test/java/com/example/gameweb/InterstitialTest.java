package com.example.gameweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.orange.admobmodule.ViooManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page asks for an interstitial and hears when it closes. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void showInsPlaysAReadyInterstitialAndAnswersWhenItCloses() throws InterruptedException {
        StartedApp app = new StartedApp();
        // Lets the launch interstitial pass first, so that what follows is the page's own.
        StartedApp.waitForHeartbeat(1500);
        long dismissed = StartedApp.countLogs("onAdDismissedFullScreenContent");

        app.call("showIns");

        assertEquals(dismissed + 1, StartedApp.countLogs("onAdDismissedFullScreenContent"));
        assertEquals("javascript:ZSDK.intersCloseCallback(0);", app.pageGot());

        // Out of the foreground the ad fails to show: the page is still answered, and the slot loads again.
        StartedApp.leaveTheScreen(app.controller);
        StartedApp.idle();
        app.call("showIns");
        assertEquals("javascript:ZSDK.intersCloseCallback(0);", app.pageGot());
        assertTrue(ViooManager.getInstance().mInterstitial1.isAdReady());
        assertTrue(ViooManager.getInstance().mInterstitial2.isAdReady());
    }
}
