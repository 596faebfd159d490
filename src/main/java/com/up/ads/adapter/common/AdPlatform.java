/*
 * Names each ad network by the lowercase name that getPlatformName returns.
 */
package com.up.ads.adapter.common;

public enum AdPlatform {
    AMAZON("amazon"),
    FACEBOOK("facebook"),
    GDT("gdt"),
    ADMOB("admob"),
    DISPLAYIO("displayio");

    private final String platformName;

    AdPlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
