// Stand-in for the display.io SDK: only what the adapters call, no network.
package io.display.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One controller for the whole process.
 */
public class Controller {

    /** Set only by a test: every load then answers with a no-fill. */
    public static boolean noFill;

    private static final Controller instance = new Controller();

    private final Set<String> readyPlacements = ConcurrentHashMap.newKeySet();
    private String appId;
    private EventListener eventListener;

    public static Controller getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /**
     * Only stores the app id and ignores the context, so none of the SDK's setup work, which needs
     * the context, happens here.
     */
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Answers at once, on the calling thread. */
    public void loadAd(String placementId) {
        if (noFill) {
            readyPlacements.remove(placementId);
            eventListener.onNoAds(placementId);
        } else {
            readyPlacements.add(placementId);
            eventListener.onAdReady(placementId);
        }
    }

    public boolean isAdReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /**
     * Puts up a plain dialog: showing it is the shown event, a tap on it the click, and
     * dismissing it the close event.
     */
    public void showAd(Context context, String placementId) {
        readyPlacements.remove(placementId);
        Dialog dialog = new Dialog(context);
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(230, 57, 70));
        view.setOnClickListener(v -> eventListener.onAdClick(placementId));
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> eventListener.onAdClose(placementId));
        dialog.show();
        eventListener.onAdShown(placementId);
    }
}
