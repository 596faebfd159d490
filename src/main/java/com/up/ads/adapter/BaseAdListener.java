/*
 * Events an interstitial reports to the app: opened, clicked and closed.
 */
package com.up.ads.adapter;

public interface BaseAdListener {

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
