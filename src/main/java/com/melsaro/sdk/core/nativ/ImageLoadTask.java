/*
 * Runnable that loads the first image of the ad model into the item's image view and reports the
 * outcome to the given request listener.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.thirdParty.glide.request.RequestListener;

class ImageLoadTask implements Runnable {
    final NativeAdItem adItem;
    final RequestListener listener;

    ImageLoadTask(NativeAdItem adItem, RequestListener listener) {
        this.adItem = adItem;
        this.listener = listener;
    }

    @Override
    public void run() {
        // image.get(0) needs the model's image list to be non-empty.
        com.melsaro.sdk.thirdParty.glide.c.a(adItem.activity).a(adItem.adModel.image.get(0)).a(listener).a(adItem.imageView);
    }
}
