/*
 * Keeps at most one full-screen rewarded video for ViooManager. loadAd takes the ad unit id from
 * the manifest meta-data key rewardId, and a successful load stores the ad and hooks mListener
 * onto it. openAd shows the ad and records the caller's callback. When the ad is dismissed or
 * fails to show, the listener tells that callback whether a reward was earned, drops the ad and
 * starts another load.
 */
package com.orange.admobmodule;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class ViooRewardNormal {
    private RewardedAd mRewardAd = null;
    private ViooRewardCallback mCallback = null;

    // 是否给与奖励
    private boolean mGiveReward = false;

    public void loadAd(){
        // The Activity stored by the manager's init serves both as the load context and as the
        // source of the package's meta-data.
        Activity context = ViooManager.getInstance().mActivity;
        String mAdId = "";

        // Any exception during the meta-data lookup leaves mAdId empty, which stops the load with
        // a log message.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            mAdId = info.metaData.getString("rewardId", "");
        }catch (Exception e){}

        if(mAdId.equals("")){
            Log.d(ViooManager.VIOOTAG, "**************** rewardId Id 为空 ****************");
            return;
        }

        // The request completes later on a callback; until then isAdReady reflects the previous
        // state of mRewardAd.
        RewardedAd.load(context, mAdId, new AdRequest.Builder().build(), new RewardedAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mRewardAd = null;
                Log.d(ViooManager.VIOOTAG,"**************** 激励视频 onAdFailedToLoad **************** error = " + loadAdError.toString());
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // mListener is set on every fresh ad; without it the dismissal would neither
                // report to the caller nor trigger a reload.
                mRewardAd = rewardedAd;
                mRewardAd.setFullScreenContentCallback(mListener);
                Log.d(ViooManager.VIOOTAG,"**************** 激励视频 onAdLoaded ****************");
            }
        });
    }

    public void openAd(ViooRewardCallback inCallback){
        // When no ad is loaded, the call does nothing and inCallback is never invoked.
        if(mRewardAd != null){
            // The flag starts false for each show, so only a reward granted during this show can
            // make onClose report true.
            mGiveReward = false;
            mCallback = inCallback;
            mRewardAd.show(ViooManager.getInstance().mActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // The SDK calls this when the viewer qualifies for the reward; the flag is
                    // read once the ad is dismissed.
                    mGiveReward = true;
                }
            });
        }
    }

    public boolean isAdReady(){
        return mRewardAd != null;
    }

    FullScreenContentCallback mListener = new FullScreenContentCallback(){
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Log.d(ViooManager.VIOOTAG,"******* 激励视频 onAdClicked *******");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Clearing the ad before reloading means isAdReady is false during onClose until the
            // new load succeeds.
            mRewardAd = null;
            loadAd();
            if(mCallback != null){
                mCallback.onClose(mGiveReward);
            }
            // Dropping the callback after use prevents it from being reported again by a later
            // event.
            mCallback = null;
            Log.d(ViooManager.VIOOTAG,"******* 激励视频 onAdDismissedFullScreenContent *******");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failed show reloads and tells the caller that no reward came.
            mRewardAd = null;
            loadAd();
            if(mCallback != null){
                mCallback.onClose(false);
            }
            mCallback = null;
            Log.d(ViooManager.VIOOTAG,"******* 激励视频 onAdFailedToShowFullScreenContent *******error = " + adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            Log.d(ViooManager.VIOOTAG,"******* 激励视频 onAdImpression *******");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            Log.d(ViooManager.VIOOTAG,"******* 激励视频 onAdShowedFullScreenContent *******");
        }
    };
}
