/*
 * Shows a full-screen camera preview behind a compass dial: an orientation sensor listener turns
 * each azimuth reading into a heading label and a short rotation animation of the dial image,
 * while SurfaceHolder callbacks open the camera when the surface appears and release it when it
 * goes. The sensor listener is registered in onStart and onResume and removed in onPause and
 * onStop. Location and camera permissions are requested at creation if any of them is missing.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.Manifest;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Camera_Compass extends Activity implements SensorEventListener,SurfaceHolder.Callback {

    /**
     * Start angle of the dial's next animation; it holds minus the last heading, is shifted by a
     * full turn when needed, and begins at zero.
     */
    public float currentAzimuth = 0f;
    public ImageView compassImage;
    public SensorManager sensorManager;
    public TextView headerText;

    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public Camera camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera__compass);

        //This lines are added for Full Screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Here we identify our surfaceview and set it's properties
        surfaceView = (SurfaceView) findViewById(R.id.Surface_View);

        surfaceHolder = surfaceView.getHolder();
        // Registering this activity as the callback ties the camera to the surface: it is opened
        // in surfaceCreated and released in surfaceDestroyed.
        surfaceHolder.addCallback(Camera_Compass.this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);


        //This Code is Related To Compass Sensor

        compassImage = (ImageView) findViewById(R.id.CompassimageView);
        headerText = (TextView) findViewById(R.id.tvHeader);


        // initialize your android device sensor capabilities
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            // Without a compass feature the screen still opens; the user is only told through a
            // log line and a toast.
            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }

        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);




        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    ) {
                // All three permissions are asked for under request code 11 whenever any one of
                // them is missing.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
            }
        }
    }


    /**
     * Accuracy changes are ignored; every reading is used as it arrives.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // TYPE_ORIENTATION reports the azimuth in degrees in values[0], which onSensorChanged
        // reads; SENSOR_DELAY_GAME gives a fast update rate for a smooth dial.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // azimuth of the device, rounded to whole degrees
        float degree = Math.round(sensorEvent.values[0]);
        // The heading falls into eight 45-degree sectors centred on the compass points; for
        // example 23 lands in NE because it is not under 23, and 337 is still NW because N needs
        // more than 337.
        headerText.setText(" ".concat(Float.toString(degree)).concat("\u00B0")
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
        // Stored without the shift above, so the next event starts from the dial's real resting
        // angle; e.g. after 350 it holds -350, and a next reading of 10 gives -340, which is under
        // -180, so the start becomes 10 and the dial turns 20 degrees to -10 instead of 340.
        currentAzimuth = -degree;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Compass_Home", getResources().getString(R.string.startcom));
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Compass_Home", getResources().getString(R.string.stopcom));
        sensorManager.unregisterListener(this);

    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        resetPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {

            // Camera.open() opens the first back-facing camera; if it throws, camera stays null,
            // the error is only printed, and the screen shows no preview.
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            camera.setParameters(params);
            try {
                // The preview can only be attached once the surface exists, which is why this runs
                // here and not in onCreate.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                System.err.println(e);

            }

        } catch (Exception e) {
            System.err.println(e);

        }
    }

    public void resetPreview() {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // the camera stays null when it could not be opened
        if (camera == null) {
            return;
        }
        // The preview is stopped before release, and camera is cleared so that a later callback
        // does not touch a released camera.
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
