/*
 * Reacts to video player state for a splash ad. start records exposure, works out the room below
 * the video and calls layoutAndShow. onError reports a render error. complete marks the ad done,
 * reports the countdown end and dismisses unless a landing page is open. The other callbacks do
 * nothing.
 */
package com.melsaro.sdk.core.splash;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.PlayerStateListener;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;

// 视频播放状态回调
class VideoAdCallback implements PlayerStateListener {

    final SplashAd splashAd;
    final AdModel adModel;
    final int videoHeight;

    VideoAdCallback(SplashAd splashAd, AdModel adModel, int videoHeight) {
        this.splashAd = splashAd;
        this.adModel = adModel;
        this.videoHeight = videoHeight;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onProgress(long current) {

    }

    @Override
    public void onError(ADError error) {
        AdLogger.logErrorMessage(splashAd.logTag + "开屏广告视频播放出错");
        // Whatever error the player gives, the listener receives AD_MATERIAL_RENDER_ERROR.
        AdController.handleError(ADError.parseErr(ADError.AD_MATERIAL_RENDER_ERROR), splashAd.listener);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void complete() {
        // adComplete is set and the end is reported even when dismissal is held back by an open
        // landing page.
        splashAd.adComplete = true;
        splashAd.adController.reportCountdownEnd(splashAd.model);
        if (splashAd.landingPageOpen) {
            AdLogger.logDebug(splashAd.logTag + "落地页跳转中，广告暂时无法关闭");
        } else {
            splashAd.dismissAd();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
        // Exposure is tracked before layout.
        splashAd.adController.trackExposure(splashAd, adModel, splashAd.listener);
        // 视频开始播放
        int screenHeight = splashAd.realScreenHeight;
        int screenWidth = splashAd.screenWidth;
        // Container size is used when a container exists; otherwise screen size is used.
        int h = splashAd.container != null ? splashAd.container.getHeight() : screenHeight;
        int w = splashAd.container != null ? splashAd.container.getWidth() : screenWidth;
        // A height of 0 or below (not yet laid out), or one that reaches screenHeight, falls back
        // to realScreenHeight. For example, 2340 with a 1920 px video gives bottomOffset 420.
        int cumulativeHeight = h <= 0 || h >= splashAd.screenHeight ? splashAd.realScreenHeight : h;

        splashAd.bottomOffset = cumulativeHeight - videoHeight;
        splashAd.layoutAndShow(w, videoHeight, adModel.adsource);
    }
}
