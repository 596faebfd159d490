/*
 * Loads one Amazon banner into an AdLayout that the first valid load() creates and later loads
 * reuse until destroy() drops it. load() checks the config, registers the app key, builds the
 * layout sized by adType and attaches a new listener, then calls requestAd() before loadAd(). The
 * listener clears loading, records lastLoadTime on success and reports the outcome to that call's
 * callback. getView() returns the same layout, which is null before the first valid load and after
 * destroy().
 */
package com.up.ads.adapter.banner.platform;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.adapter.common.AdType;
import com.up.ads.tool.LogUtils;

public class AmazonBannerAdapter extends BaseBannerAdapter {

    private AdLayout adLayout;

    @Override
    public String getType() {
        return AdPlatform.AMAZON.getPlatformName();
    }

    @Override
    public void load(final BannerLoadCallback callback) {
        if (affInfo == null) {
            LogUtils.logError("AmazonBannerAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(affInfo.appKey)) {
            LogUtils.logError("AmazonBannerAdapter 配置有错，请检查配置参数");
            return;
        }
        // The app key is passed again on every load, before the layout is created or reused.
        AdRegistration.setAppKey(affInfo.appKey);

        if (null == adLayout) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Only RECTANGLE gets 300x250, and every other adType gets 320x50. The size is fixed
            // when the layout is built, so a changed adType is used only after destroy() clears
            // the layout.
            if (adType == AdType.RECTANGLE) {
                // 300 x 250
                adLayout = new AdLayout(UPAdsSdk.getContext(), AdSize.SIZE_300x250);
            } else {
                // 320*50
                adLayout = new AdLayout(UPAdsSdk.getContext(), AdSize.SIZE_320x50);
            }
            adLayout.setLayoutParams(layoutParams);
        }

        // Each load replaces the previous listener, so only the latest call's callback hears the
        // result. Expand, collapse and dismiss events are ignored, and no click reaches listener.
        adLayout.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                lastLoadTime = System.currentTimeMillis();
                loading = false;

                if (null != callback) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                loading = false;
                if (null != callback) {
                    callback.onError("AmazonBannerAdapter failed with code: " + adError.getCode() + " message: " + adError.getMessage());
                }
            }

            @Override
            public void onAdExpanded(Ad ad) {

            }

            @Override
            public void onAdCollapsed(Ad ad) {

            }

            @Override
            public void onAdDismissed(Ad ad) {

            }
        });
        requestAd();
        adLayout.loadAd();
    }

    @Override
    public View getView() {
        return adLayout;
    }

    @Override
    public void destroy() {
        // Loading is cleared before the SDK call, so it is reset even when destroy throws. Any
        // throwable is swallowed.
        try {
            loading = false;
            if (null != adLayout) {
                adLayout.destroy();
                adLayout = null;
            }
        } catch (Throwable throwable) {
        }
    }
}
