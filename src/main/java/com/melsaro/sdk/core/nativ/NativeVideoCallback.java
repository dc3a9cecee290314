/*
 * Player state listener that bindMediaView gives to the video player; it forwards each event to
 * the ad's NativeADMediaListener when one is set, and on readiness also reports exposure.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.core.widget.PlayerStateListener;
import com.melsaro.sdk.util.ADError;

/**
 * 此类用于处理播放器回调消息。
 */
class NativeVideoCallback implements PlayerStateListener {
    final NativeADDataImpl ad;

    NativeVideoCallback(NativeADDataImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onVideoInit() {
        if (ad.mediaListener != null) {
            ad.mediaListener.onVideoInit();
        }
    }

    @Override
    public void onVideoReady(long duration) {
        if (ad.mediaListener != null) {
            ad.mediaListener.onVideoReady();
        }
        // 视频就绪时，如果容器可见且尚未曝光，则上报曝光
        if (isViewVisible(ad.adContainer) && ad.eventListener != null && !ad.exposed) {
            ad.eventListener.onADExposed();
            ad.exposed = true;
        }
    }

    private boolean isViewVisible(android.view.View view) {
        return ad.isViewVisible(view);
    }

    @Override
    public void onVideoError(ADError error) {
        if (ad.mediaListener != null) {
            ad.mediaListener.onVideoError(error);
        }
    }

    @Override
    public void onVideoLoaded() {
        // The player's duration is narrowed from long to int, or is 0 when there is no player.
        int videoDuration = ad.videoPlayer == null ? 0 : (int) ad.videoPlayer.getDuration();
        if (ad.mediaListener != null) {

            ad.mediaListener.onVideoLoaded(videoDuration);
        }

    }

    @Override
    public void onVideoLoading() {
        if (ad.mediaListener != null) {
            ad.mediaListener.onVideoLoading();
        }
    }

    @Override
    public void complete() {
        if (ad.mediaListener != null) {
            ad.mediaListener.onVideoCompleted();
        }
    }

    @Override
    public void pause() {
        if (ad.mediaListener != null) {
            ad.mediaListener.onVideoPause();
        }
    }

    @Override
    public void start() {
        if (ad.mediaListener != null) {
            ad.mediaListener.onVideoStart();
        }
    }
}
