/*
 * Adds exposure and click notifications to the error callback for an ad.
 */
package com.melsaro.sdk.core;

public interface BaseAdListener extends BaseAdErrorListener {
    void onADExposure();

    void onADClicked();
}
