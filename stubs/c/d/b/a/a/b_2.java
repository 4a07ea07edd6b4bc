// Stand-in for com.google.android.gms.ads.AdListener (obfuscated c.d.b.a.a.b_2): every event
// does nothing unless overridden.
package c.d.b.a.a;

public abstract class b_2 {

    // onAdClosed
    public void a() {
    }

    // onAdFailedToLoad; 3 is "no fill"
    public void a(int errorCode) {
    }

    // onAdOpened (guess)
    public void c() {
    }

    // onAdLoaded
    public void d() {
    }

    // onAdClicked, onAdImpression or onAdLeftApplication (guess)
    public void e() {
    }
}
