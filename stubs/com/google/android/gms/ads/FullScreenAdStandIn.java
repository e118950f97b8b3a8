// Stand-in for Google's Mobile Ads SDK, which is not served here: no network, callbacks posted to the main thread.
package com.google.android.gms.ads;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

/** What the stand-in's three full-screen ad kinds share; the real SDK has no such class. */
public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback callback;

    /** Every load with a unit id delivers a new ad, later, on the main thread. */
    protected static <AdT> void deliver(final AdLoadCallback<AdT> loadCallback, final AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * A viewer who watches to the end and closes: shown, the reward where one is offered, then dismissed.
     * While the app is out of the foreground no ad can show, and the show fails.
     */
    protected void present(final OnUserEarnedRewardListener rewardListener) {
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(app);
        final boolean inForeground = app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!inForeground) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem());
            callback.onAdDismissedFullScreenContent();
        });
    }
}
