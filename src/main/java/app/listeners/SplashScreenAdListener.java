package app.listeners;

import android.content.Intent;
import android.os.Handler;

import c.d.b.a.a.b_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashActivity2;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.SplashScreen;

public class SplashScreenAdListener extends b_2 {
    public final SplashScreen screen;


    public SplashScreenAdListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
        screen.finish();
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // Navigates only if the ad is loaded and adReady is still set; clearing the flag first
        // stops SplashRedirectTask and the failure path from navigating again.
        if (screen.interstitialAd.a() && screen.adReady) {
            screen.adReady = false;
            screen.startActivity(new Intent(screen, SplashActivity2.class));
            screen.adReady = false;
            screen.interstitialAd.a.c();
        }
    }

    @Override
    public void a(int i) {
        // Move on to the next screen after a short delay when the ad fails
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked after 3000 ms, since another path may have already cleared it and
                // navigated.
                if (screen.adReady) {
                    screen.adReady = false;
                    screen.startActivity(new Intent(screen, SplashActivity2.class));
                    screen.finish();
                }
            }
        }, 3000);
    }

    @Override
    public void e() {

    }
}
