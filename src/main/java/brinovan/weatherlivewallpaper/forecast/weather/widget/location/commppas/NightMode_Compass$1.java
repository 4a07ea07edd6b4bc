package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.view.View;

/**
 * Click listener that forwards each tap to toggleFlash on the screen it was built with.
 */
class NightMode_Compass$1 implements View.OnClickListener {
    final NightMode_Compass this$0;

    NightMode_Compass$1(NightMode_Compass nightMode_Compass) {
        this.this$0 = nightMode_Compass;
    }

    public void onClick(View view) {
        this.this$0.toggleFlash();
    }
}
