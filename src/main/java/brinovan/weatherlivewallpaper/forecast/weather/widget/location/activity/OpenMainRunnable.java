/*
 * Opens MainActivity from the splash screen and finishes the splash, so back navigation does not
 * return to it.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
    final SplashActivity activity;

    OpenMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
