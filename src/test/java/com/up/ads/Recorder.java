/*
 * A test double that implements every callback and listener interface of the adapters and turns
 * each call into a string in one queue, so a test can assert the exact sequence. Banner load
 * results add loaded or error plus the message, while interstitial results also carry the AffInfo
 * name. Both click methods add the same string, so an assertion cannot tell which interface
 * reported a click.
 */
package com.up.ads;

import android.app.Activity;

import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.banner.BannerAdListener;
import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.load.LoadCallback;

import org.robolectric.Robolectric;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Records, in order and from any thread, what the adapters report to their callers.
 */
public class Recorder implements BannerLoadCallback, BannerAdListener, LoadCallback, BaseAdListener {

    /**
     * LinkedBlockingQueue lets callbacks add from background threads while the test polls from its
     * own thread.
     */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    /** Starts an Activity as the app and the SDK with it, as an app does first. */
    public static Activity startApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPAdsSdk.init(activity);
        return activity;
    }

    /** A config with every id set; a test clears the ones it needs missing. */
    public static AffInfo affInfo() {
        AffInfo affInfo = new AffInfo();
        affInfo.appKey = "key";
        affInfo.appId = "app";
        affInfo.adUnitId = "unit";
        affInfo.placementId = "placement";
        // With placementId placement, getName gives p_placement, the name that interstitial events
        // carry.
        affInfo.prefix = "p";
        return affInfo;
    }

    /** A config with every id set but the one that {@code clear} clears. */
    public static AffInfo affInfo(Consumer<AffInfo> clear) {
        AffInfo affInfo = affInfo();
        clear.accept(affInfo);
        return affInfo;
    }

    /** The next event, waiting for one that comes from a background thread. */
    public String next() throws InterruptedException {
        // poll returns null after five seconds without an event, so a missing callback fails the
        // assertEquals that compares the result instead of hanging the test.
        return events.poll(5, TimeUnit.SECONDS);
    }

    @Override
    public void onLoaded() {
        events.add("loaded");
    }

    @Override
    public void onError(String message) {
        events.add("error " + message);
    }

    @Override
    public void onClicked() {
        events.add("clicked");
    }

    @Override
    public void onLoaded(String name) {
        events.add("loaded " + name);
    }

    @Override
    public void onError(String name, String message) {
        events.add("error " + name + ": " + message);
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }
}
