/*
 * Keeps the application context in a static field for the rest of the SDK; until init runs,
 * getContext returns null.
 */
package com.up.ads;

import android.content.Context;

public class UPAdsSdk {

    private static Context context;

    /**
     * The start that an app calls before any adapter. Only the application context is kept.
     */
    public static void init(Context context) {
        UPAdsSdk.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
