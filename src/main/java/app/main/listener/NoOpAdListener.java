/*
 * Interstitial ad listener whose six callbacks all have empty bodies, so an ad it is attached to
 * loads and shows with no reaction in the app.
 */
package app.main.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class NoOpAdListener implements InterstitialAdListener {

    /**
     * The MainActivity passed in is not stored.
     */
    public NoOpAdListener(MainActivity activity) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
