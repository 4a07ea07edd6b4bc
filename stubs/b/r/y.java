// Stand-in for b.r.y, an R8 merge of static helpers: the Google Maps BitmapDescriptorFactory and
// CameraUpdateFactory methods the compass screens call, and two KenBurnsView MathUtils methods.
package b.r;

import android.graphics.RectF;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class y {

    // BitmapDescriptorFactory.fromResource
    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor();
    }

    // CameraUpdateFactory.newLatLngZoom
    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    // Same aspect ratio: width/height of each, truncated to 3 decimals, differ by at most 0.01.
    public static boolean a(RectF first, RectF second) {
        float firstRatio = a(first.width() / first.height(), 3);
        float secondRatio = a(second.width() / second.height(), 3);
        return Math.abs(firstRatio - secondRatio) <= 0.01f;
    }

    // Cuts value down to the given number of decimals, e.g. (0.4567f, 2) gives 0.45f.
    public static float a(float value, int decimals) {
        float shift = (float) Math.pow(10, decimals);
        return (int) (value * shift) / shift;
    }
}
