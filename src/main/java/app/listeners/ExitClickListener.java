package app.listeners;

import android.view.View;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.BackActivity;

/**
 * Handles the exit button: closes the exit dialog and ends the app's task stack.
 */
public class ExitClickListener implements View.OnClickListener {
    public final BackActivity activity;

    public ExitClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Result code 0 is RESULT_CANCELED.
        activity.setResult(0);
        activity.exitDialog.dismiss();
        activity.finish();
        // finishAffinity also finishes the activities below this one that share its affinity.
        activity.finishAffinity();
    }
}
