/*
 * Relays player state events to the ad item's video listener. The ready event also hides the
 * static image and reports an ad exposure, and the error event also switches the item to its error
 * display.
 */
package com.melsaro.sdk.core.nativ;

import android.view.View;

import com.melsaro.sdk.core.widget.PlayerStateListener;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;

class VideoEventCallback implements PlayerStateListener {
    final NativeAdItem adItem;

    VideoEventCallback(NativeAdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public void onVideoInit() {
        AdLogger.logDebug("onVideoInit");
        // Every relay uses the same guard, so a null videoListener or an invalid item drops the
        // event.
        if (adItem.videoListener != null && adItem.isValid()) {
            adItem.videoListener.onVideoInit(adItem.adView);
        }
    }

    @Override
    public void onVideoReady(long duration) {
        // Logs the player's duration next to the model's duration for comparison.
        AdLogger.logDebugIfEnabled("videoDuration =" + duration + "  adModel.duration" + adItem.adModel.duration);
        if (adItem.videoListener != null && adItem.isValid()) {
            adItem.videoListener.onVideoReady(adItem.adView, duration);
            AdLogger.logDebug("onVideoReady");
        }
        // Once the video is ready, the static image is taken out of the layout so the video shows
        // in its place.
        if (adItem.imageView != null) {
            adItem.imageView.setVisibility(View.GONE);
        }
        // Exposure for video ads is reported here, and unlike the video callbacks it does not
        // check isValid.
        if (adItem.listener != null) {
            adItem.listener.onADExposure(adItem.adView);
            AdLogger.logDebug("onADExposure");
        }
    }

    @Override
    public void onVideoError(ADError error) {
        AdLogger.logDebug("onVideoError");
        if (adItem.videoListener != null && adItem.isValid()) {
            adItem.videoListener.onVideoError(adItem.adView, error);
        }
        // showError runs whether or not a video listener received the error.
        adItem.showError();
    }

    @Override
    public void onVideoLoaded() {
        // The loaded event is only logged and makes no listener callback.
        AdLogger.logDebug("onVideoLoaded");
    }

    @Override
    public void onVideoLoading() {
        AdLogger.logDebug("onVideoLoading");
        if (adItem.videoListener != null && adItem.isValid()) {
            adItem.videoListener.onVideoLoading(adItem.adView);
        }
    }

    @Override
    public void complete() {
        AdLogger.logDebug("onVideoComplete");
        if (adItem.videoListener != null && adItem.isValid()) {
            adItem.videoListener.onVideoComplete(adItem.adView);
        }
    }

    @Override
    public void pause() {
        AdLogger.logDebug("onVideoPause");
        if (adItem.videoListener != null && adItem.isValid()) {
            adItem.videoListener.onVideoPause(adItem.adView);
        }
    }

    @Override
    public void start() {
        AdLogger.logDebug("onVideoStart");
        if (adItem.videoListener != null && adItem.isValid()) {
            adItem.videoListener.onVideoStart(adItem.adView);
        }
    }
}
