/*
 * Sends one ADError to the server through AdFetcher.reportError; a JSON failure is printed and
 * that error is dropped.
 */
package com.melsaro.sdk.core;

import com.melsaro.sdk.AdFetcher;
import com.melsaro.sdk.util.ADError;

import org.json.JSONException;

final class ErrorReportThread extends Thread {
    final ADError error;

    ErrorReportThread(ADError adError) {
        this.error = adError;
    }

    public void run() {
        try {
            AdFetcher.reportError(error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
