// Stand-in for the display.io SDK: only what the adapters call, no network.
package io.display.sdk;

public interface EventListener {

    void onAdReady(String placementId);

    void onAdShown(String placementId);

    void onAdClose(String placementId);

    void onAdClick(String placementId);

    void onNoAds(String placementId);
}
