/*
 * Receives an ADError when an ad cannot be loaded or shown.
 */
package com.melsaro.sdk.core;

import com.melsaro.sdk.util.ADError;

public interface BaseAdErrorListener {
    void onNoAD(ADError adError);
}
