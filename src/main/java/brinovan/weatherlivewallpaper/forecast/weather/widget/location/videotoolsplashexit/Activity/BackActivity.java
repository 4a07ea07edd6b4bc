package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import b.a.k.l;

import c.d.b.a.a.c_2;
import c.d.b.a.a.d_2;
import c.d.b.a.a.n.j;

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
public class BackActivity extends l {
    public Dialog exitDialog;
    public j nativeAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.layout_exit_dialog);
        Button exitButton = (Button) exitDialog.findViewById(R.id.btnExit);
        exitButton.setOnClickListener(new ExitClickListener(this));
        Button noButton = (Button) exitDialog.findViewById(R.id.btnNo);
        noButton.setOnClickListener(new ExitConfirmListener(this));
        exitDialog.show();

        // The dialog is set up before the ad is requested, because AdLoadedListener looks up
        // fl_adplaceholder in it. No native ad unit string exists, so the app's AdMob unit is used.
        c_2 adLoader = new c_2.Builder(this, getString(R.string.AdMob_InterstitialAd))
                .forUnifiedNativeAd(new AdLoadedListener(this))
                .withAdListener(new BackAdListener(this))
                .build();
        adLoader.loadAd(new d_2.a_2().a());
    }

    public void populateNativeAdView(j unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(unifiedNativeAd);
    }
}
