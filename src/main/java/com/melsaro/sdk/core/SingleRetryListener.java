/*
 * Forwards NetworkMonitor results to SingleAdView, whose flags decide whether an available network
 * starts the fetch and whether an unavailable one posts a code-2 error.
 */
package com.melsaro.sdk.core;

import com.melsaro.sdk.NetworkListener;

class SingleRetryListener implements NetworkListener {
    final SingleAdView owner;
    final int adType;

    SingleRetryListener(SingleAdView singleAdView, int AdType) {
        this.owner = singleAdView;
        this.adType = AdType;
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
