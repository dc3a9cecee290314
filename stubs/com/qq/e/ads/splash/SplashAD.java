/* Stand-in for the GDT ad SDK's splash ad (com.qq.e...): the real SDK is not to be had here.
 * It puts a placeholder in the container, ticks down from 5 s once a second, then dismisses. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.managers.StandInAds;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private static final long COUNTDOWN_MS = 5000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        final AdError error = StandInAds.noAdError(posId);
        if (error != null) {
            handler.post(() -> listener.onNoAD(error));
            return;
        }
        container.addView(StandInAds.placeholder(activity, posId), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final long expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
        handler.post(() -> listener.onADLoaded(expireTimestamp));
        handler.post(listener::onADPresent);
        handler.post(listener::onADExposure);
        for (long elapsed = 0; elapsed < COUNTDOWN_MS; elapsed += 1000) {
            final long left = COUNTDOWN_MS - elapsed;
            handler.postDelayed(() -> listener.onADTick(left), elapsed);
        }
        handler.postDelayed(listener::onADDismissed, COUNTDOWN_MS);
    }
}
