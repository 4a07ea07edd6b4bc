/*
 * Shows a rotating compass dial and a heading label driven by the orientation sensor, full-screen
 * with no title bar. onCreate binds the views and gets the sensor service. onResume registers for
 * orientation events at game rate and onPause unregisters them, so readings arrive only while the
 * screen is in front. Each reading rewrites the label and animates the dial from the angle kept in
 * lastAzimuth to the new one, and the location callbacks write coordinates or log provider
 * changes.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Standard_Compass extends Activity implements
		SensorEventListener,LocationListener {

	public ImageView compassImage;
	public SensorManager sensorManager;
	/**
	 * Holds the dial's current angle, which is the negated heading, so it matches the rotation's
	 * sign; it may be shifted by a full turn before each animation.
	 */
	public float lastAzimuth =  0f;
	public TextView headerText,locationText;
	 @Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      
	       // requestWindowFeature must run before setContentView, so the window is set up first.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
           getWindow().setFlags(
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	                   
	                   
	      setContentView(R.layout.activity_standard__compass);
	      compassImage =  (ImageView) findViewById(R.id.CompassimageView);
	      headerText=(TextView)findViewById(R.id.tvHeader);
	      
	      // A device without a compass only gets a log entry and a toast; setup carries on and
	      // onResume still registers the listener.
	      if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
	        {
	            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
	            Toast.makeText(this,getResources().getString(R.string.notsuppor),Toast.LENGTH_LONG).show();
	        }
	      
	      sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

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

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		 // Math.round gives whole degrees, so the direction tests never see values between 22 and
		 // 23; a heading of 45 shows as " 45.0°NE".
		 float azimuth = Math.round(event.values[0]);
		 
		 
		 // Heading in degrees followed by the eight-point compass direction
		 headerText.setText(" "+ Float.toString(azimuth) + "°"+
				 (((azimuth < 23f) || (azimuth > 337f)) ? "N" : ((azimuth > 22f) && (azimuth < 68f)) ? "NE" : ((azimuth > 67f) && (azimuth < 113f)) ? "E" : ((azimuth > 112f) && (azimuth < 158f)) ? "SE" : ((azimuth > 157f) && (azimuth < 203f)) ? "S" : ((azimuth > 202f) && (azimuth < 248f)) ? "SW" : ((azimuth > 247f) && (azimuth < 293f)) ? "W" : ((azimuth > 292f) && (azimuth < 338f)) ? "NW" : "")
				 );
	        
	        // Across north the start moves a full turn, so the dial takes the short way round.
	        if (lastAzimuth + azimuth > 180) lastAzimuth -= 360; else if (lastAzimuth + azimuth < -180) lastAzimuth += 360;
	        // With a previous heading of 350 (lastAzimuth -350) and a new heading of 10, the sum
	        // -340 lifts lastAzimuth to 10, so the dial turns 20 degrees from 10 to -10 instead of
	        // 340; it pivots on the image's centre.
	        RotateAnimation ra = new RotateAnimation(
	        		lastAzimuth, -azimuth ,
	        		Animation.RELATIVE_TO_SELF, 0.5f, 
	        		Animation.RELATIVE_TO_SELF,
	        		0.5f);	
	           ra.setDuration(210);
	           // Fill-after holds the dial at its end angle once the 210 ms animation is over,
	           // instead of returning it to its unrotated pose.
	           ra.setFillAfter(true);
	           compassImage.startAnimation(ra);
	           // Stored negated so the next animation starts where this one ended.
	           lastAzimuth = -azimuth;
	}

	public void onLocationChanged(Location location) {
		locationText.setText(
				getResources().getString(R.string.lat)  + location.getLatitude() +  getResources().getString(R.string.long1) + location.getLongitude());

	}

	public void onProviderDisabled(String provider) {
		Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.dis));
		
	}

	public void onProviderEnabled(String provider) {
		Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.ena));
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.sta));
	}

}
