/*
 * Stand-in for the ad SDK's express (template) ad (com.bytedance.sdk.openadsdk): the real SDK is
 * not to be had here. Used as banner or interstitial. render() posts onRenderSuccess with the
 * placeholder view (a banner also posts onAdShow); an interstitial is shown in a dialog by
 * showInteractionExpressAd. The listener is read when each post runs, since callers may set it
 * after render().
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.PlaceholderAd;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final boolean banner;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.slot = slot;
        this.banner = banner;
        view = Placeholder.view(context, slot.codeId);
    }

    // No carousel: there is only one placeholder.
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    // No dislike choice is ever offered.
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public int getInteractionType() {
        return Placeholder.INTERACTION_TYPE;
    }

    // Never a download ad, so the listener is never called.
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                if (banner) {
                    listener.onAdShow(view, Placeholder.INTERACTION_TYPE);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        PlaceholderAd.showDialog(activity, view, new Runnable() {
            @Override
            public void run() {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, Placeholder.INTERACTION_TYPE);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
