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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** 一级插屏广告 */
public class ViooInterstitial1 {

    /** 广告是否正在播放中 */
    boolean isShowing = false;

    /**
     * Non-null only between a successful load and the dismissal or failed show of that ad.
     * isAdReady reports exactly this.
     */
    private InterstitialAd mInterstitialAd = null;

    /** 加载广告 */
    public void loadAd() {

       Activity mActivity = ViooManager.getInstance().mActivity;
        String id = "";
        // 从 meta-data 读取广告ID
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            id = appInfo.metaData.getString("interstitial1","");
        } catch (Exception ignored) {

        }

        if( id.equals("") ){
            Log.d(ViooManager.VIOOTAG, "**************** interstitial1 Id 为空 ****************");
            return;
        }

        // Cleared before the request so that isAdReady is false while the load is in flight.
        mInterstitialAd = null;

        // 加载广告
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(mActivity, id, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                mInterstitialAd = null;

                Log.d(ViooManager.VIOOTAG, "******* 图片插屏1 onAdFailedToLoad ******* error = " + loadAdError.toString() );

            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                mInterstitialAd = interstitialAd;

                // The shared listener is attached to each newly loaded ad.
                mInterstitialAd.setFullScreenContentCallback( mListener );

                Log.d(ViooManager.VIOOTAG, "******* 图片插屏1 onAdLoaded *******" );

            }
        });
    }

    /** 广告回调监听 */
    private FullScreenContentCallback mListener = new FullScreenContentCallback() {

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏1 onAdClicked *******");

        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            // A shown interstitial cannot be shown again, so it is dropped here.
            mInterstitialAd = null;

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏1 onAdDismissedFullScreenContent *******");
            isShowing = false;

            // 触发广告回调
            if( null != mCallback ){
                // The caller is told the ad closed before the next ad is requested.
                mCallback.onAdclosed();
            }
            // 重新预加载广告
            loadAd();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            super.onAdFailedToShowFullScreenContent(error);

            // As after a close, the caller is told and a new ad is requested.
            mInterstitialAd = null;

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏1 onAdFailedToShowFullScreenContent *******");

            if( null != mCallback ){
                mCallback.onAdclosed();
            }
            loadAd();

        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏1 onAdImpression *******");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏1 onAdShowedFullScreenContent *******");
            // True from the moment the ad is on screen until it is dismissed.
            isShowing = true;
        }


    };
    private ViooIntersCallback mCallback;

    /** 打开广告 */
    public void openAd( ViooIntersCallback mCallback ){

        // With no loaded ad this does nothing and never calls mCallback. Callers check isAdReady
        // first.
        if( null != mInterstitialAd ) {
            // Each open replaces the stored callback, so only the latest caller gets onAdclosed.
            this.mCallback = mCallback;

           Activity mActivity = ViooManager.getInstance().mActivity;
            mInterstitialAd.show(mActivity);

        }
    }

    /** 广告是否准备就绪 */
    public boolean isAdReady() {
        if( mInterstitialAd == null ) {
            return false;
        } else {
            return true;
        }
    }
}
