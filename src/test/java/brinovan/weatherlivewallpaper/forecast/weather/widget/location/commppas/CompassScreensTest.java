/*
 * Drives the compass screens under Robolectric: the menu's nine buttons, the heading text and dial
 * rotation from an orientation sensor, camera preview and torch handling, and how the five map
 * screens respond to location permissions and network fixes. Before each test, setUp registers one
 * orientation sensor with the shadow SensorManager. turnTo pushes a reading through it to the
 * registered listeners, so a screen sees a reading only if it registered during setup. The tests
 * read screen state through shared view ids and public fields such as camera and surfaceHolder.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.commppas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

@RunWith(RobolectricTestRunner.class)
public class CompassScreensTest {
    /**
     * This is the application's sensor service; its shadow keeps the registered listeners that
     * turnTo feeds and that the pause check inspects.
     */
    SensorManager sensors;
    /**
     * Sensor has no public constructor, so the shadow makes one; activities can find it only after
     * setUp adds it to the manager.
     */
    Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

    @Before
    public void setUp() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(orientation);
    }

    void turnTo(float degrees) {
        // Only values[0], the azimuth in degrees, carries the heading; the other two slots stay 0.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{degrees, 0, 0}).setTimestamp(1).build());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The angle the dial's animation leaves it at.
    static long dialAngle(View dial) {
        Transformation t = new Transformation();
        // initialize must run before getTransformation, so the animation knows the 100 by 100 view
        // and parent sizes its pivot is measured against.
        dial.getAnimation().initialize(100, 100, 100, 100);
        dial.getAnimation().setStartTime(0);
        // Animation clamps later times to its end when fill is not enabled, so sampling 1000 ms
        // after a start at 0 gives the final angle for any duration up to that.
        dial.getAnimation().getTransformation(1000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a rotation by θ the matrix is [cos −sin; sin cos], so m[3] is sin θ and m[0] is cos
        // θ, and atan2 gives θ. For example, sin −1 and cos 0 give the −90 expected for heading
        // 90.
        return Math.round(Math.toDegrees(Math.atan2(m[3], m[0])));
    }

    @Test
    public void menuButtonsOpenTheNineScreens() throws Exception {
        Compass_menu_activity menu = Robolectric.setupActivity(Compass_menu_activity.class);
        int[] buttons = {R.id.standard_mode, R.id.camera_mode, R.id.telescope_mode, R.id.normal_mode,
                R.id.sattelite_mode, R.id.night_mode, R.id.terrain_mode, R.id.Hybrid_mode, R.id.Traffic_mode};
        Class<?>[] screens = {Standard_Compass.class, Camera_Compass.class, TelescopeMode_Compass.class,
                Normal_Compass.class, Sattelite_Compass.class, NightMode_Compass.class, Terrain_Compass.class,
                Hybrid_Compass.class, Traffic_Compass.class};
        // Button i must open screens[i]. Each started intent then builds that screen, so every
        // screen also has to get through create, start and resume without throwing.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
            // Runs the callbacks each screen posted during setup, such as map-ready, before the
            // next screen is built.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The interstitial stand-in never fills, so back just closes the menu.
        shadowOf(Looper.getMainLooper()).idle();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void headingAndDialFollowTheOrientationSensor() {
        // The standard screen on a device with a compass, the night screen on one without.
        Class<?>[] screens = {Standard_Compass.class, NightMode_Compass.class};
        // The two screens show the heading in differently named text views.
        int[] headings = {R.id.tvHeader, R.id.tvHeading};
        for (int i = 0; i < 2; i++) {
            // The feature stays set across passes; the standard screen gets a compass and expects
            // no toast, and the night screen gets none and expects the notsuppor toast.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, i == 0);
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
            Activity a = screen.get();
            assertEquals(i == 0 ? null : a.getString(R.string.notsuppor), ShadowToast.getTextOfLatestToast());
            turnTo(90);
            // The heading is shown as a leading space, the value with one decimal, a degree sign
            // and the sector, here E.
            assertEquals(" 90.0\u00b0E", text(a, headings[i]));
            // The dial turns against the heading, so a heading of 90 leaves it at −90.
            assertEquals(-90, dialAngle(a.findViewById(R.id.CompassimageView)));
            screen.pause();
            // The cast relies on each screen being its own SensorEventListener; after pause it
            // must have unregistered.
            assertFalse(shadowOf(sensors).hasListener((SensorEventListener) a));
        }
    }

    @Test
    public void headingSectorsSplitAtWholeDegrees() {
        Standard_Compass a = Robolectric.setupActivity(Standard_Compass.class);
        // 22 and 23 lie on either side of the N/NE boundary, and 337 and 338 on either side of the
        // NW/N one. 22.5 must show as 23.0 and NE, so the value is rounded to a whole degree
        // before the sector is picked. The readings go to one activity in turn.
        float[] degrees = {22, 23, 337, 338, 22.5f};
        String[] shown = {" 22.0\u00b0N", " 23.0\u00b0NE", " 337.0\u00b0NW", " 338.0\u00b0N", " 23.0\u00b0NE"};
        for (int i = 0; i < degrees.length; i++) {
            turnTo(degrees[i]);
            assertEquals(shown[i], text(a, R.id.tvHeader));
        }
    }

    @Test
    public void cameraPreviewRunsWhileTheSurfaceLives() throws Exception {
        // A holder with a surface, as a device gives; the telescope stops the preview only then.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (p, m, args) -> m.getName().equals("getSurface") ? new Surface() : null);
        for (Class<?> c : new Class<?>[]{Camera_Compass.class, TelescopeMode_Compass.class}) {
            Activity a = Robolectric.setupActivity(c.asSubclass(Activity.class));
            // Written by reflection into the public field, replacing whatever holder setup left
            // there, before the callbacks run.
            c.getField("surfaceHolder").set(a, holder);
            SurfaceHolder.Callback callback = (SurfaceHolder.Callback) a;
            callback.surfaceCreated(holder);
            // Created and then changed to 480 by 800, the order a device uses; after this the
            // camera the screen holds must be previewing.
            callback.surfaceChanged(holder, 0, 480, 800);
            Camera camera = (Camera) c.getField("camera").get(a);
            assertTrue(c.getName(), shadowOf(camera).isPreviewing());
            callback.surfaceDestroyed(holder);
            // Destroying the surface must release that camera.
            assertTrue(shadowOf(camera).isReleased());
        }
    }

    @Test
    public void lightButtonTogglesTheTorch() {
        NightMode_Compass a = Robolectric.setupActivity(NightMode_Compass.class);
        // Robolectric creates no real surface, so the callback is called by hand before the light
        // button touches the camera.
        a.surfaceCreated(a.surfaceHolder);
        ImageView light = a.findViewById(R.id.light);
        // Each tap flips the flash mode between torch and off and swaps the button image to match.
        light.performClick();
        assertEquals("torch", a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.lighton, shadowOf(light.getDrawable()).getCreatedFromResId());
        light.performClick();
        assertEquals("off", a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.lightoff, shadowOf(light.getDrawable()).getCreatedFromResId());
        // A delta of 0 demands exactly 0.1 for the window brightness after both taps.
        assertEquals(0.1f, a.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void mapScreensFollowEachNetworkFix() {
        // Granted up front, so the screens go straight to the map and location updates without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Activity.LOCATION_SERVICE);
        // Map types 1-4 (normal, satellite, terrain, hybrid); traffic is a normal map with the traffic layer.
        Class<?>[] screens = {Normal_Compass.class, Sattelite_Compass.class, Terrain_Compass.class,
                Hybrid_Compass.class, Traffic_Compass.class};
        for (int i = 0; i < screens.length; i++) {
            // This is re-enabled on each pass because the previous pass turns the provider off at
            // its end.
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            Activity a = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            // Delivers the queued map-ready callback, after which my-location must be on and the
            // snackbar shown.
            shadowOf(Looper.getMainLooper()).idle();
            GoogleMap map = ((MapFragment) a.getFragmentManager().findFragmentById(R.id.map)).map;
            assertTrue(map.myLocationEnabled);
            if (i != 2) assertEquals(a.getString(R.string.currentloc), text(a, R.id.snackbar_text)); // terrain shows none

            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(51.5);
            fix.setLongitude(-0.25);
            shadowOf(locations).simulateLocation(fix);
            // Runs whatever the fix handler posted before the map is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            // Screens 0 to 3 expect map types 1 to 4, and the traffic screen (i = 4) expects type
            // 1 with traffic on. For example, i = 1 (satellite) expects 2.
            assertEquals(i == 4 ? 1 : i + 1, map.mapType);
            assertEquals(i == 4, map.trafficEnabled);
            assertEquals(51.5, map.cameraTarget.latitude, 0);
            assertEquals(17, map.cameraZoom, 0);
            // One fix must leave exactly one marker, placed at the fix's coordinates.
            assertEquals(1, map.markers.size());
            assertEquals(-0.25, map.markers.get(0).position.longitude, 0);
            assertEquals("Latitude: 51.5", text(a, R.id.tvlatitude));
            assertEquals("Longitude: -0.25", text(a, R.id.tvlongitude));

            // Turning the provider off sends the user to the location settings.
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            // Delivers the provider-disabled callback, which must start the settings screen.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        }
    }

    /**
     * The same five classes as in mapScreensFollowEachNetworkFix, shared by the tests below.
     */
    static final Class<?>[] MAP_SCREENS = {Normal_Compass.class, Sattelite_Compass.class, Terrain_Compass.class,
            Hybrid_Compass.class, Traffic_Compass.class};

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
    }

    @Test
    public void mapScreensAskForLocationOnFirstLaunch() {
        // Nothing granted yet, as on a first launch.
        for (Class<?> c : MAP_SCREENS) {
            Activity a = Robolectric.setupActivity(c.asSubclass(Activity.class));
            // This stays null if a screen asked for nothing, which the assertNotNull catches; fine
            // location must come first in the requested array.
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            assertNotNull(c.getName(), asked);
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        }
    }

    @Test
    public void mapScreensTakeAFixThatComesBeforeTheMap() {
        // Only fine location is granted here, and coarse is not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5);
        for (Class<?> c : MAP_SCREENS) {
            // The screen is only created, not started, so the map-ready callback has not run yet.
            Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class)).create().get();
            // The map-ready callback is still queued on the looper when this fix comes.
            ((LocationListener) a).onLocationChanged(fix);
            // The latitude label must be filled even though the map does not exist yet.
            assertEquals(c.getName(), "Latitude: 51.5", text(a, R.id.tvlatitude));
        }
    }

    @Test
    public void mapScreensStopTakingFixesOnceDestroyed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (Class<?> c : MAP_SCREENS) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup();
            // setup must leave the screen, which is itself the listener, registered for updates.
            assertTrue(shadowOf(locations()).getLocationUpdateListeners().contains(screen.get()));
            // Full teardown; by destroy at the latest, the screen must have removed itself from
            // the location listeners.
            screen.pause().stop().destroy();
            assertFalse(c.getName(), shadowOf(locations()).getLocationUpdateListeners().contains(screen.get()));
        }
    }
}
