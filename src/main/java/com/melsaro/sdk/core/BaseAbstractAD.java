/*
 * Contract for ad objects that release their resources through destroy().
 */
package com.melsaro.sdk.core;

public interface BaseAbstractAD {

    void destroy();
}
