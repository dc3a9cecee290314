/*
 * Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk): the real SDK is not to be had
 * here. For a non-empty code id (after a successful init) it serves a placeholder ad; otherwise it
 * reports "no ad" through the listener's onError. Native loads always report onError. Every
 * callback is posted to the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int NO_AD = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean servable(AdSlot slot) {
        // Before a successful init (no app id) nothing is served, as with an empty code id.
        return TTAdSdk.isReady() && !TextUtils.isEmpty(slot.codeId);
    }

    /** The timeout is ignored: the placeholder arrives on the next main-loop turn. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!servable(slot)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(Placeholder.view(context, slot.codeId)));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, true);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener,
                             final boolean banner) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!servable(slot)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                listener.onNativeExpressAdLoad(Collections.singletonList(
                        new TTNativeExpressAd(context, slot, banner)));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!servable(slot)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadNativeAd(AdSlot slot, final NativeAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no native ad");
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
