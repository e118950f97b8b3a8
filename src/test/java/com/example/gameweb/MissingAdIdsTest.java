/*
 * Removes the four full-screen ad-unit keys from the app's meta-data before MainActivity starts.
 * It then checks that neither kind of ad becomes ready and that the page is still answered at
 * once. showVideo shows a failure toast and reports no reward, and showIns reports the close
 * callback with 0.
 */
package com.example.gameweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.orange.admobmodule.ViooManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rewarded video and the interstitial when no ad is ready: an ad-unit id missing from the meta-data means that slot never loads. */
@RunWith(RobolectricTestRunner.class)
public class MissingAdIdsTest {
    @Test
    public void withoutFullScreenIdsNothingLoadsAndThePageIsAnsweredAtOnce() {
        // The keys are removed from Robolectric's package record before StartedApp builds the
        // activity, so the module's start already finds them gone.
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(BuildConfig.APPLICATION_ID).applicationInfo.metaData;
        for (String key : new String[] {"interstitial1", "interstitial2", "rewardId", "rewardIntersId"}) {
            metaData.remove(key);
        }
        StartedApp app = new StartedApp();
        assertFalse(ViooManager.getInstance().isInterstitialReady());
        assertFalse(ViooManager.getInstance().isRewardVideoReady());

        app.call("showVideo");
        assertEquals("Ad play failed", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:ZSDK.videoCall(false);", app.pageGot());

        app.call("showIns");
        assertEquals("javascript:ZSDK.intersCloseCallback(0);", app.pageGot());
    }
}
