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

/** 二级插屏广告 */
public class ViooInterstitial2 {
    /**
     * True only between onAdShowedFullScreenContent and onAdDismissedFullScreenContent.
     */
    boolean isShowing = false;
    // 图片插屏广告
    private InterstitialAd mInterstitialAd = null;

    /** 加载广告 */
    public void loadAd() {

        Activity mActivity = ViooManager.getInstance().mActivity;
        String id = "";
        // 从 meta-data 读取广告ID
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the second slot's unit ID under the meta-data key "interstitial2". A missing
            // key falls back to the empty string.
            id = appInfo.metaData.getString("interstitial2","");
        } catch (Exception ignored) {

        }

        if( id.equals("") ){
            Log.d(ViooManager.VIOOTAG, "**************** interstitial2 Id 为空 ****************");
            return;
        }

        // 先把广告对象置空
        mInterstitialAd = null;

        // 加载广告
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(mActivity, id, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // 加载失败把广告对象置空
                mInterstitialAd = null;

                Log.d(ViooManager.VIOOTAG, "******* 图片插屏2 onAdFailedToLoad ******* error = " + loadAdError.toString() );

            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                mInterstitialAd = interstitialAd;

                // Each newly loaded ad gets the listener below, which drives the close callback
                // and the reload.
                mInterstitialAd.setFullScreenContentCallback( mListener );

                Log.d(ViooManager.VIOOTAG, "******* 图片插屏2 onAdLoaded *******" );

            }
        });
    }

    /** 广告回调监听 */
    private FullScreenContentCallback mListener = new FullScreenContentCallback() {

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏2 onAdClicked *******");

        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            // An interstitial is single-use, so the reference is cleared once it has been
            // dismissed.
            mInterstitialAd = null;

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏2 onAdDismissedFullScreenContent *******");
            isShowing = false;

            // 触发广告回调
            if( null != mCallback ){
                // The caller resumes before loadAd starts the next request.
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

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏2 onAdFailedToShowFullScreenContent *******");

            if( null != mCallback ){
                mCallback.onAdclosed();
            }
            loadAd();

        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏2 onAdImpression *******");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            Log.d(ViooManager.VIOOTAG, "******* 图片插屏2 onAdShowedFullScreenContent *******");
            isShowing = true;
        }

    };

    private ViooIntersCallback mCallback;

    /** 打开广告 */
    public void openAd( ViooIntersCallback mCallback  ){

        // With no loaded ad this is a no-op, and the callback passed in is neither stored nor
        // called.
        if( null != mInterstitialAd ) {
            // Only the most recent caller's callback is kept, and it is reused if the same ad
            // closes.
            this.mCallback = mCallback;

            Activity mActivity = ViooManager.getInstance().mActivity;
            mInterstitialAd.show(mActivity);

        }
    }

    /** 广告是否准备就绪 */
    public boolean isAdReady() {
        // Ready means an ad has loaded and has not yet been dismissed or failed to show.
        if( mInterstitialAd == null ) {
            return false;
        } else {
            return true;
        }
    }
}
