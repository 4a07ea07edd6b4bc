package app.main.ads;

import com.google.android.gms.ads.AdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity;

/**
 * Only onAdClosed acts, asking the activity for another ad; the other events do nothing.
 */
public class MainAdCallback extends AdListener {
    public final MainActivity activity;

    public MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.requestAd(this.activity);
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded() {
    }
}
