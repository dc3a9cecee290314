/*
 * Maps player state events onto the reward activity. start reports exposure and shows the time and
 * volume controls, and onProgressUpdate sets the displayed duration. complete reports the finished
 * video and then shows the end card, while onError reports no ad and closes the screen. Loading,
 * pause, buffering and reset are ignored.
 */
package com.melsaro.sdk.activity;

import android.view.View;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.widget.PlayerStateListener;
import com.melsaro.sdk.util.ADError;

class RewardPlayerCallback implements PlayerStateListener {
    final RewardBaseActivity activity;

    RewardPlayerCallback(RewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void onLoading() {
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void start() {
        // exposureReported limits onADExposure to one call, while exposureCallback runs on every
        // start.
        if (RewardBaseActivity.rewardVideoListener != null && !this.activity.exposureReported) {
            RewardBaseActivity.rewardVideoListener.onADExposure();
            this.activity.exposureReported = true;
        }
        if (RewardBaseActivity.exposureCallback != null) {
            RewardBaseActivity.exposureCallback.call();
        }
        this.activity.videoStarted = true;
        this.activity.timeLayout.setVisibility(View.VISIBLE);
        this.activity.volumeLayout.setVisibility(View.VISIBLE);
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void complete() {
        if (RewardBaseActivity.rewardVideoListener != null) {
            RewardBaseActivity.rewardVideoListener.onVideoComplete();
        }
        // onVideoComplete is reported before showEndCard grants the reward.
        this.activity.showEndCard();
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void onProgressUpdate(long duration) {
        if (!this.activity.paused) {
            // The cast applies to the rounded millisecond value before the division, so 15000
            // becomes 15.
            this.activity.totalSeconds = (int) AdController.roundUpToSecond(duration) / 1000;
            this.activity.displaySeconds = this.activity.totalSeconds;
            this.activity.timeText.setText("" + this.activity.displaySeconds);
        }
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void pause() {
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void onError(ADError error) {
        if (RewardBaseActivity.rewardVideoListener != null) {
            RewardBaseActivity.rewardVideoListener.onNoAD(error);
        }
        // Finishing leads to onDestroy, which clears the static listener.
        this.activity.finish();
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void onBuffering() {
    }

    @Override // com.melsaro.sdk.core.widget.PlayerStateListener
    public void onReset() {
    }
}
