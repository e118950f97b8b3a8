// Stand-in for Google's Mobile Ads SDK, which is not served here: no network, callbacks posted to the main thread.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAdStandIn {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        deliver(loadCallback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(rewardListener);
    }
}
