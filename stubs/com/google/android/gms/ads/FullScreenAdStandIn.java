// Stand-in for Google's Mobile Ads SDK, which is not served here: no network, callbacks posted to the main thread.
package com.google.android.gms.ads;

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

    /** A viewer who watches to the end and closes: shown, the reward where one is offered, then dismissed. */
    protected void present(final OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem());
            callback.onAdDismissedFullScreenContent();
        });
    }
}
