/*
 * Tests the splash screen's start-up work with Robolectric shadows for location, permissions,
 * alarms and dialogs. setUp grants the location and storage permissions and clears the static
 * location history and GPSTracker.lastLocation, so no test inherits a remembered place. device()
 * sets the network provider and its last known location, and waitForSavedPlace polls the
 * "locationlatlong" preference in real time. The tests check the saved JSON, the first-run
 * defaults, and that MainActivity is started exactly once, including after a late permission
 * answer, the GPS settings dialog and failed lookups.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils.GPSTracker;
import services.WeatherServicesStandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        WeatherServicesStandIn.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        WeatherWidgetManager.locationHistory = new ArrayList<>();
        // Static, so a location kept by an earlier test would otherwise reach this one without
        // device() having set it.
        GPSTracker.lastLocation = null;
    }

    // The network provider on, with a fix in London (or, with fix false, both providers off).
    void device(boolean fix) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(51.51);
        location.setLongitude(-0.13);
        // GPS is always off, so a location exists only when fix is true, and then only from the
        // network provider.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix ? location : null);
    }

    String saved() {
        // Null until the splash saves a place, which is the signal the wait loop below checks for.
        return app.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE).getString("locationlatlong", null);
    }

    // Waits up to 10 s for the lookup to save a place, then lets the 4 s splash pass.
    void waitForSavedPlace() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Real sleeps let the lookup outside the looper finish, and idle then runs whatever it
        // posted to the main thread.
        while (saved() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    static String next(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so a following call that returns
        // null proves there was no second start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withAFixSavesTheCityAndOpensTheForecastScreen() throws Exception {
        device(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForSavedPlace();

        // 51.51 and -0.13 are the location device() sets; the name London comes from the lookup.
        assertEquals("[{\"name\":\"London\",\"latitude\":51.51,\"longitude\":-0.13}]", saved());
        assertEquals(MainActivity.class.getName(), next(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    // First run: units kph and mBar, the notification at 8:00 and its daily alarm. A later run keeps
    // changed settings, its saved places, and schedules nothing.
    @Test
    public void firstRunWritesTheDefaultsOnce() throws Exception {
        device(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForSavedPlace();
        assertEquals("kph", WeatherWidgetManager.getString(app, "speedMeasureKey"));
        assertEquals("mBar", WeatherWidgetManager.getString(app, "pressureMeasureKey"));
        assertEquals("8", WeatherWidgetManager.getString(app, "hour"));
        assertEquals("0", WeatherWidgetManager.getString(app, "minute"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Changing one default before the second run shows the defaults are written only when
        // absent, not overwritten.
        WeatherWidgetManager.saveString(app, "speedMeasureKey", "mph");
        String places = saved();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForSavedPlace();
        assertEquals("mph", WeatherWidgetManager.getString(app, "speedMeasureKey"));
        // The second run leaves the saved list as it was instead of adding London again.
        assertEquals(places, saved());
        // peek, because getNextScheduledAlarm above took the first alarm off the queue; null means
        // the second run scheduled no new alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    // Location held, storage not: loading starts at once, and the answer to the storage request
    // starts no second one.
    @Test
    public void theStorageAnswerAfterLoadingStartedLoadsNothingMore() throws Exception {
        shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        device(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        // Clears the starts recorded so far, so next() below sees only what happens after the
        // answer; a second load would show up as a second MainActivity start.
        shadowOf(splash).clearNextStartedActivities();
        // Sends the answer back with the same request code; 0 is
        // PackageManager.PERMISSION_GRANTED, so every permission asked for is granted.
        splash.onRequestPermissionsResult(10, asked.requestedPermissions, new int[]{0, 0, 0, 0});
        waitForSavedPlace();
        assertEquals("[{\"name\":\"London\",\"latitude\":51.51,\"longitude\":-0.13}]", saved());
        assertEquals(MainActivity.class.getName(), next(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void gpsOffDialogNoFinishesAndYesResumesAfterTheSettings() throws Exception {
        device(false);
        // With both providers off, the splash shows the GPS settings dialog at once.
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS Settings", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the negative button posted before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(declined.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());
        // The request code 199 is checked as it stands; the same intent is used to deliver the
        // result below.
        assertEquals(199, settings.requestCode);
        // The user turns location on and comes back before the first fix, which comes a little later.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The settings screen returns RESULT_CANCELED, yet loading must still go on, since the
        // provider was turned on before returning.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Three seconds pass with the provider on but no location yet; it arrives only through
        // device(true), and the splash has to still be waiting for it then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        device(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForSavedPlace();
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    // With the services down every lookup answers "" and shows fetch's toast; the lookup is tried
    // again until a city comes back, and the forecast screen opens once.
    @Test
    public void anEmptyLookupAnswerIsRetriedAndOpensTheForecastScreenOnce() throws Exception {
        device(true);
        // Nothing listens on port 1 of localhost, so every connection fails and each lookup
        // answers "".
        System.setProperty("weather.services", "http://127.0.0.1:1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ten rounds of 500 ms looper time and 50 ms real time give 5 s on the looper for failed
        // lookups and their retries.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertEquals("Please check internet and try again.", ShadowToast.getTextOfLatestToast());
        // Nothing is saved while lookups keep failing.
        assertNull(saved());

        // Once start() has run again, a retried lookup succeeds and saves London, with no restart
        // of the activity.
        WeatherServicesStandIn.start();
        waitForSavedPlace();
        assertEquals("[{\"name\":\"London\",\"latitude\":51.51,\"longitude\":-0.13}]", saved());
        assertEquals(MainActivity.class.getName(), next(splash));
        // A second null shows that the retries before the success did not start MainActivity more
        // than once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
