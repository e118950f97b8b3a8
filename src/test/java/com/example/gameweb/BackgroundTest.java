package com.example.gameweb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page hears when the app leaves and comes back, and the time away is reported. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Test
    public void stopAndStartTellThePageAndReportTheSecondsAway() throws InterruptedException {
        StartedApp app = new StartedApp();

        StartedApp.leaveTheScreen(app.controller);
        StartedApp.idle();
        assertEquals("javascript:ZSDK.isInBackground(true);", app.pageGot());

        // ViooManager measures on the wall clock, in whole seconds.
        Thread.sleep(1100);
        StartedApp.comeBack(app.controller);
        StartedApp.idle();
        assertEquals("javascript:ZSDK.isInBackground(false);", app.pageGot());
        long away = StartedApp.countLogs("in background 1 s") + StartedApp.countLogs("in background 2 s");
        assertEquals(1, away);
    }
}
