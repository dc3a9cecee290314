package com.melsaro.sdk.activity;

import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener {
    final RewardBaseActivity activity;

    AdTouchListener(RewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        RewardBaseActivity rewardBaseActivity = this.activity;
        rewardBaseActivity.touchTracker.handleTouch(rewardBaseActivity.extraParams, event, rewardBaseActivity.adModel, v, RewardBaseActivity.rewardVideoListener);
        return true;
    }
}
