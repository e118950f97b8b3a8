package com.orange.admobmodule;

/** 广告结束回调 */
 public interface ViooIntersCallback {

   /** 广告播放结束回调 */
    void onAdclosed();

}
