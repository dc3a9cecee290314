/*
 * Wraps Android Log with a default tag and gating. The debug-level calls log only when the debug
 * flag is set, and the IfEnabled variants also need SdkConfig logging on. The error, warning and
 * info calls always log.
 */
package com.melsaro.sdk.util;

import android.util.Log;

import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.config.SdkConfig;

public class AdLogger {
    public static String TAG = "mercury";
    /**
     * Read once when the class initialises, so later config changes take effect only if this
     * public field is reassigned.
     */
    public static boolean debug = AdConfigManager.getInstance().getIsDebug();

    public static void logDebug(String message) {
        if (debug) Log.d(TAG, message);
    }

    public static void logDebugWithTag(String tag,String message) {
        if (debug) Log.d(tag, message);
    }

    public static void logError(String message, Throwable e) {
        // A null throwable falls back to the message-only form, still under TAG.
        if (e == null) logErrorMessage(message);
        else Log.e(TAG, message, e);
    }

    public static void logDebugIfEnabled(String message) {
        if (debug && SdkConfig.getInstance().isLogEnabled())
            Log.d(TAG, message);
    }

    public static void logDebugWithTagIfEnabled(String tag,String message) {
        if (debug&&SdkConfig.getInstance().isLogEnabled())
            Log.d(tag, message);
    }

    public static void logWarning(String message, Throwable e) {
        if (e == null) logWarningMessage(message);
        else Log.w(TAG, message, e);
    }

    public static void logErrorMessage(String message) {
        Log.e(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logWarningMessage(String message) {
        Log.w(TAG, message);
    }
}
