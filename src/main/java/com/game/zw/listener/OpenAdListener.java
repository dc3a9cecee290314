package com.game.zw.listener;

/**
 * 开屏广告回调接口
 */
public interface OpenAdListener {

    /**
     * 跳转
     */
    void jump();

    /**
     * 回调时间
     * @param millisUntilFinished 剩余毫秒数
     */
    void onAdTick(long millisUntilFinished);

    /**
     * 展示成功
     */
    void showSuccess();

    /**
     * 取消计时器
     */
    void cancelTimer();

    /**
     * 重置冷启动处于加载广告状态
     */
    void resetSplashAdLoad();

}
