/*
 * Dialog button handler that ends the splash screen by closing the dialog and finishing the
 * SplashActivity it holds.
 */
package app.main.listener;

import android.content.DialogInterface;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.SplashActivity;

public class ExitAppClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ExitAppClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Cancels the dialog before finishing the activity, whichever button was pressed.
        dialogInterface.cancel();
        activity.finish();
    }
}
