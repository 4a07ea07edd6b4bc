package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;

import app.listeners.SplashNativeAdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * Exit screen: a Facebook native ad, filled into native_ad_container by SplashNativeAdListener.
 * Back opens the exit dialog.
 */
public class Splash2Activity extends AppCompatActivity {
    public NativeAd nativeAd;
    // Assigned by SplashNativeAdListener once the ad has loaded.
    public LinearLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash2);

        nativeAd = new NativeAd(this, getString(R.string.fb_interstitial2));
        nativeAd.setAdListener(new SplashNativeAdListener(this));
        nativeAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // This screen closes behind the exit dialog; its "No" button (ExitConfirmListener) opens a
        // new one.
        startActivity(new Intent(this, BackActivity.class));
        super.onBackPressed();
    }
}
