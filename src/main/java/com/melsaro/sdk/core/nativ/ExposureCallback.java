/*
 * Callback handed to trackExposure for picture ads; it forwards onADExposed to the ad's event
 * listener when one is set.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.listener.Callback2;

class ExposureCallback implements Callback2 {
    final NativeADDataImpl owner;

    ExposureCallback(NativeADDataImpl owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        //向原生广告监听器抛出广告已曝光事件
        if (owner.eventListener != null) {
            owner.eventListener.onADExposed();
        }
    }
}
