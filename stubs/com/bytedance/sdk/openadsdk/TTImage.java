/*
 * Stand-in for the ad SDK's native ad image (com.bytedance.sdk.openadsdk): the real SDK is not to
 * be had here.
 */
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    boolean isValid();

    String getImageUrl();

    int getWidth();
}
