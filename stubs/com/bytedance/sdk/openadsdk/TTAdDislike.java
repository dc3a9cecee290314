/*
 * Stand-in for the ad SDK's dislike dialog (com.bytedance.sdk.openadsdk): the real SDK is not to
 * be had here. Only native ads hand one out, and the stand-in serves no native ads.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    void showDislikeDialog();

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
