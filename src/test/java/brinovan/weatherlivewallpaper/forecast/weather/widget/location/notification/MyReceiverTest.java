/*
 * Runs the daily weather alarm end to end. scheduleDailyAlarm sets an alarm, fireAlarm pulls the
 * broadcast intent out of the shadow AlarmManager and hands it to MyReceiver, and
 * waitForNotification polls until a notification titled with the saved place's name appears.
 * Places are saved as a JSON array under locationlatlong, and the unit under isFerenhit. The
 * second round therefore checks that the receiver reads both again on each alarm.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.WeatherWidgetManager;
import services.WeatherServicesStandIn;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void dailyAlarmPostsTheFirstPlacesWeatherInTheChosenUnit() throws Exception {
        // Started before anything is scheduled or fired; its cities list supplies the names and
        // coordinates saved below.
        WeatherServicesStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        // Scheduling first gives fireAlarm a pending alarm to read.
        WeatherWidgetManager.scheduleDailyAlarm(app, 8, 0);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        savePlace(prefs, WeatherServicesStandIn.cities.get(0));
        fireAlarm(app, am);
        Notification first = waitForNotification(app, WeatherServicesStandIn.cities.get(0).name);
        assertTrue(first.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("°C"));

        // The next alarm shows the place saved first now, in °F.
        prefs.edit().putBoolean("isFerenhit", true).commit();
        savePlace(prefs, WeatherServicesStandIn.cities.get(1));
        fireAlarm(app, am);
        Notification second = waitForNotification(app, WeatherServicesStandIn.cities.get(1).name);
        assertTrue(second.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("°F"));
    }

    /** Delivers the scheduled alarm's broadcast to the receiver it names. */
    static void fireAlarm(Application app, AlarmManager am) {
        // The PendingIntent shadow keeps the Intent it was made from. peekNextScheduledAlarm
        // leaves the alarm in place, so the second round fires the same one.
        Intent broadcast = shadowOf(shadowOf(am).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MyReceiver.class.getName(), broadcast.getComponent().getClassName());
        // Called directly, with the application as context, rather than through a real broadcast.
        new MyReceiver().onReceive(app, broadcast);
    }

    static void savePlace(SharedPreferences prefs, WeatherServicesStandIn.City city) {
        // Each call overwrites the list with a one-element array holding name, latitude and
        // longitude, so this city becomes the first saved place.
        prefs.edit().putString("locationlatlong", "[{\"name\":\"" + city.name + "\",\"latitude\":" + city.latitude
                + ",\"longitude\":" + city.longitude + "}]").commit();
    }

    static Notification waitForNotification(Application app, String title) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls for up to 10 seconds in real time, since the work may finish on another thread;
        // each pass idles the main looper so posted work runs.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification notification = shadowOf(nm).getNotification(0);
            // The first round's notification can still sit under id 0, so only a matching title
            // ends the wait.
            if (notification != null && title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no notification for " + title);
    }
}
