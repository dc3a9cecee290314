/*
 * Toggles sound: passing the old volumeOn as the muted flag means on becomes muted, then the flag
 * flips and the icon is redrawn to match.
 */
package com.melsaro.sdk.activity;

import android.view.View;

class VolumeToggleListener implements View.OnClickListener {
    final RewardBaseActivity activity;

    VolumeToggleListener(RewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.videoPlayer.setMuted(this.activity.volumeOn);
        this.activity.volumeOn = !this.activity.volumeOn;
        this.activity.updateVolumeIcon();
    }
}
