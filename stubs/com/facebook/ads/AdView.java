// Stand-in for the Facebook Audience Network SDK: only what the adapters call, no network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {

    /** Set only by a test: every load then answers with a no-fill. */
    public static boolean noFill;

    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setBackgroundColor(Color.rgb(66, 103, 178));
        // A tap on the banner is its click.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers at once, on the calling thread. */
    public void loadAd() {
        if (noFill) {
            listener.onError(this, new AdError("No fill for placement " + placementId));
        } else {
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
