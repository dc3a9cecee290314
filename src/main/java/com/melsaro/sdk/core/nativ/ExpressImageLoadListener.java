/*
 * Handles the result of an express ad image load and sizes the item's image views to the image. A
 * loaded image must first pass the AdController size check, and on failure the item shows its
 * error instead. If the image passes, exposure tracking starts and the views are sized by
 * template_id. A failed load also shows the error. Template ids other than 0 to 4 leave the views
 * unsized.
 */
package com.melsaro.sdk.core.nativ;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.melsaro.sdk.R;
import com.melsaro.sdk.Yc;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.thirdParty.glide.load.DataSource;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;
import com.melsaro.sdk.thirdParty.glide.request.RequestListener;
import com.melsaro.sdk.util.NetworkUtil;

class ExpressImageLoadListener implements RequestListener<Drawable> {
    final NativeAdItem adItem;
    final ViewGroup.LayoutParams params;


    ExpressImageLoadListener(NativeAdItem adItem, ViewGroup.LayoutParams params) {
        this.adItem = adItem;
        this.params = params;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                     Yc<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // An image rejected by the size check never starts exposure tracking or sizing.
        if (!AdController.isImageSizeValid(adItem.adModel, resource)) {
            adItem.showError();
            return false;
        }
        adItem.adController.trackExposure(adItem.baseAdView, adItem.adModel, new ExpressImageExposureCallback(this));
        switch (adItem.adModel.template_id) {
            case 0:
            case 1:
            case 4:
                // For these templates the cover takes the drawable's own intrinsic pixel size.
                NetworkUtil.setViewSize(adItem.coverImage, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                break;
            case 2:
            case 3:
                // template_id 为 2 或 3 时，按比例计算图片高度，并设置左右两部分的宽高
                int imgH = adItem.scale * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                Resources r = adItem.activity.getApplication().getResources();
                int paramMinHeight = r.getDimensionPixelSize(R.dimen.express_parent_min_height);
                int paramWidth = params.width;
                // A width of zero or less, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), is not
                // a pixel size, so the item's defaultWidth is used instead.
                if(paramWidth <= 0){
                    paramWidth = adItem.defaultWidth;
                }
                int coverWidth =  adItem.scale;
                int coverHeight = imgH;

                // The bottom image is never shorter than the express_parent_min_height dimension:
                // with imgH 200 and a minimum of 240, its height becomes 240.
                int bottomImgHeight = imgH > paramMinHeight ? imgH : paramMinHeight;
                // The bottom image takes the width left after the cover and the padding on both
                // sides: 1080 - 300 - 2*24 = 732.
                int bottomImgWidth = paramWidth - coverWidth - adItem.padding * 2;
                NetworkUtil.setViewSize(adItem.coverImage, coverWidth, coverHeight);
                NetworkUtil.setViewSize(adItem.bottomImage, bottomImgWidth, bottomImgHeight);
                break;
        }
        // Returning false lets the loader go on and set the drawable on its target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Yc<Drawable> target, boolean isFirstResource) {
        adItem.showError();
        return false;
    }

}
