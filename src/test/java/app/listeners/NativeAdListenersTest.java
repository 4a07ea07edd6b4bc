/*
 * Drives the two native-ad listeners directly with hand-made ads, so nothing is loaded from the
 * network. SplashNativeAdListener must inflate one Facebook ad view into the exit screen's
 * container, with every text field filled and an AdChoices view added. AdLoadedListener must put
 * the latest AdMob ad into the exit dialog's placeholder, record it on the activity and destroy
 * the ad it replaces.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.BackActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.Splash2Activity;

@RunWith(RobolectricTestRunner.class)
public class NativeAdListenersTest {

    /**
     * Reads the text of the TextView with this id under root; a missing id fails with
     * NullPointerException and a view of another type fails with ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loadedFacebookAdFillsTheExitScreen() {
        Splash2Activity activity = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        // An anonymous subclass overrides each getter whose value is asserted below, so the test
        // sets every text without a real load.
        activity.nativeAd = new NativeAd(activity, "test") {
            @Override public String getAdvertiserName() { return "Sunny Apps"; }
            @Override public String getAdBodyText() { return "Radar maps"; }
            @Override public String getAdSocialContext() { return "2M users"; }
            @Override public boolean hasCallToAction() { return true; }
            @Override public String getAdCallToAction() { return "Install"; }
            @Override public String getSponsoredTranslation() { return "Sponsored"; }
        };
        // nativeAdContainer is null until this call assigns it, so the listener has to run before
        // the container is read.
        new SplashNativeAdListener(activity).onAdLoaded(activity.nativeAd);
        View adView = activity.nativeAdContainer.getChildAt(0);
        assertEquals(1, activity.nativeAdContainer.getChildCount());
        assertEquals("Sunny Apps", text(adView, R.id.native_ad_title));
        assertEquals("Radar maps", text(adView, R.id.native_ad_body));
        assertEquals("2M users", text(adView, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(adView, R.id.native_ad_sponsored_label));
        assertEquals("Install", text(adView, R.id.native_ad_call_to_action));
        // With hasCallToAction returning true, the call-to-action button must end up visible.
        assertEquals(View.VISIBLE, adView.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertTrue(((ViewGroup) adView.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void loadedAdMobAdReplacesThePlaceholderContentAndDestroysThePreviousAd() {
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        // A one-element array lets the anonymous ad count destroy calls, because captured locals
        // must be effectively final.
        final int[] destroyed = {0};
        UnifiedNativeAd first = new UnifiedNativeAd() {
            @Override public void destroy() { destroyed[0]++; }
        };
        UnifiedNativeAd second = new UnifiedNativeAd();
        AdLoadedListener listener = new AdLoadedListener(activity);
        // Two loads in a row: the second view must replace the first instead of being added beside
        // it, and the first ad must be destroyed exactly once.
        listener.onUnifiedNativeAdLoaded(first);
        listener.onUnifiedNativeAdLoaded(second);
        FrameLayout placeholder = activity.exitDialog.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        assertSame(second, ((UnifiedNativeAdView) placeholder.getChildAt(0)).nativeAd);
        assertSame(second, activity.nativeAd);
        assertEquals(1, destroyed[0]);
    }
}
