/*
 * Runnable that loads a caller-supplied image URL into the item's image view. It reports the
 * outcome to the given request listener, unlike ImageLoadTask, which always takes the model's
 * first image.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.thirdParty.glide.request.RequestListener;

class UrlImageLoadTask implements Runnable {
    final NativeAdItem adItem;
    final String imageUrl;
    final RequestListener imageLoadListener;

    UrlImageLoadTask(NativeAdItem adItem, String imageUrl, RequestListener imageLoadListener) {
        this.adItem = adItem;
        this.imageUrl = imageUrl;
        this.imageLoadListener = imageLoadListener;
    }

    @Override
    public void run() {
        // The load targets adItem.imageView and is tied to adItem.activity.
        com.melsaro.sdk.thirdParty.glide.c.a(adItem.activity).a(imageUrl).a(imageLoadListener)
                .a(adItem.imageView);
    }
}
