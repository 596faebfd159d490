// Stand-in for the Amazon ads SDK: only what the adapters call, no network.
package com.amazon.device.ads;

public class AdRegistration {

    /** Set only by a test: every load then answers with a no-fill. */
    public static boolean noFill;

    static String appKey;

    public static void setAppKey(String appKey) {
        AdRegistration.appKey = appKey;
    }

    /** Answers a load at once, on the calling thread. */
    static void answer(Ad ad, AdListener listener) {
        if (noFill) {
            listener.onAdFailedToLoad(ad, new AdError(204, "No ad for app key " + appKey));
        } else {
            listener.onAdLoaded(ad, new AdProperties());
        }
    }
}
