/*
 * Stand-in helper for the ad SDK (com.bytedance.sdk.openadsdk): the real SDK is not to be had here.
 * Not part of the SDK's surface; it holds what the stand-in ads share: main-thread posting and the
 * placeholder view.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import standin.PlaceholderAd;

final class Placeholder {
    // A non-download interaction type (4 would mean an app download).
    static final int INTERACTION_TYPE = 2;

    private Placeholder() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static TextView view(Context context, String codeId) {
        return PlaceholderAd.view(context, 0xFFE65100, "TT 广告 " + codeId);
    }
}
