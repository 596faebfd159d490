/*
 * A single static BaseAdListener slot: each set replaces the last one, and the tests expect a
 * DisplayIo adapter's destroy to clear it.
 */
package com.up.ads.adapter;

/**
 * One listener for the whole process, for SDKs whose events are registered only once.
 */
public class AdListenerHolder {

    private static BaseAdListener listener;

    public static void setListener(BaseAdListener listener) {
        AdListenerHolder.listener = listener;
    }

    public static BaseAdListener getListener() {
        return listener;
    }
}
