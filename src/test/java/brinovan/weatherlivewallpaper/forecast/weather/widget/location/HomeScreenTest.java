/*
 * Drives the home screen under Robolectric and checks where each action leads. Its two buttons
 * start the forecast splash and the compass menu, and back starts the exit screen and finishes
 * home. The interstitial's dismissal callback removes the ad-show runnable the screen posts when
 * it is set up. Each test builds a fresh activity through setup(), so onCreate through onResume
 * have run before any click.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.ads.MainInterstitialListener;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.SplashActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas.Compass_menu_activity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.Splash2Activity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Pops the next queued start from the shadow, so two calls in a row read two successive
     * starts; it fails with a NullPointerException when nothing was started.
     */
    static String next(MainActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheForecastAndTheCompassMenu() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.llwheatherforcast).performClick();
        assertEquals(SplashActivity.class.getName(), next(home));
        home.findViewById(R.id.llcompasswheatherforcast).performClick();
        assertEquals(Compass_menu_activity.class.getName(), next(home));
    }

    @Test
    public void backOpensTheExitScreenAndClosesHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertEquals(Splash2Activity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void dismissingTheInterstitialCancelsThePendingShow() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has already posted showAdRunnable on the handler, so this check proves that the
        // dismissal, not the build, is what removes it.
        assertTrue(home.handler.hasCallbacks(home.showAdRunnable));
        new MainInterstitialListener(home).onInterstitialDismissed(home.interstitialAd);
        assertFalse(home.handler.hasCallbacks(home.showAdRunnable));
        assertTrue(home.adDismissed);
    }
}
