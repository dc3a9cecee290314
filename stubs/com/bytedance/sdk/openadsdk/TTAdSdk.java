/*
 * Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk): the real SDK is not to be
 * had here. init keeps the config; loads are only served once a config with an app id was given.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static void init(Context context, final TTAdConfig config, final InitCallback callback) {
        sConfig = config;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    callback.success();
                } else {
                    callback.fail(4000, "app id is empty");
                }
            }
        });
    }

    static boolean isReady() {
        return sConfig != null && !TextUtils.isEmpty(sConfig.appId);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
