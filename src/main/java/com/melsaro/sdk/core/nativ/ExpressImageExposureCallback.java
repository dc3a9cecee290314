/*
 * Passed to trackExposure by ExpressImageLoadListener; when called, it reports an exposure of the
 * item's ad view to the listener if one is set.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.listener.Callback2;

class ExpressImageExposureCallback implements Callback2 {
    final ExpressImageLoadListener owner;

    ExpressImageExposureCallback(ExpressImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        if (owner.adItem.listener != null) {
            owner.adItem.listener.onADExposure(owner.adItem.adView);
        }
    }
}
