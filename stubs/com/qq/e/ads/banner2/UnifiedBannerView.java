/* Stand-in for the GDT ad SDK's banner view (com.qq.e...): the real SDK is not to be had here.
 * The view itself is the placeholder; it gets its colour and label once loadAD serves an ad. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.qq.e.comm.managers.StandInAds;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends TextView {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    // One placeholder never needs refreshing.
    public void setRefresh(int refresh) {
    }

    public void loadAD() {
        final AdError error = StandInAds.noAdError(posId);
        if (error != null) {
            handler.post(() -> listener.onNoAD(error));
            return;
        }
        StandInAds.style(this, posId);
        handler.post(listener::onADReceive);
        handler.post(listener::onADExposure);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
