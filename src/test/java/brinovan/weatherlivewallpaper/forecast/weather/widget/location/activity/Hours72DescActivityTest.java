/*
 * Opens the 72-hour screen with hand-built HourDesc72Model rows and checks how each row's text is
 * derived. Wind speed becomes a Beaufort number, and the rain chance is shown only from a
 * threshold. Day headers are dated in the zone named by the timeZoneName extra rather than the
 * device's. The open helper wraps the rows in a one-element list of lists and picks that element
 * with position 0.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.model.HourDesc72Model;

@RunWith(RobolectricTestRunner.class)
public class Hours72DescActivityTest {

    static HourDesc72Model hour(long epochSeconds, int type, String windSpeed, int precipitation) {
        // Every row gets the same NW direction and icon, so only time, type, speed and rain chance
        // differ between rows.
        HourDesc72Model m = new HourDesc72Model();
        m.setWindSpeedValue(windSpeed);
        m.setWindDirection("NW");
        m.setDayHeaderEpochTime(epochSeconds);
        m.setType(type);
        m.setWeatherIcon(1);
        m.setPrecipitationProbability(precipitation);
        return m;
    }

    // Starts the screen with the extras ForecastPagerAdapter.onClick puts in.
    static Hours72DescActivity open(String zone, ArrayList<HourDesc72Model> hours) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hours72DescActivity.class).putExtra("position", 0)
                .putExtra("timeZoneName", zone).putExtra("mainHour72Array", new ArrayList<>(Arrays.asList(hours)));
        return Robolectric.buildActivity(Hours72DescActivity.class, intent).setup().get();
    }

    static TextView text(Hours72DescActivity activity, int row, int id) {
        return activity.recyclerView.itemsLayout.getChildAt(row).findViewById(id);
    }

    @Test
    public void windSpeedInMetresPerSecondGivesItsBeaufortLabelAndRainShowsFromFiftyPercent() {
        // The speeds come in pairs around label changes: 0.2 gives 0 and 0.3 gives 1, 1.5 still
        // gives 1 while 1.6 gives 2, and 32.6 stays at 11 while 32.7 reaches 12.
        String[] speeds = {"0.2", "0.3", "1.5", "1.6", "3.4", "5.6", "8.1", "10.9", "14.0", "17.3", "20.8", "24.6", "28.5", "32.6", "32.7"};
        int[] labels = {0, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 11, 12};
        ArrayList<HourDesc72Model> hours = new ArrayList<>();
        for (int i = 0; i < speeds.length; i++) {
            // Rain chances run 45, 46 and upward, so rows 0 to 4 (45 to 49) must hide the
            // percentage, and row 5, at exactly 50, is the first to show it.
            hours.add(hour(System.currentTimeMillis() / 1000, 0, speeds[i], 45 + i));
        }
        Hours72DescActivity activity = open("Europe/London", hours);
        for (int i = 0; i < speeds.length; i++) {
            assertEquals(speeds[i], "Wind : " + labels[i] + " Beaufort - NW", text(activity, i, R.id.tvWindDesc).getText().toString());
            assertEquals(i < 5 ? View.GONE : View.VISIBLE, text(activity, i, R.id.tvPrecipitation).getVisibility());
        }
        assertEquals("50%", text(activity, 5, R.id.tvPrecipitation).getText().toString());
        // Rows of type 0 leave the day header hidden, unlike the type 1 rows in the test below.
        assertEquals(View.GONE, text(activity, 0, R.id.tvHeaderDay).getVisibility());
    }

    // The device is 16 hours ahead of the city, so either the city's midnight or its 23:00 falls on
    // another device date than the city's; the headers follow the city's dates all the same.
    @Test
    public void dayHeadersFollowTheCitysDatesWhenTheDeviceIsInAnotherZone() {
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        try {
            ZoneId city = ZoneId.of("Pacific/Honolulu");
            ZonedDateTime now = ZonedDateTime.now(city);
            // This is the start of the city's next day. In Dhaka, 16 hours ahead, the city's 23:00
            // on that day is already 15:00 the day after.
            ZonedDateTime midnight = now.toLocalDate().plusDays(1).atStartOfDay(city);
            ArrayList<HourDesc72Model> hours = new ArrayList<>(Arrays.asList(
                    hour(now.toEpochSecond(), 1, "1", 0),
                    hour(midnight.toEpochSecond(), 1, "1", 0),
                    hour(midnight.plusHours(23).toEpochSecond(), 1, "1", 0),
                    hour(midnight.plusDays(1).toEpochSecond(), 1, "1", 0)));
            Hours72DescActivity activity = open("Pacific/Honolulu", hours);

            assertEquals("Today", text(activity, 0, R.id.tvHeaderDay).getText().toString());
            assertEquals("Tomorrow", text(activity, 1, R.id.tvHeaderDay).getText().toString());
            assertEquals("Tomorrow", text(activity, 2, R.id.tvHeaderDay).getText().toString());
            // The two-digit day pattern here differs from the days screen's single d.
            assertEquals(midnight.plusDays(1).format(DateTimeFormatter.ofPattern("EEEE, MMM dd", Locale.getDefault())),
                    text(activity, 3, R.id.tvHeaderDay).getText().toString());
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }
}
