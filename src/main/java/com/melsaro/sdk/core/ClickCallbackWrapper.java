/*
 * Adapts a BaseAdListener to Callback2 so handleTouch can fire onADClicked; with a null listener
 * the call does nothing.
 */
package com.melsaro.sdk.core;

import com.melsaro.sdk.listener.Callback2;

class ClickCallbackWrapper implements Callback2 {
    final AdController controller;
    final BaseAdListener listener;

    ClickCallbackWrapper(AdController adController, BaseAdListener baseAdListener) {
        this.controller = adController;
        this.listener = baseAdListener;
    }

    public void call() {
        if (listener != null) listener.onADClicked();
    }
}
