/*
 * Tests the manager's slot choice and callbacks on a bare activity, with slots put in by hand. An
 * interstitial is shown only from a ready slot, the close callback runs after each show, and the
 * slot loads again. A rewarded ad closed early reports false. onStart after an onStop that found
 * the app in the foreground reports nothing.
 */
package com.orange.admobmodule;

import static com.example.gameweb.StartedApp.countLogs;
import static com.example.gameweb.StartedApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.gameweb.StartedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the page's ad jobs rest on, with the manager's slots set by hand and no heartbeat. */
@RunWith(RobolectricTestRunner.class)
public class ViooManagerTest {
    private final ViooManager manager = ViooManager.getInstance();

    @Before
    public void setUp() {
        StartedApp.nameTheProcess();
        // Each test gives the shared singleton a newly built activity; the process name is set
        // first for the manager's foreground check.
        manager.mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void onlyAReadyInterstitialIsPickedAndEachCloseReloadsIt() {
        // Before MobileAds finishes starting up, the slots are still empty.
        assertFalse(manager.isInterstitialReady());
        manager.mInterstitial1 = new ViooInterstitial1();
        manager.mInterstitial2 = new ViooInterstitial2();
        List<String> closed = new ArrayList<>();
        assertFalse(manager.isInterstitialReady());
        // With neither slot ready nothing is shown, and the callback never runs.
        manager.showInterstitial(() -> closed.add("none ready"));
        idle();
        assertTrue(closed.isEmpty());

        // Only the second slot is loaded, so every show below must pick it.
        manager.mInterstitial2.loadAd();
        idle();
        assertTrue(manager.isInterstitialReady());
        // Five shows in a row work only because each close reloads the second slot; the checks
        // after the loop confirm it is ready again while the first is still empty.
        for (int i = 0; i < 5; i++) {
            manager.showInterstitial(() -> closed.add("closed"));
            idle();
        }
        assertEquals(Collections.nCopies(5, "closed"), closed);
        assertEquals(5, countLogs("播放插屏2"));
        assertEquals(0, countLogs("播放插屏1"));
        assertFalse(manager.mInterstitial1.isAdReady());
        assertTrue(manager.mInterstitial2.isAdReady());
    }

    @Test
    public void onlyAReadyRewardedAdIsPickedAndAnEarlyCloseReportsNoReward() {
        assertFalse(manager.isRewardVideoReady());
        manager.rewardInters = new ViooRewardInters();
        manager.rewardNormal = new ViooRewardNormal();
        assertFalse(manager.isRewardVideoReady());
        manager.rewardNormal.loadAd();
        idle();
        assertTrue(manager.isRewardVideoReady());

        List<Boolean> rewarded = new ArrayList<>();
        // rewardNormal is the only ready rewarded slot, so the show goes to it, and its listener
        // is then driven by hand.
        manager.showReward(rewarded::add);
        // The viewer closes the ad before the reward comes.
        manager.rewardNormal.mListener.onAdDismissedFullScreenContent();
        idle();
        // A single false means the early close is reported once, and no reward came before it.
        assertEquals(Collections.singletonList(false), rewarded);
        assertEquals(1, countLogs("播放插屏rewardNormal"));
        assertFalse(manager.rewardInters.isAdReady());
        assertTrue(manager.rewardNormal.isAdReady());
    }

    @Test
    public void onStartReportsNothingWhenOnStopFoundTheAppInTheForeground() {
        // Robolectric's ActivityManager lists the app's process in the foreground.
        manager.onStop();
        List<Long> reported = new ArrayList<>();
        manager.onStart(reported::add);
        // Nothing is reported, because the stop found the app in front, so there is no time away
        // to give.
        assertTrue(reported.isEmpty());
    }
}
