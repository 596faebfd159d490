// Stand-in for the Amazon ads SDK: only what the adapters call, no network.
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdLayout extends View implements Ad {

    private final AdSize adSize;
    private AdListener listener;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setBackgroundColor(Color.rgb(255, 153, 0));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once; the Amazon SDK calls back after a network request.
     */
    public void loadAd() {
        AdRegistration.answer(this, listener);
    }

    public void destroy() {
        listener = null;
    }
}
