/*
 * Dialog button handler bound to a GPSTracker: whichever button index arrives, onClick only
 * cancels the dialog it was pressed in.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final GPSTracker tracker;

	CancelDialogListener(GPSTracker tracker) {
		this.tracker = tracker;
	}

	/**
	 * Closes the dialog without changing any setting.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
