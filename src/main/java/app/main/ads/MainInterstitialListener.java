/*
 * Interstitial ad listener that reacts only to dismissal, acting on the MainActivity it holds; the
 * other five callbacks are empty.
 */
package app.main.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity;

public class MainInterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Starts loading the next interstitial. It then removes any pending showAdRunnable posts
        // from the activity's handler, so an earlier post cannot show the ad again, and sets
        // adDismissed.
        activity.interstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.showAdRunnable);
        activity.adDismissed = true;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
