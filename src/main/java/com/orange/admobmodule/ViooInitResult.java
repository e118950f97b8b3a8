package com.orange.admobmodule;

/** 初始化广告返回 */
public interface ViooInitResult {

    /**
     * @param success 初始化是否成功
     */
    void isInitSuccess(boolean success);

}
