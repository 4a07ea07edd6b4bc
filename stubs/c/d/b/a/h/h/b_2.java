// Stand-in for com.google.android.gms.maps.model.MarkerOptions (obfuscated c.d.b.a.h.h.b_2).
package c.d.b.a.h.h;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class b_2 {
    public LatLng position;
    // title
    public String c_4;
    // icon
    public BitmapDescriptor e;

    // position
    public b_2 a(LatLng position) {
        this.position = position;
        return this;
    }
}
