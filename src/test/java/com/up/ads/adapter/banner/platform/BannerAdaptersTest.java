/*
 * Robolectric tests of the Amazon, Facebook and GDT banner adapters: each drives load and checks
 * the events a Recorder hears, the view built and its size. The tests sit in the adapters' package
 * so they can read the protected loading and lastLoadTime fields. JUnit makes a new instance per
 * test, so the Activity and the UPAdsSdk context are rebuilt each time. No-fill is forced through
 * static flags and reset in finally.
 */
package com.up.ads.adapter.banner.platform;

import static com.up.ads.Recorder.affInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.facebook.ads.AdView;
import com.qq.e.ads.banner.BannerView;
import com.up.ads.Recorder;
import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AffInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdaptersTest {

    private final Recorder recorder = new Recorder();
    private final Activity activity = Recorder.startApp();

    /**
     * Wires the shared recorder as the banner listener, so taps and load results land in one
     * queue.
     */
    private <T extends BaseBannerAdapter> T prepare(T adapter, AffInfo affInfo, AdType adType) {
        adapter.setAffInfo(affInfo);
        adapter.setAdType(adType);
        adapter.setListener(recorder);
        return adapter;
    }

    @Test
    public void amazonBannerLoadsSizedViewAndRebuildsItAfterDestroy() throws Exception {
        AmazonBannerAdapter adapter = prepare(new AmazonBannerAdapter(), affInfo(), AdType.RECTANGLE);
        adapter.load(recorder);
        assertEquals("loaded", recorder.next());
        assertFalse(adapter.loading);
        // A success sets lastLoadTime above 0; bannersReportNoFill checks that a failure leaves it
        // at 0.
        assertTrue(adapter.lastLoadTime > 0);
        AdLayout first = (AdLayout) adapter.getView();
        // RECTANGLE maps to Amazon's 300x250 size.
        assertEquals(AdSize.SIZE_300x250, first.getAdSize());

        // After destroy the Amazon adapter drops its view, and the next load builds a new one
        // sized from the AdType set at that point.
        adapter.destroy();
        assertNull(adapter.getView());
        adapter.setAdType(AdType.BANNER);
        adapter.load(recorder);
        assertEquals("loaded", recorder.next());
        assertNotSame(first, adapter.getView());
        assertEquals(AdSize.SIZE_320x50, ((AdLayout) adapter.getView()).getAdSize());
    }

    @Test
    public void facebookBannerLoadsAdUnitIdAndReportsTaps() throws Exception {
        FacebookBannerAdapter adapter = prepare(new FacebookBannerAdapter(), affInfo(), AdType.BANNER);
        adapter.load(recorder);
        assertEquals("loaded", recorder.next());
        AdView view = (AdView) adapter.getView();
        // The Facebook view is built from adUnitId, not placementId: affInfo sets unit and
        // placement, and the view holds unit.
        assertEquals("unit", view.getPlacementId());

        view.performClick();
        assertEquals("clicked", recorder.next());
    }

    @Test
    public void facebookBannerSizeFollowsAdType() {
        // The third case shows that a null AdType ends up as the INTERSTITIAL size instead of
        // failing; the load events pile up unchecked.
        AdType[] types = {AdType.RECTANGLE, AdType.BANNER, null};
        com.facebook.ads.AdSize[] sizes = {com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50, com.facebook.ads.AdSize.INTERSTITIAL};
        for (int i = 0; i < types.length; i++) {
            FacebookBannerAdapter adapter = prepare(new FacebookBannerAdapter(), affInfo(), types[i]);
            adapter.load(recorder);
            assertEquals(sizes[i], ((AdView) adapter.getView()).getAdSize());
        }
    }

    @Test
    public void gdtBannerLoadsReportsTapsAndKeepsItsViewOnDestroy() throws Exception {
        GdtBannerAdapter adapter = prepare(GdtBannerAdapter.newInstance(activity), affInfo(), AdType.BANNER);
        adapter.load(recorder);
        assertEquals("loaded", recorder.next());
        View view = adapter.getView();
        view.performClick();
        assertEquals("clicked", recorder.next());

        // Unlike Amazon, GDT keeps the same view after destroy, and a fresh recorder shows that
        // the next load's result reaches the new callback.
        adapter.destroy();
        assertSame(view, adapter.getView());
        Recorder nextLoad = new Recorder();
        adapter.load(nextLoad);
        assertEquals("loaded", nextLoad.next());
    }

    @Test
    public void gdtBannerNeedsAnActivity() {
        // The application context gives null, so an Activity is required.
        assertNull(GdtBannerAdapter.newInstance(activity.getApplicationContext()));
    }

    @Test
    public void bannersReportNoFill() throws Exception {
        // The chained assignment sets all three flags; finally clears them so that later tests in
        // the same JVM load normally.
        AdRegistration.noFill = AdView.noFill = BannerView.noFill = true;
        try {
            AmazonBannerAdapter amazon = prepare(new AmazonBannerAdapter(), affInfo(), AdType.BANNER);
            amazon.load(recorder);
            // Each message carries the config: app key key with Amazon's code 204, Facebook's
            // adUnitId unit, and GDT's placementId placement.
            assertEquals("error AmazonBannerAdapter failed with code: 204 message: No ad for app key key", recorder.next());
            // A failed load still clears loading and does not set lastLoadTime.
            assertFalse(amazon.loading);
            assertEquals(0, amazon.lastLoadTime);
            prepare(new FacebookBannerAdapter(), affInfo(), AdType.BANNER).load(recorder);
            assertEquals("error FacebookBannerAdapter failed with message: No fill for placement unit", recorder.next());
            prepare(GdtBannerAdapter.newInstance(activity), affInfo(), AdType.BANNER).load(recorder);
            assertEquals("error GdtBannerAdapter failed with message: No fill for position placement", recorder.next());
        } finally {
            AdRegistration.noFill = AdView.noFill = BannerView.noFill = false;
        }
    }

    @Test
    public void bannerWithoutItsConfigReachesNoCallback() {
        // Each adapter lacks either its whole AffInfo or the one id its network needs (Amazon
        // appKey, Facebook adUnitId, GDT appId or placementId); empty and null both count as
        // missing.
        BaseBannerAdapter[] adapters = {
                prepare(new AmazonBannerAdapter(), null, AdType.BANNER),
                prepare(new AmazonBannerAdapter(), affInfo(a -> a.appKey = ""), AdType.BANNER),
                prepare(new FacebookBannerAdapter(), null, AdType.BANNER),
                prepare(new FacebookBannerAdapter(), affInfo(a -> a.adUnitId = null), AdType.BANNER),
                prepare(GdtBannerAdapter.newInstance(activity), null, AdType.BANNER),
                prepare(GdtBannerAdapter.newInstance(activity), affInfo(a -> a.appId = ""), AdType.BANNER),
                prepare(GdtBannerAdapter.newInstance(activity), affInfo(a -> a.placementId = ""), AdType.BANNER)};
        for (BaseBannerAdapter adapter : adapters) {
            adapter.load(recorder);
            assertNull(adapter.getView());
        }
        // No adapter reported anything, not even an error, and none built a view.
        assertTrue(recorder.events.isEmpty());
    }
}
