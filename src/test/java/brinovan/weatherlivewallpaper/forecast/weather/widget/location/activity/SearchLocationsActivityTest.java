/*
 * Tests the city search screen with a shadowed Geocoder whose blocking name lookup returns
 * whatever NameGeocoder.addresses holds. setUp clears the static location history, makes London
 * the geocoder's answer and builds the activity. Tests then type into the search box, wait for
 * suggestion rows and tap one. Typing and picking finish only after real time has passed, so
 * waitForRows and pickLondon alternate idling the main looper with real sleeps. Results are
 * checked through the activity's finishing state, its result intent, toasts, and the places saved
 * under "locationlatlong".
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.network.WeatherWidgetManager;
import app.weather.model.Place;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import services.WeatherServicesStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchLocationsActivityTest.NameGeocoder.class)
public class SearchLocationsActivityTest {

    /**
     * The device's geocoder. Robolectric's ShadowGeocoder answers only the listener form of
     * getFromLocationName; the blocking form the screen calls would wait 15 s for the location
     * service and throw, so this shadow answers it from a list the test sets.
     */
    @Implements(Geocoder.class)
    public static class NameGeocoder {
        /**
         * Static, so every shadowed Geocoder reads the list the test assigned last; tests replace
         * the list rather than change it, and setUp resets it for each test.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Answers true so the device counts as having a geocoder, whatever the test host
            // provides.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // The name and limit are ignored: every lookup gets the same list, so the coordinates
            // a pick returns depend only on what the test set, not on the city tapped.
            return addresses;
        }
    }

    SearchLocationsActivity activity;

    @Before
    public void setUp() throws Exception {
        WeatherServicesStandIn.start();
        // locationHistory is static, so it is replaced here to keep one test's entries out of the
        // next.
        WeatherWidgetManager.locationHistory = new ArrayList<>();
        Address london = new Address(Locale.UK);
        london.setLatitude(51.5072);
        london.setLongitude(-0.1276);
        NameGeocoder.addresses = new ArrayList<>();
        NameGeocoder.addresses.add(london);
        activity = Robolectric.buildActivity(SearchLocationsActivity.class).setup().get();
    }

    ViewGroup rows() {
        // Each row in itemsLayout holds a tvCityName view, which is the view clicked to pick that
        // city.
        return activity.cityList.itemsLayout;
    }

    /** Idles the main looper until the list holds count rows, for at most 10 s. */
    void waitForRows(int count) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit. The real sleep lets work outside the looper
        // finish, and idle then runs whatever it posted to the main thread.
        for (int i = 0; i < 200 && rows().getChildCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Asserting after the loop reports the actual count when the time runs out.
        assertEquals(count, rows().getChildCount());
    }

    /** Types "Lo", taps the first suggestion and lets the clock run with real time until the screen is done. */
    void pickLondon() throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edSearch)).setText("Lo");
        // "Lo" yields two rows, London first and Los Angeles second, as the first test checks, so
        // row 0 is London.
        waitForRows(2);
        rows().getChildAt(0).findViewById(R.id.tvCityName).performClick();
        // 60 rounds of 50 ms looper time plus 50 ms real sleep, about 3 s on both clocks, which
        // covers the two-second window the slow-lookup test relies on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void typingListsMatchingCitiesAndOneCharacterEmptiesTheList() throws Exception {
        EditText search = activity.findViewById(R.id.edSearch);
        search.setText("Lo");
        waitForRows(2);
        assertEquals("London", ((TextView) rows().getChildAt(0).findViewById(R.id.tvCityName)).getText().toString());
        assertEquals("Los Angeles", ((TextView) rows().getChildAt(1).findViewById(R.id.tvCityName)).getText().toString());
        search.setText("L");
        // Checked with no idling, so the rows must be cleared synchronously when a single
        // character is set.
        assertEquals(0, rows().getChildCount());
    }

    @Test
    public void anAnswerWithNoMatchEmptiesTheList() throws Exception {
        EditText search = activity.findViewById(R.id.edSearch);
        search.setText("Lo");
        waitForRows(2);
        search.setText("Zz");
        // The answer for "Zz" has no match and must remove the two earlier rows rather than leave
        // them showing.
        waitForRows(0);
    }

    @Test
    public void pickingACitySavesItAndReturnsItsCoordinates() throws Exception {
        pickLondon();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The coordinates come from the geocoder's Address and are returned as "lat" and "long"
        // extras; a delta of 0 demands exact equality.
        assertEquals(51.5072, shadowOf(activity).getResultIntent().getDoubleExtra("lat", 0), 0);
        assertEquals(-0.1276, shadowOf(activity).getResultIntent().getDoubleExtra("long", 0), 0);
        ArrayList<Place> saved = WeatherWidgetManager.loadLocations(activity, "locationlatlong");
        assertEquals(1, saved.size());
        // The Address set in setUp carries no name, so "London" comes from the pick's own lookup,
        // as the slow-lookup test shows with its LocalizedName answer.
        assertEquals("London", saved.get(0).getName());
        assertEquals(51.5072, saved.get(0).latitude, 0);
    }

    /**
     * Builds the same London the default pick resolves to, so saving it first makes the next pick
     * of London a duplicate.
     */
    static Place london() {
        Place london = new Place();
        london.latitude = 51.5072;
        london.longitude = -0.1276;
        london.setName("London");
        return london;
    }

    @Test
    public void pickingASavedCityAgainShowsTheToastAndSavesNothing() throws Exception {
        WeatherWidgetManager.saveLocations(activity, "locationlatlong", new ArrayList<>(Arrays.asList(london())));
        pickLondon();
        assertEquals("This city is already selected...!", ShadowToast.getTextOfLatestToast());
        // A duplicate pick leaves the screen open with no result, and the saved list keeps its
        // single entry.
        assertFalse(activity.isFinishing());
        assertEquals(1, WeatherWidgetManager.loadLocations(activity, "locationlatlong").size());
    }

    // After a pick of a saved city, a pick whose lookup outlasts the first two seconds waits for it
    // and is saved under its own name, after the places saved before.
    @Test
    public void aSlowLookupAfterAnEarlierPickSavesTheNewCityUnderItsOwnName() throws Exception {
        WeatherWidgetManager.saveLocations(activity, "locationlatlong", new ArrayList<>(Arrays.asList(london())));
        pickLondon();
        Address losAngeles = new Address(Locale.US);
        losAngeles.setLatitude(34.0522);
        losAngeles.setLongitude(-118.2437);
        NameGeocoder.addresses = new ArrayList<>(Arrays.asList(losAngeles));
        // Port 0 lets the system choose a free port. The socket is accepted only after three
        // seconds of looper time, so the answer comes after the screen's first two seconds.
        try (ServerSocket slow = new ServerSocket(0)) {
            // Points the app's weather.services base URL at the local socket, so the pick's lookup
            // connects here.
            System.setProperty("weather.services", "http://127.0.0.1:" + slow.getLocalPort());
            rows().getChildAt(1).findViewById(R.id.tvCityName).performClick();
            // Advances the looper 3 s before the request is even read, so the two-second window
            // passes with no answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            try (Socket lookup = slow.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(lookup.getInputStream()));
                // Reads and drops request lines up to the blank one that ends the headers, then
                // answers with a minimal HTTP response whose body names the city.
                while (!request.readLine().isEmpty()) { }
                String body = "{\"LocalizedName\":\"Los Angeles\"}";
                // Content-Length uses body.length(), which equals the byte count here because the
                // body is plain ASCII.
                lookup.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes());
            }
        } finally {
            // In finally, so start() runs again even if the socket part throws, as it does in
            // setUp before each test.
            WeatherServicesStandIn.start();
        }
        // Up to 40 rounds of 100 ms looper time and 50 ms real time wait for the screen to finish
        // after the answer arrives.
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        ArrayList<Place> saved = WeatherWidgetManager.loadLocations(activity, "locationlatlong");
        assertEquals(2, saved.size());
        // Index 1: the new city is appended after the London saved earlier, under the name from
        // the answer's LocalizedName.
        assertEquals("Los Angeles", saved.get(1).getName());
        assertEquals(34.0522, saved.get(1).latitude, 0);
    }

    @Test
    public void aFailedGeocodeSavesNothingAndStays() throws Exception {
        // An empty list means the geocoder found nothing for the name, so the pick has no
        // coordinates to save.
        NameGeocoder.addresses = new ArrayList<>();
        pickLondon();
        assertFalse(activity.isFinishing());
        assertEquals(0, WeatherWidgetManager.loadLocations(activity, "locationlatlong").size());
    }

    @Test
    public void backIconAndBackKeyCloseWithoutResult() {
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // No result intent at all, not an empty one.
        assertNull(shadowOf(activity).getResultIntent());

        SearchLocationsActivity other = Robolectric.buildActivity(SearchLocationsActivity.class).setup().get();
        // The back key is acted on when it is released, so both the down and the up events are
        // sent.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
