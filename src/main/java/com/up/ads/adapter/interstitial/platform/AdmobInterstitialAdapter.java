/*
 * Loads and shows an AdMob interstitial through one InterstitialAd, which the first valid load()
 * creates and destroy() drops. load() stores the callback and builds a request that is marked
 * non-personalized when privacy consent is missing. It then resets loaded and queues the listener
 * setup and loadAd on Helper's single thread. The shared adListener keeps loaded in step with SDK
 * events, sends load results to loadCallback and sends display events to listener. show() runs
 * only when isReady() holds, which also requires PlatformChecker to report AdMob available.
 */
package com.up.ads.adapter.interstitial.platform;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.check.PlatformChecker;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.Helper;
import com.up.ads.tool.LogUtils;

public class AdmobInterstitialAdapter extends BaseInterstitialAdapter {

    private InterstitialAd interstitialAd;
    /**
     * Copy of the SDK's loaded state for use off the UI thread. It is true only between onAdLoaded
     * and the next failure, open, close or load.
     */
    private boolean loaded = false;
    private LoadCallback loadCallback;

    /**
     * A single listener object serves every load and reads loadCallback at event time, so results
     * go to the latest load's callback.
     */
    AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            loaded = true;
            if (loadCallback != null) {
                loadCallback.onLoaded(affInfo.getName());
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);

            loaded = false;
            if (loadCallback != null) {
                loadCallback.onError(affInfo.getName(), "AdmobInterstitialAdapter failed with code: " + errorCode);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();

            loaded = false;
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();

            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        // Leaving the application is reported to listener as a click.
        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();

            if (listener != null) {
                listener.onAdClicked();
            }
        }
    };

    private AdmobInterstitialAdapter(Context context) {
    }

    public static AdmobInterstitialAdapter newInstance(Context context) {
        return new AdmobInterstitialAdapter(context);
    }

    @Override
    public Object getAd() {
        return interstitialAd;
    }

    /**
     * Returns true as soon as load() has created the InterstitialAd, whether or not an ad has
     * arrived. Use isReady() to check for a showable ad.
     */
    @Override
    public boolean isAdLoaded() {
        return getAd() != null;
    }

    @Override
    public String getType() {
        return AdPlatform.ADMOB.getPlatformName();
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        // On the UI thread the SDK is asked directly. On other threads the cached loaded flag is
        // used instead.
        if (Helper.isUIThread()) {
            ready = interstitialAd != null && interstitialAd.isLoaded();
        } else {
            // Interstitials must be accessed on the main thread
            ready = interstitialAd != null && loaded;
        }
        return ready && PlatformChecker.isAdmobAvailable();
    }

    @Override
    public void load(final LoadCallback callback) {
        if (affInfo == null) {
            LogUtils.logError("AdmobInterstitialAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(affInfo.adUnitId)) {
            LogUtils.logError("AdmobInterstitialAdapter 配置有错，请检查配置参数");
            return;
        }
        loadCallback = callback;

        Bundle bundle = new Bundle();
        boolean accepted = AccessPrivacyInfoManager.isPrivacyInfoAccepted(UPAdsSdk.getContext());
        if (!accepted) {
            //Indicates non-personalized ad request.
            bundle.putString("npa", "1");
        }

        final AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();

        // The ad unit id is set only at creation, so a changed adUnitId takes hold only after
        // destroy().
        if (null == interstitialAd) {
            interstitialAd = new InterstitialAd(UPAdsSdk.getContext());
            interstitialAd.setAdUnitId(affInfo.adUnitId);
        }
        // This is cleared before the work is queued, so off the UI thread isReady() reports false
        // until this load's onAdLoaded arrives.
        loaded = false;
        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    interstitialAd.setAdListener(adListener);
                    interstitialAd.loadAd(adRequest);
                } catch (Throwable throwable) {
                    // A throwable from the queued work goes to the callback passed to this call,
                    // not through adListener, so loaded stays false.
                    if (callback != null) {
                        callback.onError(affInfo.getName(), "AdmobInterstitialAdapter failed with throwable: " + throwable.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        if (isReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroy() {
        // Detaching the listener means events from this ad no longer reach loadCallback or
        // listener. The next load() creates a new InterstitialAd.
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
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
