/*
 * Shows a freshly loaded unified native ad inside the back activity's exit dialog. It swaps the
 * activity's stored ad for the new one, inflates the ad layout, lets the activity fill it, then
 * puts it into the dialog's placeholder frame.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.BackActivity;

public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final BackActivity activity;

    public AdLoadedListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Release the previously shown ad before replacing it
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        // The activity field now owns the new ad, so the next load destroys this one.
        activity.nativeAd = unifiedNativeAd;
        // Needs exitDialog to exist with this id; otherwise frameLayout is null and removeAllViews
        // throws.
        FrameLayout frameLayout = activity.exitDialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(unifiedNativeAd, adView);
        // Clearing first leaves exactly one ad view in the frame.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
