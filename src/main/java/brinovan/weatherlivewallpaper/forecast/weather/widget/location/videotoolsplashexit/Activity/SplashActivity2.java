package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.listeners.SplashAdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * Second splash: its start button opens the hub (root MainActivity) and then shows the
 * interstitial if it has loaded; closing the ad loads the next one.
 */
public class SplashActivity2 extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public Button startButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_activity2);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new SplashAdListener(this));
        // Must come after the field assignment above, because loadInterstitialAd reads it.
        loadInterstitialAd(this);

        this.startButton = findViewById(R.id.btnStart);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity2.this.startActivity(new Intent(SplashActivity2.this, MainActivity.class));
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    public static void loadInterstitialAd(SplashActivity2 activity) {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
