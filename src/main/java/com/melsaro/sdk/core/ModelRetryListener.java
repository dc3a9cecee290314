/*
 * Bridges a NetworkMonitor check back to ModelAdView: an available network triggers the deferred
 * request for the stored ad type, otherwise a code-2 network error is posted.
 */
package com.melsaro.sdk.core;

import com.melsaro.sdk.NetworkListener;

class ModelRetryListener implements NetworkListener {
    final ModelAdView owner;
    final int adType;

    ModelRetryListener(ModelAdView modelAdView, int AdType) {
        this.owner=modelAdView;
        this.adType=AdType;
    }

    @Override
    public void onNetworkUnavailable() {
        owner.sendNoNetworkError();
    }

    @Override
    public void onNetworkAvailable() {
        owner.requestAd(adType);
    }
}
