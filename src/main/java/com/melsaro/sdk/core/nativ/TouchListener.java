/*
 * Touch listener put on each click view of a native ad; it rejects touches on views that are
 * neither the ad container nor inside it, and passes the rest to AdController.handleTouch with the
 * ad's click records and a ClickCallback.
 */
package com.melsaro.sdk.core.nativ;

import android.view.MotionEvent;
import android.view.View;

import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.NetworkUtil;

class TouchListener implements View.OnTouchListener {

    final NativeADDataImpl owner;

    TouchListener(NativeADDataImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ADError e = ADError.parseErr(ADError.AD_ILLEGAL_CLICK_OPERATION);
            if (!NetworkUtil.isChildOf(owner.adContainer, v) && owner.adContainer != v) {//判定是否点击区域在容器之内
                AdLogger.logErrorMessage("非法的点击：该点击不在 NativeAdContainer 布局内，不做广告点击处理。");
                owner.reportError(e);
                return true;
            }
            AdLogger.logDebug("onTouch:" + v.hashCode());// log the event.
            owner.adHelper.handleTouch(owner.clickRecords, event, owner.adModel, v, new ClickCallback(this));//点击处理
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes every event, rejected ones included, so the view's own touch
        // handling does not run.
        return true;
    }
}
