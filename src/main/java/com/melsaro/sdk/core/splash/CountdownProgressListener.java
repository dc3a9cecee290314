package com.melsaro.sdk.core.splash;

import com.melsaro.sdk.util.AdLogger;

class CountdownProgressListener implements com.melsaro.sdk.listener.VideoProgressListener {

    final SplashAd splashAd;

    CountdownProgressListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onTick(int progress, long position, long duration) {
        long remaining = duration - position;
        // Rounds up to whole seconds. For example, 4200 ms remaining gives round(4.7) = 5, and
        // exactly 4000 gives round(4.5) = 5.
        long remainingSec = Math.round((remaining + 500) / 1000f);
        AdLogger.logDebugIfEnabled(splashAd.logTag + "剩余时间 == " + remainingSec);
        if (remainingSec >= 0 && !splashAd.hasCustomView) {
            splashAd.countdownView.setText(String.format(splashAd.skipTextFormat, remainingSec));
        }

        if (splashAd.listener != null) {
            // Half-second buckets, so onADTick fires once per 500 ms bucket. The initial -1 in
            // lastTickBucket lets the first bucket through. A negative remaining time is reported
            // as 0.
            long bucket = remaining / 500;
            if (bucket >= 0 && bucket != splashAd.lastTickBucket) {
                splashAd.lastTickBucket = bucket;
                splashAd.listener.onADTick(remaining < 0 ? 0 : remaining);
            }
        }
    }
}
