/*
 * Delayed step that moves from SplashScreen to SplashActivity2 if the screen's adReady flag is
 * still set.
 */
package app.listeners;

import android.content.Intent;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashActivity2;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashScreen;

public class SplashRedirectTask implements Runnable {
    public final SplashScreen screen;

    public SplashRedirectTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        // adReady is cleared before navigating, so another path that checks the same flag, such as
        // SplashScreenAdListener, does not start SplashActivity2 a second time.
        if (screen.adReady) {
            screen.adReady = false;
            screen.startActivity(new Intent(screen, SplashActivity2.class));
            screen.finish();
        }
    }

}
