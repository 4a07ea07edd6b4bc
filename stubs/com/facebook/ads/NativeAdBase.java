// Stand-in for com.facebook.ads.NativeAdBase (Audience Network 5.x): an ad with no content, so
// every text is null.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
