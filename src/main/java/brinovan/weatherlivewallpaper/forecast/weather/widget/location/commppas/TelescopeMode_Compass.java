/*
 * Lays the rotating compass dial and heading label over a live camera preview, with pinch zoom and
 * tap-to-focus. The surface callbacks own the camera: surfaceCreated opens it and starts the
 * preview, surfaceChanged restarts it, and surfaceDestroyed stops, releases and clears it, so
 * every other use checks camera for null first. Orientation readings arrive while the screen is
 * started and feed onSensorChanged, which updates the label and animates the dial from
 * lastAzimuth. On Android M and later, missing location or camera permissions are requested at
 * creation.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class TelescopeMode_Compass extends Activity implements
SensorEventListener ,SurfaceHolder.Callback{

	public ImageView compassImage;
	public SensorManager sensorManager;
	public float lastAzimuth =  0f;
	/**
	 * Null until surfaceCreated opens it, and null again after surfaceDestroyed releases it.
	 */
	public Camera camera;
	public SurfaceView surfaceView;
	public SurfaceHolder surfaceHolder;
	public TextView headingText;
	/**
	 * Finger spacing in pixels at the last two-finger move; it starts at 0, so the first pinch
	 * move always counts as spreading.
	 */
	public float pinchDistance;
	@SuppressLint("WrongConstant")
	@Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
           getWindow().setFlags(
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	                   
	                   
	      setContentView(R.layout.activity_telescope_mode__compass);
	      getWindow().setFlags(
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      
		  surfaceView = (SurfaceView)findViewById(R.id.Surface_View);
		 
		  
		  surfaceHolder = surfaceView.getHolder();
			
			surfaceHolder.addCallback(this);
			
			// Push buffers is the surface type a camera preview needs on older Android versions;
			// newer versions set it on their own.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	      
	      
	      
	      compassImage =  (ImageView) findViewById(R.id.CompassimageView);
	      headingText=(TextView)findViewById(R.id.tvHeading);
	      
	      if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
	        {
	            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
	            Toast.makeText(this,getResources().getString(R.string.notsuppor),Toast.LENGTH_LONG).show();
	        }
	      
	      sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

	      
	      // If any one of fine location, coarse location or camera is missing, all three are
	      // requested together under code 11.
	      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	      {
	          if ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
	                  != PackageManager.PERMISSION_GRANTED||checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
	                  != PackageManager.PERMISSION_GRANTED||checkSelfPermission(Manifest.permission.CAMERA)
	                  != PackageManager.PERMISSION_GRANTED))
	          {
	         requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
	        		 Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION}, 11);

	          }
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
	   public void onRequestPermissionsResult(int requestCode,
	                                          String[] permissions, int[] grantResults) {
	       // Permission results are not acted upon.
	   }
	 
	 

	   @Override
	   public void onPause() {
	      super.onPause();
	      sensorManager.unregisterListener(this);
	   
	    
	   }
	   /**
	    * The listener is also registered in onResume and removed in both onPause and onStop, so
	    * readings stop as soon as the screen is paused.
	    */
	   @Override
		public void onStart() {

			super.onStart();
			Log.d("Compass_Home",getResources().getString(R.string.startcom));
			sensorManager.registerListener(this, 
					sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), 
					SensorManager.SENSOR_DELAY_GAME);
		}

		@Override
		public void onStop()
		{
			super.onStop();
			Log.d("Compass_Home", getResources().getString(R.string.stopcom));
			sensorManager.unregisterListener(this);
			
		
			
		}
		public boolean onTouchEvent(final MotionEvent event) {
	         
	         // With no open camera, touches are consumed and ignored.
	         if (camera == null) {
	             return true;
	         }
	         Camera.Parameters params = camera.getParameters();
	         final int action = event.getAction(); 

	         // Zoom needs two or more pointers; a single pointer only reacts when it is lifted.
	         if (event.getPointerCount() > 1) { 
	             

	             if (action == MotionEvent.ACTION_POINTER_DOWN) {
	            	
	             } else if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported()) { 

	                 // Any running autofocus is cancelled before the zoom changes.
	                 camera.cancelAutoFocus(); 

	                 int maxZoom = params.getMaxZoom();
	                 int curZoomValue = params.getZoom(); 

	                 float dx = event.getX(0) - event.getX(1);

	                 float dy = event.getY(0) - event.getY(1);
	                 // Straight-line distance in pixels between the first two pointers.
	                 float totalDist = (float) Math.sqrt(dx * dx + dy * dy);

	                 // Spreading the fingers zooms in, pinching zooms out
	                 if (totalDist > pinchDistance) {

	                     if (curZoomValue < maxZoom) {

	                         curZoomValue++;
	                     } 
	                 } else if (totalDist < pinchDistance) { 

	                     if (curZoomValue > 0) {

	                         curZoomValue--;
	                     } 
	                 }

	                 // Each move event changes the zoom by at most one step, kept within
	                 // 0..maxZoom: spacings of 200, 220 and then 210 give +1 and then -1, while an
	                 // equal spacing leaves it unchanged. The new spacing becomes the next
	                 // comparison point.
	                 pinchDistance = totalDist;

	                 params.setZoom(curZoomValue);
	                 // Parameters are written back on every move, even when the zoom value did not
	                 // change.
	                 camera.setParameters(params);

	             } 

	         } else if (action == MotionEvent.ACTION_UP) { 
	             
	             // Lifting a single finger asks for autofocus.
	             triggerAutoFocus(event, params); 
	         }
	         return true;
	     }

	 
	 public void stopPreviewIfSurface(){

		  // The preview is stopped only when a camera is open and the holder has a surface.
		  if(camera != null && surfaceHolder.getSurface() != null){

		   camera.stopPreview();

		  }

		 }
	 public void triggerAutoFocus(final MotionEvent event, final Camera.Parameters params) {
         int pointerIndex = event.findPointerIndex(event.getPointerId(0));
         
         event.getX(pointerIndex);
         event.getY(pointerIndex);
         
         List<String> supportedFocusModes = params.getSupportedFocusModes();
         // Autofocus starts only when the camera lists auto focus mode, and the callback ignores
         // whether focusing succeeded.
         if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
        	 
        	 camera.autoFocus(new Camera.AutoFocusCallback() {
                 @Override
                 public void onAutoFocus(boolean success, Camera camera) { 
                 }
             });
         }
     }

	

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		 // Rounded to whole degrees, so a heading of 300 shows as " 300.0°NW".
		 float azimuth = Math.round(event.values[0]);
		 
		 
		 // Heading in degrees followed by the eight-point compass direction
		 headingText.setText(" "+ Float.toString(azimuth) + "°"+
				 (((azimuth < 23f) || (azimuth > 337f)) ? "N" : ((azimuth > 22f) && (azimuth < 68f)) ? "NE" : ((azimuth > 67f) && (azimuth < 113f)) ? "E" : ((azimuth > 112f) && (azimuth < 158f)) ? "SE" : ((azimuth > 157f) && (azimuth < 203f)) ? "S" : ((azimuth > 202f) && (azimuth < 248f)) ? "SW" : ((azimuth > 247f) && (azimuth < 293f)) ? "W" : ((azimuth > 292f) && (azimuth < 338f)) ? "NW" : "")
				 );
	        
	        // Across north the start moves a full turn, so the dial takes the short way round.
	        if (lastAzimuth + azimuth > 180) lastAzimuth -= 360; else if (lastAzimuth + azimuth < -180) lastAzimuth += 360;
	        // A previous heading of 10 leaves lastAzimuth at -10; a new heading of 350 makes the
	        // sum 340, so lastAzimuth drops to -370 and the dial turns 20 degrees from -370 to
	        // -350.
	        RotateAnimation ra = new RotateAnimation(
	        		lastAzimuth, -azimuth ,
	        		Animation.RELATIVE_TO_SELF, 0.5f, 
	        		Animation.RELATIVE_TO_SELF,
	        		0.5f);	
	           ra.setDuration(210);
	           ra.setFillAfter(true);
	           compassImage.startAnimation(ra);
	           // Kept negated so the next animation starts from the dial's current angle.
	           lastAzimuth = -azimuth;
	}
	   



	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		stopPreviewIfSurface();
		// Restarted on the changed surface; a stopped preview would stay frozen.
		if (camera != null) camera.startPreview();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		 try {
			 // Camera.open with no argument opens the first back-facing camera and throws a
			 // RuntimeException when it cannot; the error is printed and no preview starts.
			 camera = Camera.open();
             // Rotates the preview image 90 degrees clockwise.
             camera.setDisplayOrientation(90);

             Camera.Parameters parameters = camera.getParameters();
             camera.setParameters(parameters);
         } catch (RuntimeException exception) {
                System.err.println(exception);
                return;
         }
         try {
                // If binding the holder or starting the preview fails, the error is printed and
                // the camera stays open without a preview until surfaceDestroyed releases it.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                System.err.println(e); 
                return;
            }
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing camera after release keeps onTouchEvent and stopPreviewIfSurface from touching
		// a released camera.
		if (camera != null) {
		camera.stopPreview();
	      camera.release();
	      camera = null;
		}
	}
	

}
