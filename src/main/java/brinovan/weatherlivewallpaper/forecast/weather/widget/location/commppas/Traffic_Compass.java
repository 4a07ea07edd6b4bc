package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import com.google.android.gms.maps.model.LatLng;

/**
 * Traffic mode: the normal map compass, with the traffic layer drawn on the map.
 */
public class Traffic_Compass extends Normal_Compass {

    @Override
    public void addLocationMarker(LatLng location, String markerName) {
        super.addLocationMarker(location, markerName);
        if (googleMap != null) googleMap.setTrafficEnabled(true);
    }
}
