package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial listener that ignores every event. The load state is polled with isAdLoaded
 * instead.
 */
class Compass_menu_activity$1 implements InterstitialAdListener {
    final /* synthetic */ Compass_menu_activity this$0;

    Compass_menu_activity$1(Compass_menu_activity this$0) {
        this.this$0 = this$0;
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
