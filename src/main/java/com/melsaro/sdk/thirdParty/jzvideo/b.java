package com.melsaro.sdk.thirdParty.jzvideo;

/**
 * Posted task that forwards seek completion to the media system's current Jzvd.
 */
class b implements Runnable {

    final JZMediaSystem a;

    b(JZMediaSystem mediaSystem) {
        this.a = mediaSystem;
    }

    @Override
    public void run() {
        // Read once into a local so the null check and the call see the same object.
        Jzvd currentJzvd = a.jzvd;
        if (currentJzvd != null) {
            currentJzvd.onSeekComplete();
        }
    }
}
