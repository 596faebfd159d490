/*
 * Outcome of a banner load: loaded, or failed with a message.
 */
package com.up.ads.adapter.banner;

public interface BannerLoadCallback {

    void onLoaded();

    void onError(String message);
}
