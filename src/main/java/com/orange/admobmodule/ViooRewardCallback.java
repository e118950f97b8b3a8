package com.orange.admobmodule;

// 激励视频广告的回调
public interface ViooRewardCallback { void onClose(boolean isRewarded); }
