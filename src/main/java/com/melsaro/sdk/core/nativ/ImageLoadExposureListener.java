/*
 * Handles the result of a plain native image load. It either rejects the image and shows the
 * item's error, or starts exposure tracking and sizes the cover view to the image.
 */
package com.melsaro.sdk.core.nativ;

import android.graphics.drawable.Drawable;

import com.melsaro.sdk.Yc;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.thirdParty.glide.load.DataSource;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;
import com.melsaro.sdk.thirdParty.glide.request.RequestListener;
import com.melsaro.sdk.util.NetworkUtil;

class ImageLoadExposureListener implements RequestListener<Drawable> {
    final NativeAdItem adItem;

    ImageLoadExposureListener(NativeAdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Yc<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // An image that fails the AdController size check is neither tracked nor sized.
        if (!AdController.isImageSizeValid(adItem.adModel, resource)) {
            adItem.showError();
            return false;
        }

        adItem.adController.trackExposure(adItem.baseAdView, adItem.adModel, new ImageExposureCallback(this));
        // The cover is set to the drawable's intrinsic width and height in pixels.
        NetworkUtil.setViewSize(adItem.coverImage, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Yc<Drawable> target, boolean isFirstResource) {
        // A load failure leads to the same error display as a rejected image.
        adItem.showError();
        return false;
    }
}
