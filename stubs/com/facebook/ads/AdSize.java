// Stand-in for the Facebook Audience Network SDK: only what the adapters call, no network.
package com.facebook.ads;

public enum AdSize {
    RECTANGLE_HEIGHT_250,
    BANNER_HEIGHT_50,
    INTERSTITIAL
}
