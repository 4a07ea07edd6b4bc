/*
 * Interstitial listener for SplashActivity2 that asks for a new ad once the shown one is closed;
 * load and click events are ignored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashActivity2;

public class SplashAdListener extends AdListener {
    public final SplashActivity2 activity;

    public SplashAdListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Reloading on close leaves a fresh interstitial ready for the next show.
        SplashActivity2.loadInterstitialAd(activity);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }
}
