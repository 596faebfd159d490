// Stand-in for the Google Mobile Ads (AdMob) SDK: only what the adapters call, no network.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {

    /** Set only by a test: every load then answers with a no-fill. */
    public static boolean noFill;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private AdRequest lastRequest;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK has no such getter.
     */
    public AdRequest getLastRequest() {
        return lastRequest;
    }

    /** Answers at once, on the calling thread. */
    public void loadAd(AdRequest request) {
        lastRequest = request;
        // A missing ad unit id gives a no-fill here; the SDK throws IllegalStateException instead.
        loaded = adUnitId != null && !noFill;
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Puts up a plain dialog: showing it is the opened event, a tap on it leaves the app, and
     * dismissing it is the closed event.
     */
    public void show() {
        // Shows even when nothing is loaded; the SDK then shows nothing.
        loaded = false;
        Dialog dialog = new Dialog(context);
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(52, 168, 83));
        view.setOnClickListener(v -> listener.onAdLeftApplication());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        dialog.show();
        listener.onAdOpened();
    }
}
