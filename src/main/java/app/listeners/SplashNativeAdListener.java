/*
 * Fills the splash activity's native ad container when a Facebook Audience Network native ad
 * finishes loading. The ad object is read from the activity's nativeAd field, not from the
 * callback argument, so that field must hold the ad this listener was attached to. The loaded ad's
 * text fields are copied into an inflated ad_unit layout, an AdChoices view is added, and the ad
 * is registered for clicks. Error, click, impression and media callbacks only write log lines.
 */
package app.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.Splash2Activity;

public class SplashNativeAdListener implements NativeAdListener {
    public final Splash2Activity splashActivity;


    public SplashNativeAdListener(Splash2Activity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {


        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        // The container reference is looked up again on each load and stored on the activity.
        splashActivity.nativeAdContainer = (LinearLayout) splashActivity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(splashActivity);
        // Inflated against the container for layout params but attached by hand on the next line;
        // each load adds another ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, splashActivity.nativeAdContainer, false);
        splashActivity.nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = splashActivity.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built from the activity's nativeAd field.
        com.facebook.ads.AdChoicesView adChoicesView = new AdChoicesView(splashActivity, splashActivity.nativeAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // The media and icon views are not filled here; registerViewForInteraction below receives
        // them.
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(splashActivity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(splashActivity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(splashActivity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(splashActivity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(splashActivity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(splashActivity.nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are clickable; other parts of the ad view
        // are registered but not listed here.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        splashActivity.nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failure is only logged; nothing is shown in the container.
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());

    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");

    }

}
