package com.orange.admobmodule;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Bottom banner laid over the activity's content. The container is built once and reused for every
 * show.
 */
public class ViooBanner {

    /** 广告占位View */
    private ViewGroup mBannerContainer;

    /** 显示Banner广告 */
    public void showBanner() {
        Activity mActivity = ViooManager.getInstance().mActivity;

        // The empty default makes a missing meta-data bundle, a missing key or a failed lookup all
        // end in the early return.
        String id = "";

        // 从 meta-data 读取广告ID
        try {

            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            id = appInfo.metaData.getString("bannerId","");

        } catch (Exception ignored) {

        }

        if( id.equals("") ){
            Log.d(ViooManager.VIOOTAG, "**************** banner Id 为空 ****************");
            return;
        }

        // The container lookup removes any earlier AdView first, so at most one banner is attached
        // at a time.
        mBannerContainer = getmBannerContainer();
        mBannerContainer.setVisibility( View.VISIBLE );

        AdView mAdView = new AdView(mActivity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId( id );
        // 加载广告
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(mListener);
        mBannerContainer.addView(mAdView);
    }

    /** 隐藏Banner广告 */
    public void hiddenBanner() {
        // Hiding only sets the container invisible. The AdView stays attached until the next show
        // or hide clears it.
        mBannerContainer = getmBannerContainer();
        mBannerContainer.setVisibility( View.INVISIBLE );
    }

    // 获取广告占位容器
    private ViewGroup getmBannerContainer() {
        if (null == mBannerContainer) {
            // 占位View的布局规则
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // An anchor of 0 turns CENTER_HORIZONTAL off for this view.
            adLayoutParams.addRule( RelativeLayout.CENTER_HORIZONTAL,0);

            Activity activity = ViooManager.getInstance().mActivity;

            final View banner_containerView = LayoutInflater.from( activity ).inflate(R.layout.banner_layout, null);

            // addContentView touches the view tree, so it is run on the UI thread. If called from
            // another thread it may run later than the lines below.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.addContentView(banner_containerView, adLayoutParams);
                }
            });

            // The lookup searches the inflated view itself, so it works even before the
            // runOnUiThread block has attached it.
            mBannerContainer = banner_containerView.findViewById(R.id.banner_container);
        }

        // 每一次重建广告前都把老的广告移除
        mBannerContainer.removeAllViews();

        return mBannerContainer;
    }

    /** Banner广告回调监听 */
    AdListener mListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();

            Log.d(ViooManager.VIOOTAG, "**************** banner onAdClicked ****************");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.d(ViooManager.VIOOTAG, "**************** banner onAdClosed ****************");

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            super.onAdFailedToLoad(adError);

            Log.d(ViooManager.VIOOTAG, "**************** banner onAdFailedToLoad ****************");
            // Going through getmBannerContainer also removes the AdView that failed.
            hiddenBanner();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            Log.d(ViooManager.VIOOTAG, "**************** banner onAdLoaded ****************");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Log.d(ViooManager.VIOOTAG, "**************** banner onAdOpened ****************");
        }

        @Override
        public void onAdSwipeGestureClicked() {
            super.onAdSwipeGestureClicked();
        }

    };
}
