/*
 * Handles the confirm button of the back activity's exit dialog by closing the dialog and opening
 * Splash2Activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.BackActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.Splash2Activity;

public class ExitConfirmListener implements View.OnClickListener {
    public final BackActivity activity;

    public ExitConfirmListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        // BackActivity is not finished, so it stays on the back stack under Splash2Activity and
        // returns when the user goes back.
        activity.startActivity(new Intent(activity, Splash2Activity.class));
    }
}
