package brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Although declared a Service, it is built directly with a Context, and the constructor requests a
 * location at once. lastLocation and locationManager are static, so all instances share them.
 */
public class GPSTracker extends Service implements LocationListener {
    public static Location lastLocation = null;
    public static LocationManager locationManager;
    public double latitude;
    public double longitude;
    public boolean available = false;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public Context context;

    public GPSTracker(Context ctx) {
        this.context = ctx;
        updateLocation();
    }

    /*
        Whether a location provider (GPS or network) was enabled on the last location request
    */
    public boolean isAvailable() {
        return this.available;
    }

    /*
        Returns the latitude of the last known location, or the last stored value if none is known
        @return     latitude as a double value
    */
    public double getLatitude() {
        // lastLocation is shared, so this value may come from a fix obtained by another instance.
        if (lastLocation != null)
            latitude = lastLocation.getLatitude();
        return latitude;
    }

    /*
        Returns the longitude of the last known location, or the last stored value if none is known
        @return     longitude as a double value
     */
    public double getLongitude() {
        if (lastLocation != null)
            longitude = lastLocation.getLongitude();

        return longitude;
    }

    /**
     * Without location permission, requestLocationUpdates throws SecurityException, which is
     * caught below and returns null.
     */
    @SuppressLint("MissingPermission")
    public Location updateLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // getting GPS status
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            this.networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, available is false and the method returns whatever
            // lastLocation already held, possibly null.
            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
                this.available = false;
            } else {
                this.available = true;

                // The network provider is tried first. GPS is only used when the network is off or
                // gave no last known location.
                if (networkEnabled) {
                    // Updates come at most every 60 s and only after moving 10 m. Each one reaches
                    // onLocationChanged.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60 * 1000, // 1 minute
                            10,
                            this
                    );
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled && (!networkEnabled || lastLocation == null)) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60 * 1000, // 1 minute
                            10,
                            this
                    );
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            }

            return lastLocation;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "GPS.getLocation() => " + e.getMessage());
        }
        return null;
    }

    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    public void onLocationChanged(Location location) {
        int accuracy = 0;

        if (location.getAccuracy() == 0.0f || location.getAccuracy() > -1.0f) {
            if (location.getAccuracy() > -1.0f)
                accuracy = 1;
            else if (location.getAccuracy() == -1.0f)
                accuracy = 0;
        } else
            accuracy = -1;

        // The listener is removed on the first fix, so updates are one-shot. Call updateLocation
        // again to get another.
        locationManager.removeUpdates(GPSTracker.this);

        location.getAccuracy();
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // The fix is broadcast as LOCATION_CHANGED_ACTION with double extras "latitude" and
        // "longitude", limited to this app's package.
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.setAction("LOCATION_CHANGED_ACTION");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location listener when the service is torn down.
        stopLocationUpdates();
    }
}
