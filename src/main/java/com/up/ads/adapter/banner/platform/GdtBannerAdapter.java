/*
 * Loads a GDT banner into a BannerView that needs an Activity, so instances come from
 * newInstance(), which returns null for any other Context. The first valid load() creates the view
 * with a listener that reads loadCallback at event time. Later loads only replace that field, call
 * requestAd() and reload the same view. Clicks go to the shared listener, and destroy() resets
 * only the loading flag, so the view stays in place.
 */
package com.up.ads.adapter.banner.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.tool.LogUtils;

public class GdtBannerAdapter extends BaseBannerAdapter {

    private BannerView bannerView;
    private Activity activity;
    private BannerLoadCallback loadCallback;

    /**
     * The cast is unchecked, so a non-Activity context throws ClassCastException here;
     * newInstance() checks the type first.
     */
    public GdtBannerAdapter(Context context) {
        activity = (Activity) context;
    }

    /**
     * Callers must handle a null return: for a non-Activity context the problem is logged and no
     * adapter is made.
     */
    public static GdtBannerAdapter newInstance(Context context) {
        GdtBannerAdapter adapter = null;
        if (!(context instanceof Activity)) {
            LogUtils.logException("GdtBannerAdapter newInstance: context is not activity", null);
        } else {
            adapter = new GdtBannerAdapter(context);
        }
        return adapter;
    }

    @Override
    public String getType() {
        return AdPlatform.GDT.getPlatformName();
    }

    @Override
    public void load(final BannerLoadCallback callback) {
        if (affInfo == null) {
            LogUtils.logError("GdtBannerAdapter mAffInfo == null");
            return;
        }

        // The view needs both appId and placementId. If either is empty, the load ends with only a
        // log and the callback is never called.
        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.placementId)) {
            LogUtils.logError("GdtBannerAdapter 配置有错，请检查配置参数");
            return;
        }

        // The listener is attached only when the view is first created. It reads the callback from
        // a field at event time, so each later load's callback gets the result.
        loadCallback = callback;
        if (null == bannerView) {
            bannerView = new BannerView(activity, ADSize.BANNER, affInfo.appId, affInfo.placementId);
            bannerView.setRefresh(30);
            bannerView.setADListener(new AbstractBannerADListener() {

                @Override
                public void onNoAD(AdError adError) {
                    loading = false;
                    if (null != loadCallback) {
                        loadCallback.onError("GdtBannerAdapter failed with message: " + adError.getErrorMsg());
                    }
                }

                @Override
                public void onADReceiv() {
                    lastLoadTime = System.currentTimeMillis();
                    loading = false;

                    if (null != loadCallback) {
                        loadCallback.onLoaded();
                    }
                }

                @Override
                public void onADClicked() {
                    if (listener != null) {
                        listener.onClicked();
                    }
                }
            });
        }

        requestAd();
        bannerView.loadAD();
    }

    @Override
    public View getView() {
        return bannerView;
    }

    /**
     * The view and its listener survive this call, so a later load() reuses them and getView()
     * still returns the same view.
     */
    @Override
    public void destroy() {
        loading = false;
    }

}
