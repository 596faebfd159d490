/*
 * Robolectric tests of the AdMob, Amazon and DisplayIo interstitial adapters: each loads, shows,
 * taps and closes, and the Recorder's event order is checked, along with no-fill and
 * missing-config cases. A shown ad appears as a dialog, found through ShadowDialog, and closing it
 * needs the main looper idled. Static no-fill flags are reset in finally, so other tests load
 * normally.
 */
package com.up.ads.adapter.interstitial.platform;

import static com.up.ads.Recorder.affInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.amazon.device.ads.AdRegistration;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;
import com.up.ads.Recorder;
import com.up.ads.adapter.AdListenerHolder;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.tool.AccessPrivacyInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.FutureTask;

import io.display.sdk.Controller;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdaptersTest {

    private final Recorder recorder = new Recorder();
    private final Activity activity = Recorder.startApp();

    /**
     * Interstitial events reach the recorder through setListener, and load results through the
     * LoadCallback passed to load.
     */
    private <T extends BaseInterstitialAdapter> T prepare(T adapter, AffInfo affInfo) {
        adapter.setAffInfo(affInfo);
        adapter.setListener(recorder);
        return adapter;
    }

    /** Shows the ad, taps it and closes it, as a user would, and checks what the listener hears. */
    private void showTapAndClose(BaseInterstitialAdapter adapter) throws InterruptedException {
        adapter.show();
        assertEquals("opened", recorder.next());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("clicked", recorder.next());
        dismissLatestDialog();
        assertEquals("closed", recorder.next());
        // A shown and closed interstitial is no longer ready, so it must be loaded again before
        // the next show.
        assertFalse(adapter.isReady());
    }

    private static void dismissLatestDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        // Dialog delivers its dismiss listener as a message on the main looper, so without idle
        // the closed event never reaches the recorder.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void admobInterstitialLoadsShowsAndReportsEvents() throws Exception {
        AdmobInterstitialAdapter adapter = prepare(AdmobInterstitialAdapter.newInstance(activity), affInfo());
        adapter.load(recorder);
        // p_placement is AffInfo.getName for prefix p and placementId placement.
        assertEquals("loaded p_placement", recorder.next());
        assertTrue(adapter.isReady());
        // isReady is also asked from a plain thread, and it must give the same true answer there.
        FutureTask<Boolean> readyOffMainThread = new FutureTask<>(adapter::isReady);
        new Thread(readyOffMainThread).start();
        assertTrue(readyOffMainThread.get());

        showTapAndClose(adapter);
    }

    @Test
    public void admobRequestIsNonPersonalizedUntilPrivacyIsAccepted() throws Exception {
        AdmobInterstitialAdapter adapter = prepare(AdmobInterstitialAdapter.newInstance(activity), affInfo());
        adapter.load(recorder);
        recorder.next();
        // The same ad object is kept across loads, so its last request reflects the second load as
        // well.
        InterstitialAd ad = (InterstitialAd) adapter.getAd();
        // npa set to 1 marks the request as non-personalized while privacy acceptance is false.
        assertEquals("1", ad.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        AccessPrivacyInfoManager.setPrivacyInfoAccepted(activity, true);
        adapter.load(recorder);
        recorder.next();
        // Once acceptance is stored, the AdMob extras bundle is empty.
        assertTrue(ad.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).isEmpty());
    }

    @Test
    public void amazonInterstitialLoadsShowsAndReportsDismissal() throws Exception {
        AmazonInterstitialAdapter adapter = prepare(AmazonInterstitialAdapter.newInstance(activity), affInfo());
        adapter.load(recorder);
        assertEquals("loaded p_placement", recorder.next());
        assertTrue(adapter.isReady());

        adapter.show();
        // Amazon marks the ad not ready as soon as it is shown; this test expects no opened or
        // clicked event, only closed on dismiss.
        assertFalse(adapter.isReady());
        dismissLatestDialog();
        assertEquals("closed", recorder.next());
    }

    /**
     * The controller is process-wide: a second adapter's load still reaches its own callback, and
     * destroying the first adapter leaves the second one's listener in place.
     */
    @Test
    public void displayIoInterstitialLoadsShowsReportsThroughHolderAndNoFill() throws Exception {
        // A second recorder keeps the first adapter's events apart from the main one.
        Recorder firstRecorder = new Recorder();
        DisplayIoInterstitialAdapter first = DisplayIoInterstitialAdapter.newInstance(activity);
        first.setAffInfo(affInfo(a -> a.placementId = "first"));
        first.setListener(firstRecorder);
        first.load(firstRecorder);
        assertEquals("loaded p_first", firstRecorder.next());

        DisplayIoInterstitialAdapter adapter = prepare(DisplayIoInterstitialAdapter.newInstance(activity), affInfo());
        adapter.load(recorder);
        assertEquals("loaded p_placement", recorder.next());
        assertTrue(adapter.isReady());
        first.destroy();

        showTapAndClose(adapter);
        adapter.destroy();
        // destroy leaves no process-wide listener in AdListenerHolder.
        assertNull(AdListenerHolder.getListener());

        Controller.noFill = true;
        try {
            adapter.load(recorder);
            // The expected message ends in a space after failed, and the error still carries the
            // p_placement name.
            assertEquals("error p_placement: DisplayIoInterstitialAdapter failed ", recorder.next());
            assertFalse(adapter.isReady());
        } finally {
            Controller.noFill = false;
        }
    }

    @Test
    public void interstitialsReportNoFill() throws Exception {
        InterstitialAd.noFill = AdRegistration.noFill = true;
        try {
            prepare(AdmobInterstitialAdapter.newInstance(activity), affInfo()).load(recorder);
            // The test expects AdMob's no-fill as code 3 and Amazon's as 204, with app key key in
            // its message.
            assertEquals("error p_placement: AdmobInterstitialAdapter failed with code: 3", recorder.next());
            AmazonInterstitialAdapter amazon = prepare(AmazonInterstitialAdapter.newInstance(activity), affInfo());
            amazon.load(recorder);
            assertEquals("error p_placement: AmazonInterstitialAdapter failed with code: 204 message: No ad for app key key",
                    recorder.next());
            assertFalse(amazon.isReady());
        } finally {
            InterstitialAd.noFill = AdRegistration.noFill = false;
        }
    }

    @Test
    public void interstitialWithoutItsConfigReachesNoCallback() {
        // Each adapter lacks its whole AffInfo or one needed id: AdMob adUnitId, Amazon appKey, or
        // DisplayIo appId or placementId.
        BaseInterstitialAdapter[] adapters = {
                prepare(AdmobInterstitialAdapter.newInstance(activity), null),
                prepare(AdmobInterstitialAdapter.newInstance(activity), affInfo(a -> a.adUnitId = "")),
                prepare(AmazonInterstitialAdapter.newInstance(activity), null),
                prepare(AmazonInterstitialAdapter.newInstance(activity), affInfo(a -> a.appKey = null)),
                prepare(DisplayIoInterstitialAdapter.newInstance(activity), null),
                prepare(DisplayIoInterstitialAdapter.newInstance(activity), affInfo(a -> a.appId = "")),
                prepare(DisplayIoInterstitialAdapter.newInstance(activity), affInfo(a -> a.placementId = ""))};
        for (BaseInterstitialAdapter adapter : adapters) {
            adapter.load(recorder);
        }
        // With an empty adUnitId AdMob builds no ad object, and Amazon with no appKey never
        // becomes ready.
        assertNull(adapters[1].getAd());
        assertFalse(adapters[3].isReady());
        // No load reached any callback.
        assertTrue(recorder.events.isEmpty());
    }
}
