// Stand-in for the GDT (Tencent) ads SDK: only what the adapters call, no network.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class BannerView extends View {

    /** Set only by a test: every load then answers with a no-fill. */
    public static boolean noFill;

    private final String posId;
    private AbstractBannerADListener listener;

    /**
     * adSize and appId are ignored here; the SDK uses them to size the banner and to identify the
     * app.
     */
    public BannerView(Activity activity, ADSize adSize, String appId, String posId) {
        super(activity);
        this.posId = posId;
        setBackgroundColor(Color.rgb(18, 150, 219));
        // A tap on the banner is its click.
        setOnClickListener(v -> listener.onADClicked());
    }

    /** The stand-in keeps no timer: it loads only when asked. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    /** Answers at once, on the calling thread. */
    public void loadAD() {
        if (noFill) {
            listener.onNoAD(new AdError("No fill for position " + posId));
        } else {
            listener.onADReceiv();
        }
    }
}
