/*
 * Runnable posted on the debug path of onAdLoaded. It passes the controller, model, placeholder
 * drawable, state callback and touch listener to the splash's video player through a, then calls
 * startVideo.
 */
package com.melsaro.sdk.core.splash;

import android.view.View;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.PlayerStateListener;

class VideoStartTask implements Runnable {

    final SplashAd splashAd;
    final AdModel adModel;
    final PlayerStateListener callback;
    final View.OnTouchListener touchListener;

    VideoStartTask(SplashAd splashAd, AdModel adModel, PlayerStateListener callback, View.OnTouchListener touchListener) {
        this.splashAd = splashAd;
        this.adModel = adModel;
        this.callback = callback;
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        splashAd.videoPlayer.a(splashAd.adController, splashAd, adModel, splashAd.splashHolderDrawable, callback, touchListener);
        splashAd.videoPlayer.startVideo();
    }
}
