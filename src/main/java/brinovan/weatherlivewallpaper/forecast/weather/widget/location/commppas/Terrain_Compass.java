/*
 * Combines the compass dial and heading label with a terrain map that marks the device's position
 * and shows its coordinates. onCreate binds the views through initViews and asks the map fragment
 * for its map asynchronously. When fine or coarse location is already granted, it also starts
 * network location updates that run until onDestroy. Each fix goes through onLocationChanged into
 * addMarker, which draws only once onMapReady has stored the map. Orientation readings feed
 * onSensorChanged while the screen is started; provider changes show toasts, and a disabled
 * provider opens the location settings.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Terrain_Compass extends Activity implements SensorEventListener,LocationListener,
OnMapReadyCallback{

	public ImageView compassImage;
	public SensorManager sensorManager;
	public float lastAzimuth =  0f;
	/**
	 * latitudeText and longitudeText are looked up again on each location fix rather than in
	 * initViews.
	 */
	public TextView headingText,latitudeText,longitudeText;
	public LocationManager locationManager;
	/**
	 * Latest fix as a map coordinate, replaced on every location update.
	 */
	public LatLng currentLatLng;
	/**
	 * Stays null until onMapReady runs.
	 */
	public GoogleMap map;
	@SuppressLint("WrongConstant")
	public void initViews()
	   {
        compassImage =  (ImageView) findViewById(R.id.CompassimageView);
	      headingText=(TextView)findViewById(R.id.tvHeading);
	      
	      // Without a compass the user is only warned; the sensor manager is still fetched and
	      // registered against.
	      if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
	        {
	            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
	            Toast.makeText(this,getResources().getString(R.string.notsuppor),Toast.LENGTH_LONG).show();
	        }
	      
	      sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	      
	    
	      
	   }
	 @Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
           getWindow().setFlags(
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	                   
	                   
	      setContentView(R.layout.activity_terrain__compass);
	      getWindow().setFlags(
                  WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      // initViews must follow setContentView, since it looks its views up in that layout.
	      initViews();
	      
	      
	      FragmentManager fragmentManager =getFragmentManager();

		   MapFragment mapFragment = (MapFragment)fragmentManager.findFragmentById(R.id.map);
		   // getMapAsync returns at once; the map is handed over later through onMapReady.
		   mapFragment.getMapAsync(this); 
	     
		   locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		   
		   if (ContextCompat.checkSelfPermission(Terrain_Compass.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Terrain_Compass.this, android.Manifest.
	                   permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
	           {
		   // Network fixes are requested with a minimum of 1 ms and 1 m between updates, so nearly
		   // every change is delivered. This is the only place updates are requested, and it is
		   // skipped when neither location permission is held at creation.
		   locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 1, 1, this);
	           }
			// All three permissions are requested if any one is missing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
			            != PackageManager.PERMISSION_GRANTED ||checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
	                  != PackageManager.PERMISSION_GRANTED||checkSelfPermission(Manifest.permission.CAMERA)
				            != PackageManager.PERMISSION_GRANTED ){
					         requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
					        		 Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
					    }
					

			
		   }
		   

	   }
	   @Override
	   public void onRequestPermissionsResult(int requestCode,
	                                          String[] permissions, int[] grantResults) {
	       // Permission results are not acted upon.
	   }
	 
	   @Override
	   public void onResume() {
	      super.onResume();
	      sensorManager.registerListener(this,
	      sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
	      SensorManager.SENSOR_DELAY_GAME);
	      }
	 
	 


	   @Override
	   public void onPause() {
	      super.onPause();
	      sensorManager.unregisterListener(this);
	   
	   }
	/**
	 * Registering here and in onResume, and removing in both onPause and onStop, ties readings to
	 * the screen being in front.
	 */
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

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		 // Rounded to whole degrees, so a heading of 180 shows as " 180.0°S".
		 float azimuth = Math.round(event.values[0]);
		 
		 
		 // Heading in degrees followed by the eight-point compass direction
		 headingText.setText(" "+ Float.toString(azimuth) + "°"+
				 (((azimuth < 23f) || (azimuth > 337f)) ? "N" : ((azimuth > 22f) && (azimuth < 68f)) ? "NE" : ((azimuth > 67f) && (azimuth < 113f)) ? "E" : ((azimuth > 112f) && (azimuth < 158f)) ? "SE" : ((azimuth > 157f) && (azimuth < 203f)) ? "S" : ((azimuth > 202f) && (azimuth < 248f)) ? "SW" : ((azimuth > 247f) && (azimuth < 293f)) ? "W" : ((azimuth > 292f) && (azimuth < 338f)) ? "NW" : "")
				 );
	        
	        // Across north the start moves a full turn, so the dial takes the short way round.
	        if (lastAzimuth + azimuth > 180) lastAzimuth -= 360; else if (lastAzimuth + azimuth < -180) lastAzimuth += 360;
	        // On the first reading lastAzimuth is 0, and a heading of 90 gives a sum of 90, which
	        // needs no shift, so the dial turns a quarter turn counter-clockwise from 0 to -90.
	        RotateAnimation ra = new RotateAnimation(
	        		lastAzimuth, -azimuth ,
	        		Animation.RELATIVE_TO_SELF, 0.5f, 
	        		Animation.RELATIVE_TO_SELF,
	        		0.5f);	
	           ra.setDuration(210);
	           ra.setFillAfter(true);
	           compassImage.startAnimation(ra);
	           // Saved negated, matching the dial's current angle.
	           lastAzimuth = -azimuth;
	}
    /**
     * Reads map through addMarker, which skips fixes that arrive before onMapReady has run.
     */
    public void onLocationChanged(Location location) {
        
       
        latitudeText = (TextView) findViewById(R.id.tvlatitude);
	      longitudeText=(TextView)findViewById(R.id.tvlongitude);


	      currentLatLng = new LatLng(location.getLatitude(),location.getLongitude());

	      addMarker(currentLatLng, getResources().getString(R.string.my_location));

	      // The labels are updated even while the map is not ready and no marker was drawn.
	      latitudeText.setText(getResources().getString(R.string.lat)+location.getLatitude());
			longitudeText.setText(getResources().getString(R.string.longt)+location.getLongitude());



	}  	 
	@SuppressLint("WrongConstant")
	@Override
	   public void  onProviderDisabled(String providerId) { 
	        
		// Each time a provider is turned off, the system location settings screen opens, followed
		// by a short toast.
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	    startActivity(intent);

	    Toast.makeText(getBaseContext(), getResources().getString(R.string.gpsoff), Toast.LENGTH_SHORT).show(); 
	    

	    } 
	@SuppressLint("WrongConstant")
	@Override
	   public void  onProviderEnabled(String providerId) { 
	       Toast.makeText(getBaseContext(), getResources().getString(R.string.gpson), Toast.LENGTH_SHORT).show(); 
	    } 

	   
	
	

	/**
	 * Status changes are ignored.
	 */
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	/**
	 * Does nothing until map has been set by onMapReady.
	 */
	public void addMarker(LatLng latLng, String title) {
		if (map == null) return;
	      
       // Clearing first leaves only the newest marker on the map.
       map.clear();


       MarkerOptions marker = new MarkerOptions();
       marker.position(latLng);
       marker.title(title);
       // Map type and zoom controls are set again on every fix, and the camera then jumps without
       // animation to zoom level 17 on the new position.
       map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

       map.getUiSettings().setZoomControlsEnabled(true);

       map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
       map.addMarker(marker);
		}
	/**
	 * Stores the argument in map. map.setMyLocationEnabled(true) runs only when fine or coarse
	 * location is granted.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map=googleMap;
		if (ContextCompat.checkSelfPermission(Terrain_Compass.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Terrain_Compass.this, android.Manifest.
                permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

			// Turns on the map's own my-location layer, which is separate from the marker placed
			// by addMarker.
			map.setMyLocationEnabled(true);
		}
		}
		
	
}
