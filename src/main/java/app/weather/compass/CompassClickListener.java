/*
 * Forwards every click on the view it is attached to into toggleFlash on the compass it was built
 * with, which it keeps in a final field.
 */
package app.weather.compass;

import android.view.View;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas.NightMode_Compass;

public class CompassClickListener implements View.OnClickListener {
    public final NightMode_Compass compass;

    public CompassClickListener(NightMode_Compass compass) {
        this.compass = compass;
    }

    @Override
    public void onClick(View v) {
        compass.toggleFlash();
    }
}
