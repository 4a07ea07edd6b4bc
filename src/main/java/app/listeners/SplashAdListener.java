package app.listeners;

import c.d.b.a.a.b_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashActivity2;

public class SplashAdListener extends b_2 {
    public final SplashActivity2 activity;

    public SplashAdListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        SplashActivity2.loadInterstitialAd(activity);
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
