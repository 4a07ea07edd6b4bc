/*
 * Runs a full-screen compass over a satellite map. Each orientation reading rotates the dial and
 * prints the heading with its compass point, and each network location fix moves a blue-dot marker
 * and updates the latitude and longitude texts. The map arrives asynchronously through onMapReady;
 * until then googleMap is null and addSatelliteMarker ignores fixes. Location updates start in
 * onCreate only if fine or coarse location is already granted, and they end in onDestroy. Sensor
 * events flow from onStart or onResume until onPause or onStop.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Sattelite_Compass extends Activity implements SensorEventListener,LocationListener,OnMapReadyCallback {
    public SensorManager sensorManager;
    public LatLng currentLatLng;

    /**
     * Negative of the last heading shown, from -360 to 0; the next dial animation starts from
     * here.
     */
    public float currentAzimuth = 0f;

    public GoogleMap googleMap;
    public LocationManager locationManager;
    /**
     * The latitude and longitude views are found on each fix rather than in initViews, so they are
     * null before the first fix.
     */
    public TextView headingTextView,latitudeTextView,longitudeTextView;
    public ImageView compassImageView;
    public RelativeLayout contentLayout;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sattelite__compass);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Relies on the layout set just above, because it looks up views by id.
        initViews();
        // The Snackbar in onMapReady is attached to this layout.
        this.contentLayout = (RelativeLayout) findViewById(R.id.satelliterelate);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Holding either location permission is enough to ask the network provider for fixes.
        if(ContextCompat.checkSelfPermission(Sattelite_Compass.this
                ,android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(Sattelite_Compass.this
                ,android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            // With 1 ms and 1 m as the minimum spacing, almost every network fix is delivered, and
            // each one redraws the map. No updates are requested in this onCreate when neither
            // permission is held yet.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 1, this);
        }
        // Runtime permissions exist only from Android 6.0 on; earlier versions grant them at
        // install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // One missing permission out of the three triggers a request for all three under code 11.
        if (((checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
        }

    }
    /**
     * Runs on every location update. A fix that arrives before onMapReady has set googleMap is not
     * marked.
     */
    public void addSatelliteMarker(LatLng location,String markerName){
        if (googleMap == null) return;
        // Clearing first leaves only the marker for the newest fix.
        googleMap.clear();
        MarkerOptions options = new MarkerOptions();
        // Setting the position for the marker
        options.position(location);
        // Setting the title for the marker.
        options.title(markerName);
        // Replaces the default pin with the bluedot drawable.
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.bluedot));
        // Satellite imagery is set again on every fix, together with the zoom controls.
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Zoom 17 shows streets; each fix moves the camera at once, so a manual pan is undone by
        // the next update.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
        googleMap.addMarker(options);
    }
    @SuppressLint("WrongConstant")
    public void initViews(){
        this.compassImageView = (ImageView) findViewById(R.id.CompassimageView);
        this.headingTextView = (TextView) findViewById(R.id.tvHeading);
        // Without a compass the screen only logs and toasts, then carries on.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            Log.d(Sattelite_Compass.this.getResources().getString(R.string.sensor), Sattelite_Compass.this.getResources().getString(R.string.devicehave));
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        // Needed before onStart and onResume register the listener.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onLocationChanged(Location location) {


        this.latitudeTextView = (TextView) findViewById(R.id.tvlatitude);


        this.longitudeTextView = (TextView) findViewById(R.id.tvlongitude);


        // Stored in a field and also handed to the marker.
        currentLatLng = new LatLng(location.getLatitude(),location.getLongitude());
        addSatelliteMarker(currentLatLng,getResources().getString(R.string.my_location));
        // The label string is joined to the unrounded double, e.g. the label then -33.8688.
        this.latitudeTextView.setText(getResources().getString(R.string.lat) + location.getLatitude());
        this.longitudeTextView.setText(getResources().getString(R.string.longt) + location.getLongitude());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on, addSatelliteMarker draws fixes instead of returning early.
        this.googleMap = googleMap;
        if(ContextCompat.checkSelfPermission(Sattelite_Compass.this
                ,android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(Sattelite_Compass.this
                ,android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Guarded by the permission check, since the my-location layer throws a
            // SecurityException without location permission.
            googleMap.setMyLocationEnabled(true);
            Snackbar snackbar = Snackbar
                    .make(contentLayout, getResources().getString(R.string.currentloc), Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", null);
            // Recolours the message text inside the Snackbar, found by the Material library's own
            // id.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#217ded"));
            snackbar.show();
        }

    }


    @Override   //In case location providers are change
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @SuppressLint("WrongConstant")
    @Override    //GPS enable
    public void onProviderEnabled(String provider) {
        // Only a short toast is shown.
        Toast.makeText(getBaseContext(), getResources().getString(R.string.gpson),
                Toast.LENGTH_SHORT).show();

    }

    @SuppressLint("WrongConstant")
    @Override    //GPS disable
    public void onProviderDisabled(String provider) {
        // Every time the provider goes off, the location settings screen opens with a toast on
        // top.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        Toast.makeText(getBaseContext(), getResources().getString(R.string.gpsoff),
                Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Registered again here as well as in onStart, at the SENSOR_DELAY_GAME rate.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onStart() {
        super.onStart();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //Angle between the magnetic north direction
        //0-North, 90-East, 180-South, 270-West
        float azimuth = Math.round(event.values[0]);
        // The sectors are about 45 degrees wide, and the first true test wins. With whole degrees,
        // 157 reads SE, 158 reads S, 202 reads S and 203 reads SW.
        headingTextView.setText(new StringBuilder(" ").append(Float.toString(azimuth)).append("\u00b0").append(azimuth < 23 || azimuth > 337 ? "N" : azimuth > 22 && azimuth < 68 ? "NE" : azimuth > 67 && azimuth < 113 ? "E" : azimuth > 112 && azimuth < 158 ? "SE" : azimuth > 157 && azimuth < 203 ? "S" : azimuth > 202 && azimuth < 248 ? "SW" : azimuth > 247 && azimuth < 293 ? "W" : azimuth > 292 && azimuth < 338 ? "NW" : "").toString());
        // Across north the start moves a full turn, so the dial takes the short way round.
        if (currentAzimuth + azimuth > 180) currentAzimuth -= 360; else if (currentAzimuth + azimuth < -180) currentAzimuth += 360;
        RotateAnimation rotateAnimation = new RotateAnimation
                (currentAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
        // A new reading restarts the 210 ms turn from the end angle of the last one.
        rotateAnimation.setDuration(210);
        // Keeps the dial at the end angle once the animation is over; the view's own rotation
        // stays unchanged.
        rotateAnimation.setFillAfter(true);
        compassImageView.startAnimation(rotateAnimation);
        // Example: a heading of 355 followed by 5. The start is -355, and -355 + 5 = -350 is below
        // -180, so the start becomes 5 and the dial turns 10 degrees from 5 to -5.
        currentAzimuth = -azimuth;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered in both onStop and onPause, matching the two registrations.
        sensorManager.unregisterListener(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are requested in onCreate, so they are removed only when the screen goes.
        locationManager.removeUpdates(this);
    }
}
