/*
 * Runnable that starts video playback for an ad item through its videoHelper and passes the two
 * flags and the player listener on unchanged.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.core.widget.PlayerStateListener;

class VideoPlayTask implements Runnable {
    final NativeAdItem adItem;
    final boolean firstFlag;
    final boolean secondFlag;
    final PlayerStateListener listener;

    VideoPlayTask(NativeAdItem adItem, boolean firstFlag, boolean secondFlag, PlayerStateListener listener) {
        this.adItem = adItem;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A ContainerTouchListener built on this task lets touches on the video container reach
        // adItem.handleTouch.
        adItem.videoHelper.playVideo(adItem.adController, adItem.baseAdView, adItem.adModel, firstFlag, secondFlag, listener, new ContainerTouchListener(this));
    }

}
