/*
 * Checks what showBanner leaves after two calls. There is one container, attached to the
 * activity's window and visible, holding a single AdView whose unit id is the banner id from the
 * manifest meta-data.
 */
package com.example.gameweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page shows the banner. */
@RunWith(RobolectricTestRunner.class)
public class ShowBannerTest {
    @Test
    public void showBannerAddsOneVisibleAdViewWithTheManifestsBannerId() {
        StartedApp app = new StartedApp();
        app.call("showBanner");
        // The repeated call must not add a second AdView, which the child count below checks.
        app.call("showBanner");

        ViewGroup container = app.controller.get().findViewById(com.orange.admobmodule.R.id.banner_container);
        // The container hangs under the activity's decor view, so it is part of the window rather
        // than a detached view.
        assertSame(app.controller.get().getWindow().getDecorView(), container.getRootView());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals("ca-app-pub-3940256099942544/6300978111", ((AdView) container.getChildAt(0)).getAdUnitId());
    }
}
