// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd: an ad with no content, which
// tests may build and hand to the loaded-listener.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    // Nothing is held.
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
