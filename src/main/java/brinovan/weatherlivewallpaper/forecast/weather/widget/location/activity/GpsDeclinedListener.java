/*
 * Handles the "No" button of the GPS-off dialog: it closes the dialog and finishes SplashActivity,
 * leaving the splash without a location.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.content.DialogInterface;

class GpsDeclinedListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    GpsDeclinedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }
}
