/*
 * Loads a Facebook Audience Network banner into an AdView that the first valid load() builds from
 * affInfo.adUnitId and keeps until destroy(). Each load() attaches a new listener, then calls
 * requestAd() before loadAd(). The listener clears loading, records lastLoadTime on success,
 * reports the outcome to that call's callback and forwards clicks to the shared listener.
 */
package com.up.ads.adapter.banner.platform;

import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.adapter.common.AdType;
import com.up.ads.tool.LogUtils;

public class FacebookBannerAdapter extends BaseBannerAdapter {

    private AdView adView;

    @Override
    public String getType() {
        return AdPlatform.FACEBOOK.getPlatformName();
    }

    @Override
    public void load(final BannerLoadCallback callback) {

        if (affInfo == null) {
            LogUtils.logError("FacebookBannerAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(affInfo.adUnitId)) {
            LogUtils.logError("FacebookBannerAdapter 配置有错，请检查配置参数");
            return;
        }
        // The placement id is used only when the view is first created. Later loads reuse that
        // view, so a changed adUnitId takes hold only after destroy().
        String placementId = affInfo.adUnitId;

        if (null == adView) {
            // RECTANGLE maps to the 250-high rectangle size and BANNER to the 50-high banner size.
            // Any other adType falls through to the interstitial size.
            if (adType == AdType.RECTANGLE) {
                adView = new AdView(UPAdsSdk.getContext(), placementId, AdSize.RECTANGLE_HEIGHT_250);
            } else if (adType == AdType.BANNER) {
                adView = new AdView(UPAdsSdk.getContext(), placementId, AdSize.BANNER_HEIGHT_50);
            } else {
                adView = new AdView(UPAdsSdk.getContext(), placementId, AdSize.INTERSTITIAL);
            }
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loading = false;
                if (null != callback) {
                    callback.onError("FacebookBannerAdapter failed with message: " + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                lastLoadTime = System.currentTimeMillis();
                loading = false;
                if (null != callback) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        requestAd();
        adView.loadAd();
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void destroy() {
        loading = false;
        // Nulling the view makes the next load() build a new one with the current placement id and
        // adType.
        if (null != adView) {
            adView.destroy();
            adView = null;
        }
    }
}
