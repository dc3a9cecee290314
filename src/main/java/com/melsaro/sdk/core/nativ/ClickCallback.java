/*
 * Runs once a touch on the ad counts as a click: it notifies the ad's event listener, if set, and
 * records the click target in the shared static ext map.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.listener.Callback2;
import com.melsaro.sdk.util.StringUtil;

import java.util.Map;

class ClickCallback implements Callback2 {
    final TouchListener touchListener;

    ClickCallback(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void call() {
        if (touchListener.owner.eventListener != null) {
            touchListener.owner.eventListener.onADClicked();
        }
        Map<String, String> ext = NativeADData.ext;
        if (ext != null) {
            // The deeplink is used unless StringUtil.isEmpty reports it empty; otherwise the plain
            // link is stored.
            String newClickUrl = StringUtil.isEmpty(touchListener.owner.adModel.deeplink) ?
                    touchListener.owner.adModel.link : touchListener.owner.adModel.deeplink;
            ext.put("clickUrl", newClickUrl);
        }
    }
}
