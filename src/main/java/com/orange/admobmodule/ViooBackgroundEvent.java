package com.orange.admobmodule;

/** 后台事件 */
public interface ViooBackgroundEvent {
  /**
   * 监听后台切换到前台事件
   * @param time 退到后台以来的时间长度
   */
  void inBackgroundTime(long time);

}
