// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (obfuscated c.d.b.a.h.d_2).
package c.d.b.a.h;

public interface d_2 {

    // onMapReady
    void a(b_2 map);
}
