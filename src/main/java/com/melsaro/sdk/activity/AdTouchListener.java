/*
 * Sends every touch on the ad's clickable views to the activity's AdController, along with the
 * extra parameters, event, ad model, view and static reward listener.
 */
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
        this.activity.touchTracker.handleTouch(this.activity.extraParams, event, this.activity.adModel, v, RewardBaseActivity.rewardVideoListener);
        // Returning true consumes the event, so these views get no normal click handling.
        return true;
    }
}
