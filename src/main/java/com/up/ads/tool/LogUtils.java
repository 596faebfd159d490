/*
 * Thin wrappers over android.util.Log that tag every message UPAds, at error or debug level.
 */
package com.up.ads.tool;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "UPAds";

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
