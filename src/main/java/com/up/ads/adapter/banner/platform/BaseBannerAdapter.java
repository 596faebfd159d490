/*
 * Shared state and contract for banner adapters: the caller sets AffInfo, AdType and listener,
 * then calls load and reads getView once loaded.
 */
package com.up.ads.adapter.banner.platform;

import android.view.View;

import com.up.ads.adapter.banner.BannerAdListener;
import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AffInfo;

public abstract class BaseBannerAdapter {

    protected AffInfo affInfo;
    protected AdType adType;
    protected BannerAdListener listener;
    protected boolean loading;
    /**
     * The tests expect this to be above 0 after a successful load and to stay 0 after a failed
     * one.
     */
    protected long lastLoadTime;

    public abstract String getType();

    public abstract void load(BannerLoadCallback callback);

    public abstract View getView();

    public abstract void destroy();

    /**
     * Marks the load as under way. The adapter's SDK listener clears it when the result arrives.
     */
    protected void requestAd() {
        loading = true;
    }

    public void setAffInfo(AffInfo affInfo) {
        this.affInfo = affInfo;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }
}
