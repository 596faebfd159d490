/*
 * Contract for interstitial adapters: the caller sets AffInfo and listener, loads with a
 * LoadCallback, and shows once isReady is true.
 */
package com.up.ads.adapter.interstitial.platform;

import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.load.LoadCallback;

public abstract class BaseInterstitialAdapter {

    protected AffInfo affInfo;
    protected BaseAdListener listener;

    public abstract String getType();

    public abstract boolean isReady();

    public abstract void load(LoadCallback callback);

    public abstract void show();

    public abstract void destroy();

    public abstract void recycleForPreload();

    public abstract void restoreForPreload();

    /**
     * Null unless a subclass exposes its network's ad object.
     */
    public Object getAd() {
        return null;
    }

    /**
     * Gives the same answer as isReady unless a subclass overrides it.
     */
    public boolean isAdLoaded() {
        return isReady();
    }

    public void setAffInfo(AffInfo affInfo) {
        this.affInfo = affInfo;
    }

    public void setListener(BaseAdListener listener) {
        this.listener = listener;
    }
}
