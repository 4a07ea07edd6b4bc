/*
 * Dialog button handler that opens the system location settings screen from SplashActivity.
 */
package app.main.listener;

import android.content.DialogInterface;
import android.content.Intent;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.SplashActivity;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public LocationSettingsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Started for a result with request code 199, so SplashActivity.onActivityResult receives
        // 199 when the user comes back from settings.
        activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"),
                199);
    }
}
