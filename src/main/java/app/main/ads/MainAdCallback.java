package app.main.ads;

import c.d.b.a.a.b_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity;

/**
 * Only a() acts, asking the activity for another ad; e() and d() do nothing.
 */
public class MainAdCallback extends b_2 {
    public final MainActivity activity;

    public MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        MainActivity.requestAd(this.activity);
    }

    @Override
    public void e() {
    }

    @Override
    public void d() {
    }
}
