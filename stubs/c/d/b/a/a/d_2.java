// Stand-in for com.google.android.gms.ads.AdRequest (obfuscated c.d.b.a.a.d_2) and its Builder
// (d_2.a_2): a request with no targeting.
package c.d.b.a.a;

public class d_2 {
    // The internal form of the request, passed to the interstitial's delegate.
    public final Object a = this;

    public static class a_2 {

        // build
        public d_2 a() {
            return new d_2();
        }
    }
}
