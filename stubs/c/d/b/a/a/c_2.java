// Stand-in for com.google.android.gms.ads.AdLoader (named c.d.b.a.a.c_2 here, next to the other
// obfuscated AdMob classes): never fills. loadAd tells the AdListener "no fill" (error code 3)
// on the main looper; the native-ad listener is never called.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.n.j;

public class c_2 {
    public final b_2 adListener;

    public c_2(b_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.a(3);
            }
        });
    }

    public static class Builder {
        public b_2 adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(j.b_2 listener) {
            return this;
        }

        public Builder withAdListener(b_2 listener) {
            adListener = listener;
            return this;
        }

        public c_2 build() {
            return new c_2(adListener);
        }
    }
}
