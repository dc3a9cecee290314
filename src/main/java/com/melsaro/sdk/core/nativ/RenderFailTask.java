/*
 * Runnable that reports a render failure of the item's ad view to the given listener, and does
 * nothing when the listener is null.
 */
package com.melsaro.sdk.core.nativ;

class RenderFailTask implements Runnable {
    final NativeAdItem adItem;
    final NativeExpressADListener listener;

    RenderFailTask(NativeAdItem adItem, NativeExpressADListener listener) {
        this.adItem = adItem;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null)
            listener.onRenderFail(adItem.adView);
    }
}
