package com.game.zw.listener;

/**
 * Callbacks for a video ad; same shape as the full-screen listener without the game-request flag.
 */
public interface VideoAdListener {

    /**
     * 广告超时
     * @param isTimeOut true 广告加载超时
     */
    void isAdTimeOut(boolean isTimeOut);
    /**
     * 关闭广告
     */
    void close();

    /**
     * 广告显示成功
     */
    void showSuccess();

    /**
     * 广告显示失败
     */
    void showFail();

}
