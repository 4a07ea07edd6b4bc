/*
 * Interstitial listener for SplashScreen that shares the adReady flag with SplashRedirectTask to
 * move on to SplashActivity2 once.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashActivity2;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashScreen;

public class SplashScreenAdListener extends AdListener {
    public final SplashScreen screen;


    public SplashScreenAdListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {
        // The splash screen is finished only after its interstitial closes.
        screen.finish();
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        // Shows the ad only if it is loaded and the flag is still set, which stops a second start
        // after the redirect task has run.
        if (screen.interstitialAd.isLoaded() && screen.adReady) {
            screen.adReady = false;
            // SplashActivity2 is started before show, so it sits under the interstitial and is
            // visible once the ad closes.
            screen.startActivity(new Intent(screen, SplashActivity2.class));
            screen.adReady = false;
            screen.interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Move on to the next screen after a short delay when the ad fails
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 3000 ms delay the same flag check applies, so a redirect that already
                // happened is not repeated.
                if (screen.adReady) {
                    screen.adReady = false;
                    screen.startActivity(new Intent(screen, SplashActivity2.class));
                    screen.finish();
                }
            }
        }, 3000);
    }

    @Override
    public void onAdClicked() {

    }
}
