package com.example.gameweb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rewarded video watched to the end rewards the page. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    @Test
    public void showVideoWatchedToTheEndAnswersTrue() {
        StartedApp app = new StartedApp();
        app.call("showVideo");

        assertEquals("javascript:ZSDK.videoCall(true);", app.pageGot());

        // Out of the foreground the video fails to show: the page hears that no reward came.
        StartedApp.leaveTheScreen(app.controller);
        StartedApp.idle();
        app.call("showVideo");
        assertEquals("javascript:ZSDK.videoCall(false);", app.pageGot());
    }
}
