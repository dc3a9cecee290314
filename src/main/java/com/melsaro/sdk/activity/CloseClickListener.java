/*
 * Handles the close icon: tells the static reward listener that the ad closed, if one is set, and
 * then finishes the activity.
 */
package com.melsaro.sdk.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RewardBaseActivity activity;

    CloseClickListener(RewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (RewardBaseActivity.rewardVideoListener != null) {
            RewardBaseActivity.rewardVideoListener.onADClose();
        }
        this.activity.finish();
    }
}
