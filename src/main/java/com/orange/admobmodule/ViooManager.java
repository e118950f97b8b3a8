/*
 * Runs an AdMob integration as one shared instance. initWithLaunchInters stores the Activity and
 * starts the SDK. Once the SDK reports completion, it creates a banner and preloads two
 * interstitial slots, a rewarded-interstitial slot and a rewarded slot. The show methods collect
 * the slots whose isAdReady is true, pick one at random and open it on the UI thread. A one-second
 * timer task uses the same slot fields and static flags to show a launch interstitial once, retry
 * missing loads every 30 ticks and show periodic interstitials. onStop and onStart store, then
 * report, how long the app stayed in the background.
 */
package com.orange.admobmodule;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViooManager {

    public static String VIOOTAG = "**-VIOO-**";
    // Activity承载
    public Activity mActivity = null;
    // Banner 广告
    public ViooBanner mBanner = null;
    // 插屏广告
    public ViooInterstitial1 mInterstitial1 = null;
    // 插屏广告
    public ViooInterstitial2 mInterstitial2 = null;
    // 激励插屏广告
    public ViooRewardInters rewardInters = null;
    // 激励视频广告
    public ViooRewardNormal rewardNormal = null;

    // 应用是否在前台
    private boolean isCurrentRunningForeground = true;

    // 是否需要展示启动插屏
    static boolean isOpenedLaunchInters = false;

    // 单例模式
    private static ViooManager mSingleton = null;
    /**
     * The first call creates the instance. The null test is repeated inside the class lock, so two
     * threads that both pass the outer test still end up sharing one object.
     */
    public static ViooManager getInstance()
    {
        if(mSingleton == null)
        {
            synchronized (ViooManager.class)
            {
                if(mSingleton == null)
                {
                    mSingleton = new ViooManager();
                }
            }
        }
        return mSingleton;
    }

    // 定时器
    private static Timer timer = new Timer();
    // A TimerTask can be scheduled only once, so a later init keeps the heartbeat already running.
    private static boolean isTimerStarted = false;
    // 计数器
    static int timerCounter = 0;
    // 插屏广告的间隔时间
    private Integer mTimeInterval = -100;

    // 初始化方法
    public void initWithLaunchInters(final Activity context, Boolean isLaunchInters, Integer time, final ViooInitResult result){
        // The Activity is stored before the SDK starts because every slot's loadAd reads it
        // through getInstance().mActivity. ViooTools keeps its own static copy for toasts and
        // music.
        mActivity = context;
        ViooTools.mActivity = context;
        // 初始化Admob SDK
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Everything below runs only after the SDK reports completion. Until then all slot
                // fields stay null, so the show methods do nothing and the ready checks return
                // false. result is only ever given true, and only from here.
                Log.d(ViooManager.VIOOTAG,"谷歌广告初始化成功");
                // 创建Banner
                mBanner = new ViooBanner();
                // 创建插屏
                mInterstitial1 = new ViooInterstitial1();
                // 预加载
                mInterstitial1.loadAd();
                // 创建插屏
                mInterstitial2 = new ViooInterstitial2();
                // 预加载
                mInterstitial2.loadAd();
                // 创建激励插屏
                rewardInters = new ViooRewardInters();
                // 预加载
                rewardInters.loadAd();
                // 创建激励视频
                rewardNormal = new ViooRewardNormal();
                // 预加载
                rewardNormal.loadAd();
                // 启动定时器，1s心跳
                if(!isTimerStarted) timer.schedule(ttask, 100,1000);
                // Running init again replaces every slot object and takes the new launch flag and
                // interval. The task that is already scheduled reads these on its next tick.
                isTimerStarted = true;
                // 是否展示启动插屏广告
                isOpenedLaunchInters = isLaunchInters;
                // 启动广告间隔时间
                mTimeInterval = time;
                // 返回初始化结果
                result.isInitSuccess(true);
            }
        });
    }

    /***************************  Banner 广告相关  ******************************/
    // 展示Banner广告
    public void showBanner()
    {
        // Before init completes, mBanner is null and the call is ignored.
        if(mBanner == null) return;
        mBanner.showBanner();
    }
    // 隐藏Banner广告
    public void hiddenBanner()
    {
        if(mBanner == null) return;
        mBanner.hiddenBanner();
    }


    /***************************  插屏广告相关  ******************************/
    // 检查插屏可否正常展示
    public boolean isInterstitialReady(){
        // Until init completes the slots are null and count as not ready.
        boolean haveInterstitial1 = mInterstitial1 != null && mInterstitial1.isAdReady();
        boolean haveInterstitial2 = mInterstitial2 != null && mInterstitial2.isAdReady();

        // True when at least one interstitial slot could be opened right now; showInterstitial
        // applies the same test to each slot.
        return haveInterstitial1 || haveInterstitial2;
    }

    // 展示插屏广告（随机）
    public void showInterstitial(final ViooIntersCallback callback)
    {
        // Names of the ready slots are collected so that the random pick only chooses among ads
        // that can open.
        ArrayList<String> mLists = new ArrayList<String>();
        if(mInterstitial1 != null && mInterstitial1.isAdReady())
        {
            mLists.add("mInterstitial1");
        }
        if(mInterstitial2 != null && mInterstitial2.isAdReady())
        {
            mLists.add("mInterstitial2");
        }

        // With nothing ready the method returns without touching callback, so onAdclosed never
        // fires in that case.
        if(mLists.size() == 0) return;

        // Scales Math.random() into 100000..999999 and takes it modulo the list size. For example,
        // 0.5 gives (0.5*9+1)*100000 = 550000, and 550000 % 2 = 0 picks the first name.
        int index = (int)((Math.random() * 9 + 1) * 100000) % mLists.size();
        final String chosen = mLists.get(index);

        // The choice is made on the calling thread, which may be the timer thread, but openAd
        // always runs on the UI thread of mActivity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(chosen.equals("mInterstitial1"))
                {
                    mInterstitial1.openAd(callback);
                    Log.d(VIOOTAG,"******* 播放插屏1 *******");
                }
                else
                {
                    mInterstitial2.openAd(callback);
                    Log.d(VIOOTAG,"******* 播放插屏2 *******");
                }
            }
        });
    }


    /***************************  激励视频广告相关  ******************************/
    // 检查激励视频可否正常展示
    public boolean isRewardVideoReady() {
        boolean haveRewardNormal = rewardNormal != null && rewardNormal.isAdReady();
        boolean haveRewardInters = rewardInters != null && rewardInters.isAdReady();

        // Either rewarded slot being loaded is enough to report ready.
        return haveRewardNormal || haveRewardInters;
    }

    //激励视频打开
    public void showReward(final ViooRewardCallback callback){
        // 获取 ArrayList
        final ArrayList<String> mLists = new ArrayList<String>();
        // rewardInters is added first, so when both slots are ready, index 0 names rewardInters.
        // When neither is ready, callback.onClose is never called.
        if(rewardInters != null && rewardInters.isAdReady())
        {
            mLists.add("rewardInters");
        }
        if(rewardNormal != null && rewardNormal.isAdReady())
        {
            mLists.add("rewardNormal");
        }
        // 没有缓存
        if(mLists.size() == 0) return;
        // 获取索引
        int index = (int)((Math.random() * 9 + 1) * 100000) % mLists.size();
        final String chosen = mLists.get(index);
        // 展示广告
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(chosen.equals("rewardInters"))
                {
                    rewardInters.openAd(callback);
                    Log.d(VIOOTAG,"******* 激励视频rewardInters *******");
                }
                else
                {
                    rewardNormal.openAd(callback);
                    Log.d(VIOOTAG,"******* 播放插屏rewardNormal *******");
                }
            }
        });
    }


    /*************************** 其他功能 **********************************/
    // 每秒进入一次
    private TimerTask ttask = new TimerTask() {
        // Runs on the Timer's own thread once per second and reads the same slot fields that the
        // UI thread and the ad callbacks write.
        @Override
        public void run() {
            // 1s累加一次
            timerCounter += 1;
            // 超过7777以后，计数器归0
            if(timerCounter > 7777) timerCounter = 0;

            // 如果应用刚启动，则开启插屏广告
            if(isOpenedLaunchInters && isInterstitialReady()){
                // The flag is cleared before showing, so the launch interstitial is attempted only
                // once. Until some interstitial is ready, the check repeats on every tick.
                isOpenedLaunchInters = false;
                showInterstitial(new ViooIntersCallback() {
                    @Override
                    public void onAdclosed() {}
                });
            }

            // 每30秒尝试获取广告
            if(timerCounter % 30 == 0){
                // On ticks 30, 60, ... and on the reset value 0, each non-null slot without a
                // loaded ad starts a new load on the UI thread. Slots that already hold an ad are
                // left alone.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mInterstitial1 != null && !mInterstitial1.isAdReady()) mInterstitial1.loadAd();
                        if(mInterstitial2 != null && !mInterstitial2.isAdReady()) mInterstitial2.loadAd();
                        if(rewardInters != null && !rewardInters.isAdReady()) rewardInters.loadAd();
                        if(rewardNormal != null && !rewardNormal.isAdReady()) rewardNormal.loadAd();
                    }
                });
            }

            // 每N秒循环展现一次
            if(mTimeInterval > 60 && timerCounter % mTimeInterval == 0){
                // Periodic ads need an interval above 60, so the initial -100 keeps them off until
                // init supplies one. With 90, ads fire at 90, 180, ..., 7740, then at 0 when 7778
                // resets the counter, and again at multiples of 90 counted from 0.
                showInterstitial(new ViooIntersCallback() {
                    @Override
                    public void onAdclosed() {

                    }
                });
            }
        }
    };

    // 回调App在后台停留的时间（秒）
    public void onStart(ViooBackgroundEvent event)
    {
        // Reports only when the last onStop found the app in the background. Only onStop changes
        // this flag, so two onStart calls with no onStop between them report the same stored time
        // twice. The value is whole seconds since that time; a missing key reads as 0.
        if(!isCurrentRunningForeground) {
            SharedPreferences sp = mActivity.getSharedPreferences("appEnterBackgroundTime", Context.MODE_PRIVATE);
            Long configTime = sp.getLong("appEnterBackgroundTime", 0);
            Long currentTime = System.currentTimeMillis() / 1000;
            event.inBackgroundTime(currentTime - configTime);
        }
    }
    // 记录App进入后台的时间
    public void onStop(){
        // Stores the time only when no foreground process of this app is found, so stopping one
        // Activity while the app stays in front records nothing.
        isCurrentRunningForeground = isRunningForeground();
        if(isCurrentRunningForeground) return;

        Long currentTime = System.currentTimeMillis() / 1000;

        SharedPreferences sp = mActivity.getSharedPreferences("appEnterBackgroundTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("appEnterBackgroundTime", currentTime);
        // commit writes synchronously, so the timestamp is saved before onStop returns.
        editor.commit();
    }
    public boolean isRunningForeground() {

        ActivityManager activityManager = (ActivityManager) mActivity
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager
                .getRunningAppProcesses();
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            // Returns true only if a running process with foreground importance has the same name
            // as this app's process; otherwise it returns false.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(mActivity.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
