// Stand-in for the Amazon ads SDK: only what the adapters call, no network.
package com.amazon.device.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd implements Ad {

    private final Context context;
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Ready at once from the flag alone; the Amazon SDK needs a network load first.
        ready = !AdRegistration.noFill;
        AdRegistration.answer(this, listener);
    }

    public boolean isReady() {
        return ready;
    }

    /** Puts up a plain dialog; dismissing it is the dismissed event. */
    public void showAd() {
        ready = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismissed(this);
            }
        });
        dialog.show();
    }
}
