/*
 * Stand-in for the ad SDK's splash ad (com.bytedance.sdk.openadsdk): the real SDK is not to be had
 * here. Once a listener is set it posts onAdShow, then onAdTimeOver after a 3 s countdown; skip and
 * click never happen.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    private static final long COUNTDOWN_MILLIS = 3000;

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, Placeholder.INTERACTION_TYPE);
            }
        });
        Placeholder.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, COUNTDOWN_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
