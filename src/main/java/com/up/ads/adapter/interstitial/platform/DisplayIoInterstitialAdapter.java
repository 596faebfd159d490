package com.up.ads.adapter.interstitial.platform;

import android.content.Context;
import android.text.TextUtils;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.AdListenerHolder;
import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.check.PlatformChecker;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.Helper;
import com.up.ads.tool.LogUtils;

import io.display.sdk.Controller;
import io.display.sdk.EventListener;

public class DisplayIoInterstitialAdapter extends BaseInterstitialAdapter {

    private Context context;
    /**
     * Controller.getInstance() is shared process-wide, so every instance of this adapter drives
     * the same controller.
     */
    private Controller controller = Controller.getInstance();
    private static LoadCallback loadCallback;

    private DisplayIoInterstitialAdapter(Context context) {
        this.context = context;
    }

    public static DisplayIoInterstitialAdapter newInstance(Context context) {
        return new DisplayIoInterstitialAdapter(context);
    }

    /**
     * Events reach the listener through AdListenerHolder; this instance keeps it only for
     * destroy(). The controller's event listener is registered only once, so it looks the current
     * listener up at each event.
     */
    @Override
    public void setListener(BaseAdListener listener) {
        super.setListener(listener);
        AdListenerHolder.setListener(listener);
    }

    /**
     * This clears the holder only while it holds this instance's listener, so another adapter's
     * listener stays.
     */
    @Override
    public void destroy() {
        if (AdListenerHolder.getListener() == listener) {
            AdListenerHolder.setListener(null);
        }
    }

    @Override
    public String getType() {
        return AdPlatform.DISPLAYIO.getPlatformName();
    }

    @Override
    public boolean isReady() {
        return controller != null && controller.isAdReady(affInfo.placementId) && PlatformChecker.isDisplayIoAvailable();
    }

    @Override
    public void load(final LoadCallback callback) {
        if (affInfo == null) {
            LogUtils.logError("DisplayIoInterstitialAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.placementId)) {
            LogUtils.logError("DisplayIoInterstitialAdapter 配置有错，请检查配置参数");
            return;
        }
        // Setting the shared field before queuing lets the controller's listener, whichever adapter
        // registered it, reach this load's callback.
        loadCallback = callback;

        // Initialization runs on the helper's single thread. A Throwable there is reported to this
        // load's callback.
        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    initController();
                } catch (Throwable throwable) {
                    if (callback != null) {
                        callback.onError(affInfo.getName(), "DisplayIoInterstitialAdapter failed with throwable: " + throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The ad is shown with the context given to newInstance, while init uses the SDK's application
     * context.
     */
    @Override
    public void show() {
        if (isReady()) {
            controller.showAd(context, affInfo.placementId);
        }
    }

    /**
     * Init and the event listener happen only while the controller is uninitialized, so once per
     * process. The listener belongs to the first adapter and uses that adapter's affInfo, and the
     * static loadCallback, which the latest load set.
     */
    private void initController() {
        if (!controller.isInitialized()) {
            controller.init(UPAdsSdk.getContext(), affInfo.appId);
            controller.setEventListener(new EventListener() {
                @Override
                public void onAdReady(String placementId) {
                    if (null != loadCallback) {
                        // The name is prefix + "_" + the reported placement id. For example,
                        // prefix "dio" with placement "123" gives "dio_123".
                        loadCallback.onLoaded(affInfo.prefix + "_" + placementId);
                    }
                }

                @Override
                public void onAdShown(String placementId) {
                    if (AdListenerHolder.getListener() != null) {
                        AdListenerHolder.getListener().onAdOpened();
                    }
                }

                @Override
                public void onAdClose(String placementId) {
                    if (AdListenerHolder.getListener() != null) {
                        AdListenerHolder.getListener().onAdClosed();
                    }
                }

                @Override
                public void onAdClick(String placementId) {
                    if (AdListenerHolder.getListener() != null) {
                        AdListenerHolder.getListener().onAdClicked();
                    }
                }

                @Override
                public void onNoAds(String placementId) {
                    if (null != loadCallback) {
                        loadCallback.onError(affInfo.prefix + "_" + placementId, "DisplayIoInterstitialAdapter failed ");
                    }
                }
            });
        }
        controller.loadAd(affInfo.placementId);
    }

    @Override
    public void recycleForPreload() {
    }

    @Override
    public void restoreForPreload() {
    }

}
