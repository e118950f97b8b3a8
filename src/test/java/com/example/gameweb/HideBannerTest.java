/*
 * Checks that hiddenBanner, called after showBanner, leaves the banner container in place but
 * invisible. Each page call goes through the bridge on its own thread and is followed by a
 * main-looper run.
 */
package com.example.gameweb;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page hides the banner. */
@RunWith(RobolectricTestRunner.class)
public class HideBannerTest {
    @Test
    public void hiddenBannerMakesTheContainerInvisible() {
        StartedApp app = new StartedApp();
        app.call("showBanner");
        app.call("hiddenBanner");

        View container = app.controller.get().findViewById(com.orange.admobmodule.R.id.banner_container);
        assertEquals(View.INVISIBLE, container.getVisibility());
    }
}
