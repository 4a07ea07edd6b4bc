/*
 * Runs a full-screen night compass: a tinted dial, turned by orientation-sensor readings, sits
 * over the back camera's live preview, and the window is dimmed to 0.1 brightness. onCreate builds
 * the views and asks for location and camera permissions. surfaceCreated then opens the camera
 * into the shared camera field, and surfaceDestroyed releases it and sets the field back to null.
 * toggleFlash reads that field and switches the torch only while a camera is open, changing the
 * icon and brightness alongside it. Orientation events arrive between onResume and onPause, and
 * each one relabels the heading and animates the dial on from currentAzimuth.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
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

import app.weather.compass.CompassClickListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class NightMode_Compass extends Activity implements SensorEventListener, LocationListener, SurfaceHolder.Callback
{
    public SurfaceHolder surfaceHolder;
    public Camera camera;
    public SensorManager sensorManager;
    /**
     * Angle at which the last dial animation ended, stored as the negative of the heading, so
     * between events it lies from -360 to 0.
     */
    public float currentAzimuth = 0.0f;
    public ImageView compassImageView, lightButton;
    public TextView headingTextView;
    public TextView latLongTextView;
    /**
     * toggleFlash flips this only after the camera accepts the new flash mode, so it follows the
     * torch rather than the icon.
     */
    public boolean torchOn = false;
    public SurfaceView surfaceView;

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_night_mode__compass);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.surfaceView = (SurfaceView) findViewById(R.id.Surface_View);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        // Older platform versions need SURFACE_TYPE_PUSH_BUFFERS before a camera
        // can draw its preview into this surface.
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Sets the brightness of this window only, not the system setting; 0.1 is also the dim
        // level that toggleFlash returns to when the torch goes off.
        android.view.WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
        layoutpars.screenBrightness = 0.1f;
        getWindow().setAttributes(layoutpars);

        this.compassImageView = (ImageView) findViewById(R.id.CompassimageView);
        this.lightButton = (ImageView) findViewById(R.id.light);
        this.lightButton.setOnClickListener(new CompassClickListener(this));
        // Tint the compass image with a fixed colour matrix
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 150.0f, 0.0f, 1.0f, 0.0f, 0.0f, 150.0f, 0.0f, 0.0f, 1.0f, 0.0f, 150.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        this.compassImageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        this.headingTextView = (TextView) findViewById(R.id.tvHeading);
        // A missing compass only logs and shows a toast; setup continues, and onResume still
        // registers the listener.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The request is made when any one of the three is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            // All three are asked for together even when only one is missing. The reply comes back
            // asynchronously, so the camera may still be refused when surfaceCreated first runs.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
        }
    }

    /**
     * Switches the torch and the brightness together. The icon and brightness are set from the
     * current torchOn before the camera is touched, and torchOn itself changes only when
     * setParameters succeeds.
     */
    public void toggleFlash()
    {
            // Shows the state this tap switches to: on and brighter, or off and dim again.
            this.lightButton.setImageResource(this.torchOn ? R.drawable.lightoff : R.drawable.lighton);
            android.view.WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
            // With torchOn false the window goes to 0.5; with true it drops back to 0.1.
            layoutpars.screenBrightness = this.torchOn ? 0.1f : 0.5f;
            getWindow().setAttributes(layoutpars);

        // With no open camera, only the icon and brightness above change, and torchOn keeps its
        // value.
        if (this.camera != null) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                // Chooses the opposite of the current state: TORCH when torchOn is false, OFF when
                // it is true.
                parameters.setFlashMode(this.torchOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                this.camera.setParameters(parameters);
                this.torchOn = !this.torchOn;
            } catch (Exception e) {
                // A failed switch-on rolls the on icon and 0.5 brightness back to off and 0.1; a
                // failed switch-off keeps the off state already shown.
                if (!this.torchOn) {

                    this.lightButton.setImageResource(R.drawable.lightoff);
                    android.view.WindowManager.LayoutParams dimParams = getWindow().getAttributes();
                    dimParams.screenBrightness = 0.1f;
                    getWindow().setAttributes(dimParams);

                }
            }
        }
    }

    public void onLocationChanged(Location location) {
        // Each label string is followed by the raw double, so the coordinates appear unrounded.
        this.latLongTextView.setText(getResources().getString(R.string.lat) + location.getLatitude() + getResources().getString(R.string.long1) + location.getLongitude());
    }


    /**
     * This and the other two provider callbacks only log; they neither start nor stop any updates.
     */
    public void onProviderDisabled(String provider) {
        Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.dis));
    }

    public void onProviderEnabled(String provider) {
        Log.d(getResources().getString(R.string.longt), getResources().getString(R.string.ena));
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        }
    }

    public void onResume() {
        super.onResume();
        // onPause unregisters, so readings arrive only while this screen is in front.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, values[0] is the azimuth in degrees clockwise from north.
        // Rounding makes it whole, e.g. 44.6 becomes 45, which Float.toString prints as "45.0".
        float degree = Math.round(sensorEvent.values[0]);
        // Each label covers about 45 degrees around its direction, and the first matching test
        // wins. With whole degrees, 22 reads N, 23 reads NE, 337 reads NW and 338 reads N.
        this.headingTextView.setText(new StringBuilder(" ").append(Float.toString(degree)).append("\u00b0").append(degree < 23.0f || degree > 337.0f ? "N" : degree > 22.0f && degree < 68.0f ? "NE" : degree > 67.0f && degree < 113.0f ? "E" : degree > 112.0f && degree < 158.0f ? "SE" : degree > 157.0f && degree < 203.0f ? "S" : degree > 202.0f && degree < 248.0f ? "SW" : degree > 247.0f && degree < 293.0f ? "W" : degree > 292.0f && degree < 338.0f ? "NW" : "").toString());
        // Across north the start moves a full turn, so the dial takes the short way round.
        if (this.currentAzimuth + degree > 180) this.currentAzimuth -= 360; else if (this.currentAzimuth + degree < -180) this.currentAzimuth += 360;
        // Pivoting RELATIVE_TO_SELF at 0.5, the dial spins about its centre, turning to
        // the negative heading, opposite to the device.
        RotateAnimation rotateAnimation = new RotateAnimation(this.currentAzimuth, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each reading restarts the 210 ms animation from currentAzimuth, the end angle of the
        // previous one, not from the angle the dial had visibly reached.
        rotateAnimation.setDuration(210);
        // Holds the dial at the end angle after the animation finishes, since the view's own
        // rotation is never changed.
        rotateAnimation.setFillAfter(true);
        this.compassImageView.startAnimation(rotateAnimation);
        // Example: a heading of 350 followed by 10. The start is -350, and -350 + 10 = -340 is
        // below -180, so the start becomes 10 and the dial turns 20 degrees from 10 to -10 instead
        // of 340.
        this.currentAzimuth = -degree;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.sta));
    }

    public void onPause() {
        super.onPause();
        // Stops the readings registered in onResume.
        this.sensorManager.unregisterListener(this);
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Opened here rather than in onCreate because the preview needs a ready surface to draw
        // into. Without the camera permission (still being asked for on first use) open throws,
        // as it does when the camera is busy; the screen then stays a plain compass.
        try {
        this.camera = Camera.open();
        // Preview frames are drawn turned 90 degrees clockwise.
        this.camera.setDisplayOrientation(90);
        Camera.Parameters parameters = this.camera.getParameters();
        this.camera.setParameters(parameters);
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.startPreview();
        } catch (Exception e) {
            // Failures are only printed to standard error, and the compass keeps working without a
            // preview.
            System.err.println(e);
        }
    }

    /**
     * Size and format changes are ignored, and the preview started in surfaceCreated keeps
     * running.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Releasing frees the camera for other apps, and clearing the field makes toggleFlash skip
        // the torch until the surface is created again. It stays null when open failed.
        if (this.camera == null) return;
        this.camera.stopPreview();
        this.camera.release();
        this.camera = null;
    }
}
