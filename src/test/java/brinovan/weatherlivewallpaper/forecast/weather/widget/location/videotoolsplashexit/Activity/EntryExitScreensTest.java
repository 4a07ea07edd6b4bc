/*
 * Follows the launch and exit screens. SplashScreen moves on to SplashActivity2 either three
 * seconds after the interstitial ad fails or at its time-out when the ad never answers.
 * SplashActivity2's start button opens MainActivity. Back on Splash2Activity leads to
 * BackActivity, whose exit dialog either finishes with result 0 or returns to Splash2Activity.
 * Time is moved with idleFor on the main looper. next() takes the next started intent off the
 * shadow's queue, so a later null means nothing more was started.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

@RunWith(RobolectricTestRunner.class)
public class EntryExitScreensTest {

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchMovesOnOnceThreeSecondsAfterTheAdFails() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 3000 ms covers the three-second wait after the ad's failure arrives during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(SplashActivity2.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        // The time-out then finds adReady cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launchMovesOnOnceAtTheTimeOutWhenTheAdNeverAnswers() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        // The ad's answer is still queued after create: without a listener it never arrives.
        splash.interstitialAd.listener = null;
        // The remaining lifecycle steps run only after the listener is cleared, so the queued
        // answer finds nobody.
        controller.start().resume().visible();
        // At 4900 ms nothing has started yet, so the time-out lies beyond that; the following 10 s
        // passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(SplashActivity2.class.getName(), next(splash));
        // Exactly one start, at the time-out.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonOpensTheHomeScreen() {
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void backOnTheExitScreenOpensTheExitDialog() {
        Splash2Activity activity = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        activity.onBackPressed();
        assertEquals(BackActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        // The exit dialog is already showing after setup, without any tap.
        assertTrue(back.exitDialog.isShowing());
    }

    @Test
    public void exitButtonSetsResultZeroAndClosesTheTask() {
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        // RESULT_OK, which is −1, is set first, so the 0 read later proves the exit button
        // overwrote it.
        back.setResult(Activity.RESULT_OK);
        back.exitDialog.findViewById(R.id.btnExit).performClick();
        assertEquals(0, shadowOf(back).getResultCode());
        assertFalse(back.exitDialog.isShowing());
        assertTrue(back.isFinishing());
    }

    @Test
    public void noButtonDismissesAndOpensTheExitScreenAgain() {
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        back.exitDialog.findViewById(R.id.btnNo).performClick();
        assertFalse(back.exitDialog.isShowing());
        // The No button must hide the dialog and start Splash2Activity again.
        assertEquals(Splash2Activity.class.getName(), next(back));
    }
}
