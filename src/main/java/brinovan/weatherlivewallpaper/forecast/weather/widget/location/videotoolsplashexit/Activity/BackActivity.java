package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listeners.AdLoadedListener;
import app.listeners.BackAdListener;
import app.listeners.ExitClickListener;
import app.listeners.ExitConfirmListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * Exit dialog: "Exit" closes the app, "No" opens Splash2Activity again. An AdMob native ad is
 * shown in its fl_adplaceholder once loaded (AdLoadedListener).
 */
public class BackActivity extends AppCompatActivity {
    public Dialog exitDialog;
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.layout_exit_dialog);
        Button exitButton = exitDialog.findViewById(R.id.btnExit);
        exitButton.setOnClickListener(new ExitClickListener(this));
        Button noButton = exitDialog.findViewById(R.id.btnNo);
        noButton.setOnClickListener(new ExitConfirmListener(this));
        exitDialog.show();

        // The dialog is set up before the ad is requested, because AdLoadedListener looks up
        // fl_adplaceholder in it. No native ad unit string exists, so the app's AdMob unit is used.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.AdMob_InterstitialAd))
                .forUnifiedNativeAd(new AdLoadedListener(this))
                .withAdListener(new BackAdListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(unifiedNativeAd);
    }
}
