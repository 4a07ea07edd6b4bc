// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView: a FrameLayout that keeps
// the ad set on it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.a.a.n.j;

public class UnifiedNativeAdView extends FrameLayout {
    public j nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(j nativeAd) {
        this.nativeAd = nativeAd;
    }
}
