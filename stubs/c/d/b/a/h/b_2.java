// Stand-in for com.google.android.gms.maps.GoogleMap (obfuscated c.d.b.a.h.b_2): draws nothing,
// keeps what is set on it in public fields for tests to read.
package c.d.b.a.h;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class b_2 {
    public int mapType = 1;
    public boolean trafficEnabled;
    public boolean myLocationEnabled;
    public LatLng cameraTarget;
    public float cameraZoom;
    public final UiSettings uiSettings = new UiSettings();
    public final ArrayList<c.d.b.a.h.h.b_2> markers = new ArrayList<>();

    // clear
    public void a() {
        markers.clear();
    }

    // setMapType: 1 normal, 2 satellite, 3 terrain, 4 hybrid
    public void a(int type) {
        mapType = type;
    }

    // getUiSettings
    public UiSettings c() {
        return uiSettings;
    }

    // moveCamera
    public void a(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    // setMyLocationEnabled
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void addMarker(c.d.b.a.h.h.b_2 options) {
        markers.add(options);
    }
}
