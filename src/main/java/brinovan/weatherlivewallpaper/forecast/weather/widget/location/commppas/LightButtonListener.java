/*
 * Forwards a click on the view it is attached to into the compass screen's toggleFlash, which
 * switches the torch and the screen brightness together.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.view.View;

class LightButtonListener implements View.OnClickListener {
    final NightMode_Compass compass;

    LightButtonListener(NightMode_Compass compass) {
        this.compass = compass;
    }

    public void onClick(View view) {
        this.compass.toggleFlash();
    }
}
