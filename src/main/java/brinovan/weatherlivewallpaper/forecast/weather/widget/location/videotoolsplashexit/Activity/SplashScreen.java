package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.listeners.SplashRedirectTask;
import app.listeners.SplashScreenAdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * Launcher: waits for the AdMob interstitial and then opens SplashActivity2. Whichever of the ad
 * listener and the time-out first sees adReady set clears it and navigates, so SplashActivity2
 * opens once.
 */
public class SplashScreen extends AppCompatActivity {
    public boolean adReady;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        adReady = true;

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new SplashScreenAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Time-out: moves on if the ad has neither loaded nor failed by then.
        new Handler().postDelayed(new SplashRedirectTask(this), 5000);
    }
}
