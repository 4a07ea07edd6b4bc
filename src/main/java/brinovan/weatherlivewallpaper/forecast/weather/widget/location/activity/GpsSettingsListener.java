/*
 * Handles the "Yes" button of the GPS-off dialog by opening the system location settings under
 * request code 199; SplashActivity.onActivityResult runs loadLocation again when the user comes
 * back.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class GpsSettingsListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    GpsSettingsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 199);
    }
}
