/*
 * Builds MainActivity step by step under Robolectric and checks what onCreate and the module set
 * up. These are the asset page loaded, JavaScript on, the bridge registered under its name, the
 * module holding the activity, and all four full-screen slots ready once posted work has run.
 * Recreating the activity then checks that the module is started again and now holds the new
 * instance.
 */
package com.example.gameweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.orange.admobmodule.ViooManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app starts with its page, its bridge and every ad slot loading. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startLoadsThePageRegistersTheBridgeAndLoadsEveryAdSlot() {
        // Only create() runs here, so the loaded URL is checked before the activity starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        WebView webView = controller.get().findViewById(R.id.wv_webview);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());

        controller.start().resume().visible();
        // Runs the work posted during start, so the slots' loads can finish before the ready
        // checks.
        StartedApp.idle();

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME) instanceof JsInterface);
        ViooManager manager = ViooManager.getInstance();
        assertSame(controller.get(), manager.mActivity);
        assertTrue(manager.mInterstitial1.isAdReady());
        assertTrue(manager.mInterstitial2.isAdReady());
        assertTrue(manager.rewardInters.isAdReady());
        assertTrue(manager.rewardNormal.isAdReady());

        // Built again, as on a configuration change, the activity starts the module again.
        controller.recreate();
        StartedApp.idle();
        assertSame(controller.get(), manager.mActivity);
        // The result is two because ShadowLog keeps the first creation's init line alongside the
        // second one.
        assertEquals(2, StartedApp.countLogs("ad init true"));
    }
}
