/*
 * Implements every callback of the Facebook InterstitialAdListener interface with an empty body,
 * so attaching it to an interstitial changes nothing on load, error, display, dismissal, click or
 * impression; the activity is only held in a field.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial listener that ignores every event. The load state is polled with isAdLoaded
 * instead.
 */
class MenuInterstitialListener implements InterstitialAdListener {
    final Compass_menu_activity activity;

    MenuInterstitialListener(Compass_menu_activity activity) {
        this.activity = activity;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
