/*
 * Dialog click listener that opens the system location-source settings screen through the
 * GPSTracker's context, whichever button was pressed.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils;

import android.content.DialogInterface;
import android.content.Intent;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
	final GPSTracker tracker;

	OpenLocationSettingsListener(GPSTracker tracker) {
		this.tracker = tracker;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		tracker.context.startActivity(intent);
	}
}
