/*
 * Runs an app's start-up inside Robolectric: it builds an Activity, hands it to UPAdsSdk.init,
 * then configures and loads a GDT banner whose view replaces the Activity's content once loaded.
 * It then configures, loads and shows an AdMob interstitial. Each adapter gets its AffInfo and
 * listener before load is called. The interstitial's answer is awaited on a latch before isReady
 * decides whether to show it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.banner.platform.GdtBannerAdapter;
import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.adapter.interstitial.platform.AdmobInterstitialAdapter;
import com.up.ads.manager.load.LoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app's part, with Robolectric hosting its Activity: start the SDK, put a GDT banner into the
 * Activity, then load and show an AdMob interstitial. Run: mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws InterruptedException {
        // setup() takes the Activity through create, start and resume, so it can take a content
        // view and host dialogs.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPAdsSdk.init(activity);

        // The GDT banner needs appId and placementId; the tests show that a load with either one
        // empty reaches no callback.
        AffInfo bannerInfo = new AffInfo();
        bannerInfo.appId = "example-app";
        bannerInfo.placementId = "example-banner";
        // newInstance needs an Activity; the tests show an application context gives null.
        final GdtBannerAdapter banner = GdtBannerAdapter.newInstance(activity);
        banner.setAffInfo(bannerInfo);
        banner.setAdType(AdType.BANNER);
        banner.setListener(() -> System.out.println("banner clicked"));
        banner.load(new BannerLoadCallback() {
            @Override
            public void onLoaded() {
                // getView is null when no load went through, so the view is placed only after
                // onLoaded reports a banner.
                activity.setContentView(banner.getView());
                System.out.println("banner loaded and placed in the activity");
            }

            @Override
            public void onError(String message) {
                System.out.println("banner failed: " + message);
            }
        });

        AffInfo interstitialInfo = new AffInfo();
        // prefix and placementId form the name passed to LoadCallback, here
        // admob_example-interstitial; an empty adUnitId leaves the load without any callback.
        interstitialInfo.prefix = "admob";
        interstitialInfo.placementId = "example-interstitial";
        interstitialInfo.adUnitId = "example-unit";
        AdmobInterstitialAdapter interstitial = AdmobInterstitialAdapter.newInstance(activity);
        interstitial.setAffInfo(interstitialInfo);
        interstitial.setListener(new BaseAdListener() {
            @Override
            public void onAdOpened() {
                System.out.println("interstitial opened");
            }

            @Override
            public void onAdClosed() {
                System.out.println("interstitial closed");
            }

            @Override
            public void onAdClicked() {
                System.out.println("interstitial clicked");
            }
        });
        // The interstitial answers on the SDK's background thread.
        final CountDownLatch answered = new CountDownLatch(1);
        interstitial.load(new LoadCallback() {
            @Override
            public void onLoaded(String name) {
                System.out.println("interstitial loaded: " + name);
                // Both outcomes count the latch down, so await returns as soon as either one
                // arrives.
                answered.countDown();
            }

            @Override
            public void onError(String name, String message) {
                System.out.println("interstitial failed: " + name + " " + message);
                answered.countDown();
            }
        });
        // await gives up after five seconds and its result is ignored; isReady alone decides
        // whether to show.
        answered.await(5, TimeUnit.SECONDS);
        if (interstitial.isReady()) {
            interstitial.show();
            // The user closes the ad.
            ShadowDialog.getLatestDialog().dismiss();
            // Dialog delivers its dismiss listener as a message on the main looper, so idling the
            // looper is what makes the adapter report onAdClosed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
