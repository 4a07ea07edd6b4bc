package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.Manifest;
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
import android.util.Log;
import android.view.View;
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

/**
 * Compass screen with a map that follows the device's network location, plus latitude and
 * longitude readouts.
 */
public class Hybrid_Compass extends Activity implements SensorEventListener, LocationListener, OnMapReadyCallback {


    public float currentAzimuth = 0f;
    public ImageView compassImage;
    public SensorManager sensorManager;
    public TextView headingText;
    public GoogleMap map;
    public RelativeLayout hybridLayout;
    public LocationManager locationManager;
    public TextView latitudeText;
    public TextView longitudeText;
    public LatLng lastLatLng;


    /**
     * @param latLng     position the map camera moves to
     * @param markerName name of the google marker
     */
    public void addMarker(LatLng latLng, String markerName) {
        // A fix can come before the map-ready callback has set map; it is then not marked.
        if (map == null) return;
        //Here we clear the map
        map.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(markerName);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bluedot));

        //Here we set google map which drawn in hybrid map style
        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        map.getUiSettings().setZoomControlsEnabled(true);

        //when we run this applications we automatically locate our current zoom position
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

        map.addMarker(markerOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hybrid__compass);

        //This lines are Application  comes with full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // set compass facility here
        initCompass();

        // The ready callback anchors its snackbar on this layout, so it is looked up before the
        // map fragment is given this activity.
        hybridLayout = (RelativeLayout) findViewById(R.id.hybridrelate);

        //Getting the  instance of map view and notification when this  map view ready and used
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(this );

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location updates are only requested when a location permission is already held.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // minTime 1 ms and minDistance 1 m, so nearly every network fix is delivered to
            // onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 1, this);
        }


        // All three are asked for when any one of them is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    ) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
            }
        }


    }

    /**
     * @param googleMap the map, ready for use
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // The map is stored first because addMarker uses it. It stays null until this callback has
        // run.
        this.map = googleMap;
        // The location layer and the snackbar only appear when a location permission is held.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            //This is Location Source Provider on Map Create
            this.map.setMyLocationEnabled(true);
            //Here we use snack bar for screen showing
            Snackbar snackbar = Snackbar.make(hybridLayout, getResources().getString(R.string.currentloc), Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#217ded"));
            snackbar.setAction("OK", null);
            snackbar.show();
        }
    }


    /**
     * This sets the compass views and sensorManager. It must run in onCreate, because onStart and
     * onResume use sensorManager straight away.
     */
    public void initCompass() {
        // initialize your android device sensor capabilities
        compassImage = (ImageView) findViewById(R.id.CompassimageView);
        headingText = (TextView) findViewById(R.id.tvHeading);

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }

        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {

        // The text views are looked up again on every fix.
        latitudeText = (TextView) findViewById(R.id.tvlatitude);
        longitudeText = (TextView) findViewById(R.id.tvlongitude);

        //create coordinates with obtained location information
        lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // addMarker skips the map until the map-ready callback has run.
        addMarker(lastLatLng, getResources().getString(R.string.my_location));
        // The label is followed by the raw double, unrounded, for example the label then
        // "51.5074".
        latitudeText.setText(getResources().getString(R.string.lat) + location.getLatitude());
        longitudeText.setText(getResources().getString(R.string.longt) + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterListener(this) removes both the onStart and onResume registrations.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Toast.makeText(getBaseContext(), getResources().getString(R.string.gpson), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderDisabled(String provider) {

        // This opens location settings every time a provider turns off. That includes right after
        // registration, when network location is already off.
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        Toast.makeText(getBaseContext(), getResources().getString(R.string.gpsoff), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // azimuth of the device, rounded to whole degrees
        float degree = Math.round(sensorEvent.values[0]);
        // Same eight 45° sectors: 22 is N, 23 is NE, 337 is NW, 338 is N. Heading 90 shows "
        // 90.0°E".
        headingText.setText(" ".concat(Float.toString(degree)).concat("\u00B0")
                .concat(degree < 23 || degree > 337 ? "N"
                        : (degree > 22 && degree < 68) ? "NE"
                        : (degree > 67 && degree < 113) ? "E"
                        : (degree > 112 && degree < 158) ? "SE"
                        : (degree > 157 && degree < 203) ? "S"
                        : (degree > 202 && degree < 248) ? "SW"
                        : (degree > 247 && degree < 293) ? "W"

                : (degree > 292 && degree < 338) ? "NW"
                : ""));
        // Across north the start moves a full turn, so the dial takes the short way round.
        if (currentAzimuth + degree > 180) currentAzimuth -= 360; else if (currentAzimuth + degree < -180) currentAzimuth += 360;
        // rotate the My Compass according to my device's rotation (from 0 to 360degree)
        RotateAnimation ra = new RotateAnimation(
                currentAzimuth,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // set how long the animation for the compass image will take place
        ra.setDuration(210);
        // keep the compass at its end position after it rotates
        ra.setFillAfter(true);
        // Start animation of compass image
        compassImage.startAnimation(ra);
        // The heading is stored negated so the image turns against the device. The next animation
        // starts from this angle.
        currentAzimuth = -degree;
    }




    @Override
    public void onStart() {
        super.onStart();
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are requested in onCreate, so they are removed only when the screen goes.
        locationManager.removeUpdates(this);
    }
}
