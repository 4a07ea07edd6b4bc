/*
 * Tests the notification settings screen against Robolectric's alarm, service and notification
 * shadows. setUp seeds the shared preferences with the 8:00 time, so each test starts with a daily
 * notification already configured. The first test toggles the daily switch and uses the time
 * picker, checking the single repeating alarm through assertAlarmAt after each change. The second
 * turns on the ongoing notification, waits for the activity to start ForegroundEnablingService,
 * runs that service by hand, inspects notification 1 it posts, and then turns the switch off.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification.ForegroundEnablingService;
import services.WeatherServicesStandIn;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    Application app;
    /**
     * Same file name and private mode as the activity uses, so writes made here are what the
     * activity reads and its writes show up here.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        WeatherServicesStandIn.start();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        // What SplashActivity stores on the first run.
        prefs.edit().putString("hour", "8").putString("minute", "0").commit();
    }

    @Test
    public void dailySwitchCancelsAndSchedulesTheAlarmAndTimePickerReschedules() {
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The stored hour "8" and minute "0" are shown in 12-hour form with am/pm, so 8:00 reads
        // "8:00 am".
        assertEquals("8:00 am", activity.timeValue.getText().toString());
        assertTrue(activity.switchDailyNotify.isChecked());

        activity.switchDailyNotify.performClick();
        assertTrue(prefs.getBoolean("isDailyNotificationOff", false));
        assertEquals("Off", activity.notifyOnOffValue.getText().toString());
        assertFalse(activity.timeLayout.isEnabled());
        // Turning off cancels the alarm outright, so the shadow holds none rather than a disabled
        // one.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        activity.switchDailyNotify.performClick();
        assertEquals("On", activity.notifyOnOffValue.getText().toString());
        assertAlarmAt(alarms, 8, 0);

        activity.timeLayout.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker runs in 24-hour mode while the label uses 12-hour form: 21:05 picked here is
        // shown below as "9:05 pm".
        assertTrue(shadowOf(picker).getIs24HourView());
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time is stored as plain decimal strings without zero padding, so minute 5 becomes
        // "5", not "05".
        assertEquals("21", prefs.getString("hour", ""));
        assertEquals("5", prefs.getString("minute", ""));
        assertEquals("9:05 pm", activity.timeValue.getText().toString());
        assertAlarmAt(alarms, 21, 5);
        // Off and on again keeps the picked time.
        activity.switchDailyNotify.performClick();
        activity.switchDailyNotify.performClick();
        // After off and on, the alarm is built again from the stored hour and minute, which still
        // hold 21 and 5.
        assertAlarmAt(alarms, 21, 5);
    }

    /**
     * Requires exactly one scheduled alarm, so a reschedule that added a second alarm instead of
     * replacing the first fails here. It then checks the daily interval and reads the trigger time
     * in the default time zone, comparing only hour and minute, so the day it falls on is not
     * checked.
     */
    static void assertAlarmAt(ShadowAlarmManager alarms, int hour, int minute) {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    @Test
    public void ongoingSwitchPostsNotificationOneFromTheForegroundServiceAndOffRemovesIt() throws Exception {
        WeatherServicesStandIn.City city = WeatherServicesStandIn.cities.get(0);
        // The place list is JSON of name, latitude and longitude, built from the first city in
        // WeatherServicesStandIn.cities, so the notification can later be checked for that city's
        // name.
        prefs.edit().putString("locationlatlong", "[{\"name\":\"" + city.name + "\",\"latitude\":" + city.latitude
                + ",\"longitude\":" + city.longitude + "}]").commit();
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        activity.switchOnGoing.performClick();
        assertTrue(prefs.getBoolean("isNotifyOnGoingOn", false));
        // The start may come only after real time has passed, so the loop idles the main looper
        // and sleeps 50 ms at a time until a started service is queued, for at most 10 s. peek
        // leaves the intent queued for the get below.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app).peekNextStartedService() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundEnablingService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the test builds one from the
        // captured intent and calls onStartCommand with startId 1.
        Service service = Robolectric.buildService(ForegroundEnablingService.class, start).create().startCommand(0, 1).get();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getNotification(1);
        // FLAG_ONGOING_EVENT marks the notification as ongoing, so the user cannot swipe it away.
        assertTrue((note.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        FrameLayout parent = new FrameLayout(app);
        // contentView is a RemoteViews; apply inflates it into real views under a throwaway parent
        // so their text can be read.
        TextView cityView = note.contentView.apply(app, parent).findViewById(R.id.tvCityName);
        assertEquals(city.name, cityView.getText().toString());
        TextView temperature = note.contentView.apply(app, parent).findViewById(R.id.tvTemperature);
        // Only the unit suffix is checked, since the number depends on the weather data returned.
        assertTrue(temperature.getText().toString().endsWith("°C"));
        // A sticky restart after the process was killed brings no intent; the service still goes
        // to the foreground.
        Service restarted = Robolectric.buildService(ForegroundEnablingService.class).create().get();
        // Calls onStartCommand directly with a null intent, since building a service through
        // startCommand would pass one.
        restarted.onStartCommand(null, 0, 2);
        assertEquals(1, shadowOf(restarted).getLastForegroundNotificationId());

        activity.switchOnGoing.performClick();
        assertFalse(prefs.getBoolean("isNotifyOnGoingOn", true));
        // Switching off both stops the service by intent and removes notification 1 from the
        // manager.
        assertEquals(ForegroundEnablingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(nm).getNotification(1));
    }
}
