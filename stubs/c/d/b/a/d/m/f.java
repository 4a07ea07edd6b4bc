// Stand-in for com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
// (obfuscated c.d.b.a.d.m.f).
package c.d.b.a.d.m;

import c.d.b.a.d.b_2;

public interface f {

    // onConnectionFailed
    void a(b_2 result);
}
