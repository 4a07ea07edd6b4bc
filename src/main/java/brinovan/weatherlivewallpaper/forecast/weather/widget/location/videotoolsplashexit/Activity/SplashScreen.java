package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import android.os.Bundle;
import android.os.Handler;

import b.a.k.l;

import c.d.b.a.a.d_2;
import c.d.b.a.a.i;

import app.listeners.SplashRedirectTask;
import app.listeners.SplashScreenAdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * Launcher: waits for the AdMob interstitial and then opens SplashActivity2. Whichever of the ad
 * listener and the time-out first sees adReady set clears it and navigates, so SplashActivity2
 * opens once.
 */
public class SplashScreen extends l {
    public boolean adReady;
    public i interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        adReady = true;

        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.a(new SplashScreenAdListener(this));
        d_2 request = new d_2.a_2().a();
        interstitialAd.a.a(request.a);

        // Time-out: moves on if the ad has neither loaded nor failed by then.
        new Handler().postDelayed(new SplashRedirectTask(this), 5000);
    }
}
