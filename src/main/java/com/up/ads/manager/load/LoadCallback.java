/*
 * Outcome of an interstitial load, tagged with the AffInfo name.
 */
package com.up.ads.manager.load;

public interface LoadCallback {

    void onLoaded(String name);

    void onError(String name, String message);
}
