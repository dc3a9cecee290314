/*
 * Stand-in for the ad SDK's ad manager (com.bytedance.sdk.openadsdk): the real SDK is not to be
 * had here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // Nothing to ask for: the stand-in reads no device state and downloads nothing.
    }
}
