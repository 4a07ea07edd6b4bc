/*
 * Shows the entry screen, whose two image buttons each open another screen, and manages two
 * interstitial ads. An AdMob ad is built and loaded once in onCreate and is shown on a button tap
 * if it has loaded by then. A Facebook ad is rebuilt and loaded on each resume, and a runnable
 * posted to the handler shows it eight seconds later if it has loaded and adDismissed is false.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.main.ads.MainAdCallback;
import app.main.ads.MainInterstitialListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.SplashActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas.Compass_menu_activity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.Splash2Activity;

public class MainActivity extends AppCompatActivity {
    public ImageView forecastButton;
    public ImageView compassButton;
    public InterstitialAd adMobInterstitialAd;

    public com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Created with no looper argument, so it binds to the thread that constructs the activity, the
     * main thread, and showAdRunnable runs there.
     */
    public Handler handler = new Handler();
    /**
     * Only read in onResume; while it is true, resumes still load the Facebook ad but schedule no
     * delayed show.
     */
    public boolean adDismissed = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);


        adMobInterstitialAd = new InterstitialAd(MainActivity.this);
        adMobInterstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        adMobInterstitialAd.setAdListener(new MainAdCallback(this));

        // Must come after the field assignment above, because requestAd reads adMobInterstitialAd
        // from the activity and dereferences it.
        requestAd(this);


        this.forecastButton = findViewById(R.id.llwheatherforcast);
        this.forecastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen is started first, so a loaded ad appears over it; if the ad has
                // not loaded, the tap only navigates.
                MainActivity.this.startActivity(new Intent(MainActivity.this, SplashActivity.class));
                if (adMobInterstitialAd != null && adMobInterstitialAd.isLoaded()) {
                    adMobInterstitialAd.show();
                }
            }
        });

        this.compassButton = findViewById(R.id.llcompasswheatherforcast);
        this.compassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Compass_menu_activity.class);
                MainActivity.this.startActivity(intent);
                if (adMobInterstitialAd != null && adMobInterstitialAd.isLoaded()) {
                    adMobInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Static helper that loads a fresh request into the activity's existing AdMob ad; it throws if
     * that field is still null.
     */
    public static void requestAd(MainActivity mainActivity) {
        mainActivity.adMobInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();

        interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial1));


        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new MainInterstitialListener(this));


        interstitialAd.loadAd();
        // Show the interstitial after 8 seconds unless it was already dismissed
        if (!adDismissed) {
            // Each resume builds a fresh ad, replacing the previous object, and posts the delayed
            // show again in place of any earlier one.
            handler.removeCallbacks(showAdRunnable);
            handler.postDelayed(showAdRunnable, 8000);
        }


    }

    public Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            // The load is asynchronous and may not finish within the 8000 ms delay, in which case
            // this run shows nothing and no retry is scheduled.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Splash2Activity is started before super finishes this activity, so back leads to that
        // screen rather than only closing this one.
        startActivity(new Intent(MainActivity.this, Splash2Activity.class));
        super.onBackPressed();
    }

}
