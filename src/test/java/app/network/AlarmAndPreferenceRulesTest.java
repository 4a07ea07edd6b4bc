/*
 * Checks WeatherWidgetManager's daily-alarm scheduling and the defaults its preference readers
 * return when the store has no such keys.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmAndPreferenceRulesTest {

    @Test
    public void aTimeAlreadyPassedTodayFirstFiresTomorrow() {
        // now is taken before scheduling, so a 0:00 alarm has already passed relative to it and
        // must be moved to the next day.
        Calendar now = Calendar.getInstance();
        WeatherWidgetManager.scheduleDailyAlarm(RuntimeEnvironment.getApplication(), 0, 0);
        // Tomorrow is derived by Calendar arithmetic on a clone, so month and year ends still give
        // the right day of year.
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DATE, 1);
        assertTrue(WeatherWidgetManager.alarmTime.after(now));
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), WeatherWidgetManager.alarmTime.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, WeatherWidgetManager.alarmTime.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void missingKeysReadAsThirtyMinutesFalseAndEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // 1800000 ms is thirty minutes; the string reads back as empty and the location list as
        // empty rather than null.
        assertEquals(1800000, WeatherWidgetManager.getPreferenceInt(app, "freqUpdatePeriod"));
        assertFalse(WeatherWidgetManager.getBoolean(app, "isDailyNotificationOff"));
        assertEquals("", WeatherWidgetManager.getString(app, PrefKeys.hourKey));
        assertTrue(WeatherWidgetManager.loadLocations(app, "locationlatlong").isEmpty());
    }
}
