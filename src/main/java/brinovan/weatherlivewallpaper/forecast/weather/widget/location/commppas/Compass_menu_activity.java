/*
 * Menu screen of compass modes: nine image buttons all use this activity as their click listener,
 * and onClick starts the compass activity that matches the tapped view's id. A new interstitial ad
 * is created and loaded on every resume, and pressing back shows it only if loading has finished,
 * then closes the screen as usual.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import app.weather.compass.NoopInterstitialListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Compass_menu_activity extends AppCompatActivity implements View.OnClickListener {
    public ImageView standardModeButton;
    public ImageView cameraModeButton;
    public ImageView telescopeModeButton;
    public ImageView normalModeButton;
    public ImageView satelliteModeButton;
    public ImageView nightModeButton;
    public ImageView terrainModeButton;
    public ImageView hybridModeButton;
    public ImageView trafficModeButton;

    //Here we manage facebook ads
    public InterstitialAd interstitialAd;

    public Compass_menu_activity() {
        new Handler();
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only when one exists and has finished loading; super.onBackPressed runs
        // in every case, so the menu closes behind the ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_menu_activity);

        //This lines are added for full screen opetion
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //We initialize all compass mode buttons here
        standardModeButton = (ImageView) findViewById(R.id.standard_mode);
        // Each mode button uses this activity as its listener, so all taps arrive in onClick and
        // are told apart there by view id.
        standardModeButton.setOnClickListener(this);

        cameraModeButton = (ImageView) findViewById(R.id.camera_mode);
        cameraModeButton.setOnClickListener(this);

        telescopeModeButton = (ImageView) findViewById(R.id.telescope_mode);
        telescopeModeButton.setOnClickListener(this);

        normalModeButton = (ImageView) findViewById(R.id.normal_mode);
        normalModeButton.setOnClickListener(this);

        satelliteModeButton = (ImageView) findViewById(R.id.sattelite_mode);
        satelliteModeButton.setOnClickListener(this);

        nightModeButton = (ImageView) findViewById(R.id.night_mode);
        nightModeButton.setOnClickListener(this);

        terrainModeButton = (ImageView) findViewById(R.id.terrain_mode);
        terrainModeButton.setOnClickListener(this);

        hybridModeButton = (ImageView) findViewById(R.id.Hybrid_mode);
        hybridModeButton.setOnClickListener(this);

        trafficModeButton = (ImageView) findViewById(R.id.Traffic_mode);
       // All nine listeners must be set here, since a button without one never reaches onClick.
       trafficModeButton.setOnClickListener(this);


    }
    //Here we load the interstitial ad
    @Override
    public void onResume() {
        super.onResume();

        // A new ad object replaces the previous one on every resume, with its placement id taken
        // from a string resource.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial2));

        // The listener is set before loadAd so that it receives the callbacks for this load.
        interstitialAd.setAdListener(new NoopInterstitialListener(Compass_menu_activity.this));
        // Loading runs in the background; until it finishes, isAdLoaded stays false and back skips
        // the ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onClick(View view) {
        Intent intent;


        // An id that matches no case starts nothing.
        switch (view.getId()) {

            case R.id.standard_mode:
                // Each case builds an explicit intent for one compass activity; the application
                // context is enough because only the target class matters.
                intent = new Intent(getApplicationContext(), Standard_Compass.class);
                startActivity(intent);

                break;
            case R.id.camera_mode:
                intent = new Intent(getApplicationContext(), Camera_Compass.class);
                startActivity(intent);
                break;

            case R.id.telescope_mode:
                intent = new Intent(getApplicationContext(), TelescopeMode_Compass.class);
                startActivity(intent);
                break;

            case R.id.normal_mode:
                intent = new Intent(getApplicationContext(), Normal_Compass.class);

                startActivity(intent);
                break;

            case R.id.sattelite_mode:

                intent = new Intent(getApplicationContext(), Sattelite_Compass.class);
                startActivity(intent);
                break;

            case R.id.night_mode:
                intent = new Intent(getApplicationContext(), NightMode_Compass.class);
                startActivity(intent);
                break;
            case R.id.terrain_mode:
                intent = new Intent(getApplicationContext(), Terrain_Compass.class);
                startActivity(intent);
                break;
            case R.id.Hybrid_mode:
                intent = new Intent(getApplicationContext(), Hybrid_Compass.class);
                startActivity(intent);

                break;
            case R.id.Traffic_mode:
                intent = new Intent(getApplicationContext(), Traffic_Compass.class);
                startActivity(intent);
                break;

        }
    }

}
