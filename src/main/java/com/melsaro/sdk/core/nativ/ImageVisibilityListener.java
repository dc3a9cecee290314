/*
 * Sets the item's loading view from the outcome of an image load: visible once the image is ready,
 * gone if the load fails.
 */
package com.melsaro.sdk.core.nativ;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.melsaro.sdk.Yc;
import com.melsaro.sdk.thirdParty.glide.load.DataSource;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;
import com.melsaro.sdk.thirdParty.glide.request.RequestListener;

class ImageVisibilityListener implements RequestListener<Drawable> {
    final NativeAdItem adItem;

    ImageVisibilityListener(NativeAdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Yc<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false leaves the drawable to be set on its target as usual.
        adItem.loadingView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Yc<Drawable> target, boolean isFirstResource) {
        // On failure the loading view is taken out of the layout (GONE) rather than only made
        // invisible.
        adItem.loadingView.setVisibility(View.GONE);
        return false;
    }
}
