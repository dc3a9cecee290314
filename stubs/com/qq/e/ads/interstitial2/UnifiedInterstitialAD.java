/* Stand-in for the GDT ad SDK's interstitial ad (com.qq.e...): the real SDK is not to be had here.
 * show() puts the placeholder in a dialog with a close button. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.StandInAds;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = StandInAds.noAdError(posId);
        if (error != null) {
            handler.post(() -> listener.onNoAD(error));
            return;
        }
        handler.post(listener::onADReceive);
    }

    public void show() {
        dialog = StandInAds.showDialog(activity, posId, listener::onADClosed);
        handler.post(listener::onADOpened);
        handler.post(listener::onADExposure);
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        close();
    }
}
