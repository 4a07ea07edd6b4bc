// Stand-in for com.google.android.gms.ads.InterstitialAd (obfuscated c.d.b.a.a.i): never fills.
// A load tells the listener "no fill" (error code 3) on the main looper; isLoaded stays false and
// show does nothing.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    public b_2 listener;
    // The internal delegate the code calls for show and load.
    public final Delegate a = new Delegate();

    public i(Context context) {
    }

    // setAdUnitId
    public void a(String adUnitId) {
    }

    // setAdListener
    public void a(b_2 listener) {
        this.listener = listener;
    }

    // isLoaded
    public boolean a() {
        return false;
    }

    public class Delegate {

        // show: there is never an ad to show.
        public void c() {
        }

        // loadAd with the request's internal form
        public void a(Object request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.a(3);
                }
            });
        }
    }
}
