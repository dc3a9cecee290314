/*
 * A FrameLayout that stands for one template ad and passes every call to a NativeAdItem built in
 * its constructor, which receives this view along with the model, loader and listener. Once
 * destroy has run the item reference is null, so later calls do nothing and the getters return an
 * empty string or -1.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;
import android.widget.FrameLayout;

import com.melsaro.sdk.core.BaseAbstractAD;
import com.melsaro.sdk.core.config.ADSize;
import com.melsaro.sdk.core.model.AdModel;

public class NativeExpressADView extends FrameLayout implements BaseAbstractAD {

    NativeAdItem nativeExpressADViewImp;


    public NativeExpressADView(Activity activity, AdModel adModel, NativeExpressAD loader, NativeExpressADListener adListener) {
        super(activity);
        nativeExpressADViewImp = new NativeAdItem(activity, adModel,  loader,this,adListener);
    }

    @Override
    public void destroy() {

        if (nativeExpressADViewImp != null) {
            nativeExpressADViewImp.destroy();
            // Dropping the reference makes a second destroy, and any later delegated call, a
            // no-op.
            nativeExpressADViewImp = null;
        }
    }


    public String getAdInfo() {
        if (nativeExpressADViewImp != null) {
            return nativeExpressADViewImp.getAdInfo();
        }
        return "";
    }

    /**
     * 获取视频或者图片样式
     *
     * @return 广告样式，未初始化时返回 -1
     */
    public int getAdPatternType() {
        if (nativeExpressADViewImp != null) {
           return nativeExpressADViewImp.getAdPatternType();
        }
        return -1;
    }

    // 渲染此广告
    public void render() {

        if (nativeExpressADViewImp != null) {
            // The item does the rendering; after destroy this call does nothing.
            nativeExpressADViewImp.render();

        }
    }

    public void setAdSize(ADSize adSize) {
        if (nativeExpressADViewImp != null) {
            this.nativeExpressADViewImp.setAdSize(adSize);
        }
    }

    // 视频广告回调
    public void setMediaListener(NativeExpressMediaListener mediaListener) {

        if (nativeExpressADViewImp != null) {
            nativeExpressADViewImp.setMediaListener(mediaListener);
        }
    }

}
