// Stand-in for com.facebook.ads.InterstitialAdListener (Audience Network 5.x).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
