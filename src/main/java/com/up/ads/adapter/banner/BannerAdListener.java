/*
 * Listener that a banner adapter calls when its banner is tapped.
 */
package com.up.ads.adapter.banner;

public interface BannerAdListener {

    void onClicked();
}
