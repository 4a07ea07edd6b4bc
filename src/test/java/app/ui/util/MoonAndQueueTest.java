/*
 * Covers MoonCalculator, ParsedDate and VolleyQueue. A full and a new moon must come out about π
 * apart in moonPosition. ParsedDate must accept two text forms and reject other text, using the
 * text as the message. VolleyQueue must return one RequestQueue for the application and for a
 * wrapper of it, and that queue must answer a Places request from the local services.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

import services.WeatherServicesStandIn;

@RunWith(RobolectricTestRunner.class)
public class MoonAndQueueTest {

    @Test
    public void fullAndNewMoonLieHalfATurnApart() {
        MoonCalculator moon = new MoonCalculator();
        // Full moon 25 January 2024 17:54 UTC, new moon 11 January 2024 11:57 UTC.
        double full = moon.moonPosition(new ParsedDate("Jan 25 17:54:00 +0000 2024"));
        double fresh = moon.moonPosition(new ParsedDate("Jan 11 11:57:00 +0000 2024"));
        // The positions are compared as angles, with a tolerance of 0.15 rad around π.
        assertEquals(Math.PI, Math.abs(full - fresh), 0.15);
        // With a null date the result must still lie in [0, 2π).
        double now = moon.moonPosition(null);
        assertTrue(now >= 0 && now < 2 * Math.PI);
    }

    @Test
    public void parsedDateReadsBothFormsAndRejectsOtherText() {
        // The −0700 offset is applied, so the millis equal the UTC instant seven hours after the
        // stated clock time.
        assertEquals(1662034012000L, new ParsedDate("Sep 01 05:06:52 -0700 2022").getTime());
        // The fractional-day form is read in the local zone: noon on 1 January 2000.
        assertEquals(new GregorianCalendar(2000, 0, 1, 12, 0).getTimeInMillis(), new ParsedDate("2000 January 1.5").getTime());
        // The exception message is the rejected input itself.
        assertEquals("no date", assertThrows(IllegalArgumentException.class, () -> new ParsedDate("no date")).getMessage());
    }

    @Test
    public void oneStartedQueuePerProcessAnswersRequests() throws Exception {
        System.setProperty("weather.services", WeatherServicesStandIn.start());
        RequestQueue queue = VolleyQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // A ContextWrapper around the same application gets the same queue, so the instance does
        // not depend on which context object is passed.
        assertSame(queue, VolleyQueue.getInstance(new ContextWrapper(RuntimeEnvironment.getApplication())).getRequestQueue());
        String[] answer = new String[1];
        queue.add(new StringRequest("https://maps.googleapis.com/maps/api/place/autocomplete/json?input=Lond",
                response -> answer[0] = response, error -> answer[0] = "error"));
        // Volley posts responses to the main looper, so the loop idles it and sleeps, giving up
        // after 200 × 50 ms, about 10 s.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(answer[0], answer[0].contains("\"London\""));
    }
}
