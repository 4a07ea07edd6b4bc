// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (obfuscated c.d.b.a.a.n.j): an
// ad with no content, which tests may build and hand to the loaded-listener.
package c.d.b.a.a.n;

public class j {

    // destroy: nothing is held.
    public void a() {
    }

    // OnUnifiedNativeAdLoadedListener
    public interface b_2 {

        // onUnifiedNativeAdLoaded
        void a(j ad);
    }
}
