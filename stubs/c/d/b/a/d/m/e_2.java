// Stand-in for com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
// (obfuscated c.d.b.a.d.m.e_2).
package c.d.b.a.d.m;

import android.os.Bundle;

public interface e_2 {

    // onConnectionSuspended
    void b(int cause);

    // onConnected
    void c(Bundle connectionHint);
}
