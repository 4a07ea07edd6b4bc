/*
 * Does nothing for each interstitial ad callback: all six methods are empty, so loading, showing,
 * dismissing, clicking, impressions and errors go unanswered. The constructor takes the compass
 * menu activity but does not keep it.
 */
package app.weather.compass;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas.Compass_menu_activity;

public class NoopInterstitialListener implements InterstitialAdListener {
    /**
     * The activity argument is accepted only to match callers and is dropped.
     */
    public NoopInterstitialListener(Compass_menu_activity activity) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
