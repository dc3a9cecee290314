/*
 * Callbacks a template ad's host receives about video playback; every method is given the
 * NativeExpressADView concerned, and onVideoReady also carries the video's duration.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.util.ADError;

/**
 * 模板广告视频播放回调接口
 */
public interface NativeExpressMediaListener {
    void onVideoLoading(NativeExpressADView nativeExpressADView);
    void onVideoReady(NativeExpressADView nativeExpressADView, long duration);
    void onVideoInit(NativeExpressADView nativeExpressADView); // 视频初始化回调
    void onVideoError(NativeExpressADView nativeExpressADView, ADError error);
    void onVideoStart(NativeExpressADView videoView);
    void onVideoPause(NativeExpressADView videoView);
    void onVideoComplete(NativeExpressADView videoView);
}
