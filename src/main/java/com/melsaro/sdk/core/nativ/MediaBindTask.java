/*
 * Deferred form of the play step in bindMediaView: it keeps the flags worked out there and, when
 * run, hands them to the player along with the ad's controller, loader, model and a new touch
 * listener.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.core.widget.PlayerStateListener;

class MediaBindTask implements Runnable {
    final NativeADDataImpl owner;
    final boolean autoPlayMuted;
    final boolean autoPlay;
    final PlayerStateListener videoCallback;

    MediaBindTask(NativeADDataImpl owner, boolean autoPlayMuted, boolean autoPlay, PlayerStateListener videoCallback) {
        this.owner = owner;
        this.autoPlayMuted = autoPlayMuted;
        this.autoPlay = autoPlay;
        this.videoCallback = videoCallback;
    }

    @Override
    public void run() {
        owner.videoPlayer.playAdWithFlags(owner.adHelper, owner.loader, owner.adModel, autoPlayMuted,
                autoPlay, videoCallback, owner.createTouchListener());
    }
}
