/*
 * Holds at most one rewarded-interstitial ad for ViooManager. loadAd reads the ad unit id from
 * manifest meta-data and requests an ad; the load callback keeps the ad and attaches mListener,
 * and openAd shows it. The reward listener and mListener share mGiveReward and mCallback. Once a
 * show starts, the caller learns through onClose whether a reward was earned when the ad is
 * dismissed or fails to show. The slot then drops the ad and loads the next one.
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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class ViooRewardInters {
    private ViooRewardCallback mCallback = null;
    private RewardedInterstitialAd mVideoInters = null;
    // 是否给奖励
    private boolean mGiveReward = false;
    // 预加载
    public void loadAd(){
        // The context comes from the manager singleton, so init must have stored an Activity
        // before any load runs.
        Activity context = ViooManager.getInstance().mActivity;

        String mAdId = "";

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any exception while reading the meta-data leaves the id empty, and the check below
            // then ends the load with a log line.
            mAdId = info.metaData.getString("rewardIntersId", "");
        }catch (Exception e){}

        if(mAdId.equals("")){
            Log.d(ViooManager.VIOOTAG, "**************** rewardIntersId Id 为空 ****************");
            return;
        }

        // Loading is asynchronous: mVideoInters keeps its old value until one of the callbacks
        // below runs.
        RewardedInterstitialAd.load(context, mAdId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mVideoInters = null;
                Log.d(ViooManager.VIOOTAG,"******* 视频插屏 onAdFailedToLoad *******Error = " + loadAdError.toString());
            }

            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                // The listener is attached to each newly loaded ad because all dismissal and
                // failure handling lives in mListener.
                mVideoInters = rewardedInterstitialAd;
                mVideoInters.setFullScreenContentCallback(mListener);
                Log.d(ViooManager.VIOOTAG,"******* 视频插屏 onAdLoaded *******");
            }
        });
    }

    // 展示广告：需要回调
    public void openAd(ViooRewardCallback inCallback){
        // With no loaded ad, nothing is shown and inCallback is never called.
        if(mVideoInters != null){
            // The reward flag is reset for each show so that a reward from an earlier ad cannot
            // carry over into this one.
            mGiveReward = false;
            mCallback = inCallback;
            mVideoInters.show(ViooManager.getInstance().mActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Set only when the SDK grants the reward; the dismissal callback reads it
                    // later.
                    mGiveReward = true;
                }
            });
        }

    }

    public boolean isAdReady(){
        return mVideoInters != null;
    }

    /**
     * Field initializers run when the object is constructed, so mListener exists before any load
     * callback can attach it.
     */
    FullScreenContentCallback mListener = new FullScreenContentCallback(){
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Log.d(ViooManager.VIOOTAG,"******* 视频插屏 onAdClicked *******");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // The ad is dropped and a reload is started before the callback runs, so isAdReady
            // reads false inside onClose until the new load completes. mCallback is cleared
            // afterwards so that a later event cannot report a second time.
            mVideoInters = null;
            loadAd();
            if(mCallback != null){
                mCallback.onClose(mGiveReward);
            }
            mCallback = null;
            Log.d(ViooManager.VIOOTAG,"******* 视频插屏 onAdDismissedFullScreenContent *******");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failed show reloads and tells the caller that no reward came.
            mVideoInters = null;
            loadAd();
            if(mCallback != null){
                mCallback.onClose(false);
            }
            mCallback = null;
            Log.d(ViooManager.VIOOTAG,"******* onAdFailedToShowFullScreenContent *******error = " + adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            Log.d(ViooManager.VIOOTAG,"******* onAdImpression *******");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            Log.d(ViooManager.VIOOTAG,"******* onAdShowedFullScreenContent *******");
        }
    };
}
