package com.game.zw.listener;

/**
 * Callbacks for a full-screen ad; the two boolean methods report a flag rather than asking for
 * one.
 */
public interface FullAdListener {
    
    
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
    
    
    /**
     * 广告超时
     * @param isTimeOut true 广告加载超时
     */
    void isAdTimeOut(boolean isTimeOut);
    
    
    /**
     * 判断是否是游戏内的点击广告
     * @param isGameRequest true 游戏内请求广告
     */
    void isGameRequest(boolean isGameRequest);

}
