/*
 * Loads and shows an Amazon interstitial through one InterstitialAd that the first valid load()
 * creates and destroy() releases. Each load() stores its callback in loadCallback and registers
 * the app key before calling loadAd(). The listener is attached once, when the ad is created, and
 * reads that field at event time, so results reach the latest caller. Only dismissal is forwarded
 * to listener, as onAdClosed; expand and collapse are only logged. show() does nothing unless
 * isReady() holds.
 */
package com.up.ads.adapter.interstitial.platform;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.check.PlatformChecker;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.LogUtils;

public class AmazonInterstitialAdapter extends BaseInterstitialAdapter {

    private InterstitialAd interstitialAd;
    private LoadCallback loadCallback;

    private AmazonInterstitialAdapter(Context context) {
    }

    public static AmazonInterstitialAdapter newInstance(Context context) {
        return new AmazonInterstitialAdapter(context);
    }

    @Override
    public String getType() {
        return AdPlatform.AMAZON.getPlatformName();
    }

    @Override
    public boolean isReady() {
        // Needs an existing ad that the SDK reports ready and PlatformChecker reporting Amazon
        // available. Before the first load or after destroy(), the null check makes this false.
        return interstitialAd != null && interstitialAd.isReady() && PlatformChecker.isAmazonAvailable();
    }

    @Override
    public void load(final LoadCallback callback) {
        if (affInfo == null) {
            LogUtils.logError("AmazonInterstitialAdapter mAffInfo == null");
            return;
        }

        // An empty app key ends the call with only a log. No callback fires, and any earlier
        // loadCallback stays stored.
        if (TextUtils.isEmpty(affInfo.appKey)) {
            LogUtils.logError("AmazonInterstitialAdapter 配置有错，请检查配置参数");
            return;
        }
        loadCallback = callback;
        AdRegistration.setAppKey(affInfo.appKey);

        // The listener is attached only here, so later loads rely on the loadCallback field
        // instead of registering a new listener.
        if (null == interstitialAd) {
            /**
             * Creates a new interstitial ad.
             */
            interstitialAd = new InterstitialAd(UPAdsSdk.getContext());

            interstitialAd.setListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    // No loading flag or lastLoadTime is updated here; success is only reported to
                    // the stored callback, under affInfo's name.
                    if (loadCallback != null) {
                        loadCallback.onLoaded(affInfo.getName());
                    }
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                    LogUtils.logDebug("onAdCollapsed");
                }

                @Override
                public void onAdDismissed(Ad ad) {
                    LogUtils.logDebug("onAdDismissed");
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdExpanded(Ad ad) {
                    LogUtils.logDebug("onAdExpanded");
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError adError) {
                    if (loadCallback != null) {
                        loadCallback.onError(affInfo.getName(), "AmazonInterstitialAdapter failed with code: " + adError.getCode() + " message: " + adError.getMessage());
                    }
                }

            });
        }
        interstitialAd.loadAd();
    }

    @Override
    public void show() {
        if (isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void destroy() {
        // Removing the listener before dropping the reference keeps this ad's events away from
        // loadCallback and listener. The next load() builds a new ad and a new listener.
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public void recycleForPreload() {
    }

    @Override
    public void restoreForPreload() {
    }

}
