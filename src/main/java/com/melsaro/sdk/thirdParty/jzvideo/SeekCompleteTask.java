/*
 * Runnable that, when run, calls onSeekComplete on the Jzvd held by the given JZMediaSystem,
 * skipping it when that is null.
 */
package com.melsaro.sdk.thirdParty.jzvideo;

class SeekCompleteTask implements Runnable {

    final JZMediaSystem mediaSystem;

    SeekCompleteTask(JZMediaSystem mediaSystem) {
        this.mediaSystem = mediaSystem;
    }

    @Override
    public void run() {
        Jzvd currentJzvd = mediaSystem.jzvd;
        if (currentJzvd != null) {
            currentJzvd.onSeekComplete();
        }
    }
}
