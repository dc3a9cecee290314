/*
 * On each playback tick while the activity is not paused, updates the remaining seconds, the
 * circular progress and the bottom bar's visibility. While paused it leaves all of them unchanged.
 */
package com.melsaro.sdk.activity;

import android.view.View;

import com.melsaro.sdk.listener.VideoProgressListener;
import com.melsaro.sdk.util.AdLogger;

class RemainTimeListener implements VideoProgressListener {
    final RewardBaseActivity activity;

    RemainTimeListener(RewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.melsaro.sdk.listener.VideoProgressListener
    public void onCountdownTick(int percent, long currentPosition, long totalDuration) {
        if (!this.activity.paused) {
            // Integer division truncates and then one is added. For example, total 15000 and
            // position 700 leave 14300 ms, which shows 15; 0 ms left shows 1.
            this.activity.remainSeconds = ((totalDuration - currentPosition) / 1000) + 1;
            AdLogger.logDebugIfEnabled("剩余时间 == " + this.activity.remainSeconds);
            if (this.activity.remainSeconds >= 0) {
                this.activity.timeText.setText("" + this.activity.remainSeconds);
            }
            if (this.activity.backAllowed) {
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
            }
            // The bottom bar appears from the first tick when back is allowed, and otherwise once
            // playback passes 2000 ms.
            if (currentPosition > 2000) {
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
            }
            this.activity.circleProgress.setProgress(percent);
        } else {
            AdLogger.logDebugIfEnabled("视频已暂停，倒计时同步暂停");
        }
    }
}
