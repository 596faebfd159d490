/*
 * Reports whether each network's SDK can be loaded, by looking up one of its class names.
 */
package com.up.ads.check;

/**
 * A network is available when its SDK class is on the class path.
 */
public class PlatformChecker {

    public static boolean isAdmobAvailable() {
        return hasClass("com.google.android.gms.ads.InterstitialAd");
    }

    public static boolean isAmazonAvailable() {
        return hasClass("com.amazon.device.ads.InterstitialAd");
    }

    public static boolean isDisplayIoAvailable() {
        return hasClass("io.display.sdk.Controller");
    }

    /**
     * Class.forName also initializes the class; only ClassNotFoundException counts as absent, so
     * other linkage errors propagate to the caller.
     */
    private static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
