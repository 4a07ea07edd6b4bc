/*
 * Opens the days screen with a hand-built list and checks its first rows while the device clock
 * sits in a different zone from the city's. Rows are built from LocationInfo objects whose fields
 * carry the day's values, as the expected texts show: key holds the ISO date with offset, name the
 * day phrase, timeZone the night phrase, and countryCode and regionCode the two degrees.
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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import app.weather.model.LocationInfo;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

@RunWith(RobolectricTestRunner.class)
public class Day15DescActivityTest {

    static LocationInfo day(ZonedDateTime date, String dayPhrase) {
        LocationInfo d = new LocationInfo();
        // The xxx pattern writes the offset as ±HH:MM (for example -11:00), so the screen can read
        // the city's own local date back from key.
        d.key = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
        d.name = dayPhrase;
        d.timeZone = "Clear";
        d.countryCode = "75";
        d.regionCode = "60";
        return d;
    }

    // The device is 25 hours ahead of the city, so its date is never the city's; the city's
    // today still gets "Today"/"Tonight" and its own weekday.
    @Test
    public void todayRowFollowsTheCitysDateWhenTheDeviceIsInAnotherZone() {
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            // Midnight in the city plus seven hours is 07:00 there, which is already 08:00 the
            // next day in Kiritimati, so the device date is one ahead.
            ZonedDateTime today = ZonedDateTime.now(ZoneId.of("Pacific/Pago_Pago")).truncatedTo(ChronoUnit.DAYS).plusHours(7);
            // A single inner list, picked by position 0; count 2 matches its two days.
            ArrayList<ArrayList<LocationInfo>> lists = new ArrayList<>(Arrays.asList(
                    new ArrayList<>(Arrays.asList(day(today, "Sunny"), day(today.plusDays(1), "Cloudy")))));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Day15DescActivity.class)
                    .putExtra("count", 2).putExtra("position", 0).putExtra("mainDay15DescArray", lists);
            Day15DescActivity activity = Robolectric.buildActivity(Day15DescActivity.class, intent).setup().get();

            View first = activity.recyclerView.itemsLayout.getChildAt(0);
            assertEquals(today.format(DateTimeFormatter.ofPattern("EEEE, MMM d", Locale.getDefault())), text(first, R.id.tvDate));
            assertEquals("75° / 60°", text(first, R.id.tvMaxMinDegree));
            assertEquals("Today - Sunny", text(first, R.id.tv15DayDesc));
            assertEquals("Tonight - Clear", text(first, R.id.tv15NightDesc));
            // The second row is not the city's today, so its day phrase gets the plain "Day"
            // prefix.
            assertEquals("Day - Cloudy", text(activity.recyclerView.itemsLayout.getChildAt(1), R.id.tv15DayDesc));
        } finally {
            // Restores the JVM-wide default zone so later tests in the same process see the real
            // one.
            TimeZone.setDefault(deviceZone);
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
