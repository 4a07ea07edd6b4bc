/*
 * Checks what the forecast screen builds from a full refresh, and how it reacts to units, lost
 * connections and its refresh timer. Each test starts from saved places, lets the refresh run by
 * idling the main looper, and reads the drawer cards and the shown page as TextViews. Their
 * numbers are compared with the same JSON answers fetched through HttpRequest and rounded the same
 * way. Unit preferences are saved through WeatherWidgetManager and only show once a card tap
 * rebuilds the page. The last tests cover the offline view, an empty place list and the Timer that
 * drives periodic refreshes.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import app.network.HttpRequest;
import app.network.WeatherWidgetManager;
import app.weather.model.Place;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import services.WeatherServicesStandIn;

/** The forecast screen's refresh, its pages and drawer cards, with the services stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityForecastTest {
    /**
     * Set by start or by the test itself; the helpers read the drawer and pager through it.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        WeatherServicesStandIn.start();
    }

    static final Place LONDON = place("London", 51.5072, -0.1276), LAHORE = place("Lahore", 31.5204, 74.3587);

    static Place place(String name, double latitude, double longitude) {
        Place p = new Place();
        p.name = name;
        p.latitude = latitude;
        p.longitude = longitude;
        return p;
    }

    // Saves the places as the splash screen does, starts the screen and waits for its refresh.
    void start(Place... places) throws Exception {
        // Unlike the actions test, only the saved list is written here; the static locationHistory
        // is left as it was.
        WeatherWidgetManager.saveLocations(RuntimeEnvironment.getApplication(), "locationlatlong", new ArrayList<>(Arrays.asList(places)));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to ten seconds until there is one page per place and the dialog has closed;
        // only the final assert can fail the start.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((activity.pagerData.size() != places.length || activity.progressDialog.isShowing()) && System.currentTimeMillis() < end);
        assertFalse(activity.progressDialog.isShowing());
    }

    // The stand-in's answer for a city key ("1000" is London, the first line of cities.csv).
    static JSONObject current(String key) throws Exception {
        String json = new HttpRequest(RuntimeEnvironment.getApplication()).fetch("https://api.accuweather.com/currentconditions/v1/" + key + ".json?apikey=x");
        // The array's first object holds the conditions that the page and cards are compared
        // against.
        return new JSONArray(json).getJSONObject(0);
    }

    static long value(JSONObject current, String name, String system) throws Exception {
        // Rounds half up, so a Value of 12.5 gives 13, matching the whole numbers the page shows.
        return Math.round(current.getJSONObject(name).getJSONObject(system).getDouble("Value"));
    }

    String page(int id) {
        return ((TextView) activity.viewPager.findViewById(id)).getText().toString();
    }

    String card(int position, int id) {
        return ((TextView) activity.cityRecyclerView.itemsLayout.getChildAt(position).findViewById(id)).getText().toString();
    }

    void tapCard(int position) {
        // The drawer is opened first so the card's click runs as a user's would; the tap also
        // closes the drawer.
        shadowOf(activity).clickMenuItem(R.id.menu_action_drawer);
        activity.cityRecyclerView.itemsLayout.getChildAt(position).findViewById(R.id.cvNavCity).performClick();
    }

    @Test
    public void twoPlacesGiveTwoCardsAndTwoPagesAndACardShowsItsPage() throws Exception {
        start(LONDON, LAHORE);

        assertEquals(2, activity.cityRecyclerView.itemsLayout.getChildCount());
        assertEquals("London", card(0, R.id.tvCityName));
        assertEquals(value(current("1000"), "Temperature", "Metric") + "°C", card(0, R.id.tvCityTemp));
        assertEquals("Lahore", card(1, R.id.tvCityName));
        assertEquals(value(current("1002"), "Temperature", "Metric") + "°C", card(1, R.id.tvCityTemp));
        assertEquals("London", page(R.id.tvForecastCity));

        tapCard(1);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals("Lahore", page(R.id.tvForecastCity));
        assertEquals(value(current("1002"), "Temperature", "Metric") + "°C", page(R.id.tvForecastTemp));
        // The page names the city's zone by its id plus its short name.
        assertEquals("Asia/Karachi (PKT)", page(R.id.tvForecastTimeZone));
        // The page's strip holds 24 hourly cards and 7 day rows, while the days screen is opened
        // with a count of 15.
        assertEquals(24, activity.pagerAdapter.recyclerView.itemsLayout.getChildCount());
        assertEquals(7, ((ViewGroup) activity.viewPager.findViewById(R.id.llForecastDays)).getChildCount());

        // The page's titles open its 72 hours and its days.
        activity.viewPager.findViewById(R.id.llTitle24Hour).performClick();
        Intent hours = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hours72DescActivity.class.getName(), hours.getComponent().getClassName());
        // position is the page index, 1 for Lahore.
        assertEquals(1, hours.getIntExtra("position", -1));
        assertEquals("Asia/Karachi", hours.getStringExtra("timeZoneName"));
        activity.viewPager.findViewById(R.id.llTitleNext7Days).performClick();
        Intent days = shadowOf(activity).getNextStartedActivity();
        assertEquals(Day15DescActivity.class.getName(), days.getComponent().getClassName());
        assertEquals(15, days.getIntExtra("count", -1));
    }

    // The units screen's °F applies to the next page built; hourly answers come in °F and are
    // shown in °C by default.
    @Test
    public void switchingToFahrenheitChangesThePagesUnit() throws Exception {
        start(LONDON, LAHORE);
        // Hourly answers are in °F, so London's first hour is read straight from the answer to
        // derive the expected °C.
        JSONObject firstHour = new JSONArray(new HttpRequest(activity).fetch("https://api.accuweather.com/forecasts/v1/hourly/72hour/1000.json?apikey=x")).getJSONObject(0);
        long fahrenheit = Math.round(firstHour.getJSONObject("Temperature").getDouble("Value"));
        View firstCard = activity.pagerAdapter.recyclerView.itemsLayout.getChildAt(0);
        // The expected value is (F - 32) × 5 / 9, rounded: 61°F gives 29 × 5 / 9 = 16.1, shown as
        // 16°.
        assertEquals(Math.round((fahrenheit - 32) * 5 / 9.0) + "°", ((TextView) firstCard.findViewById(R.id.tvHourDegree)).getText().toString());

        UnitsActivity units = Robolectric.buildActivity(UnitsActivity.class).setup().get();
        // Clicking °F only saves the choice; the pages change when tapCard rebuilds them.
        units.findViewById(R.id.tvF).performClick();
        tapCard(1);
        assertEquals(value(current("1002"), "Temperature", "Imperial") + "°F", page(R.id.tvForecastTemp));
        tapCard(0);
        firstCard = activity.pagerAdapter.recyclerView.itemsLayout.getChildAt(0);
        // Back on London, the hourly card shows the raw °F value with no conversion.
        assertEquals(fahrenheit + "°", ((TextView) firstCard.findViewById(R.id.tvHourDegree)).getText().toString());
    }

    // Wind, pressure and visibility in each unit the units screen saves (kph, mbar and km first).
    @Test
    public void detailsFollowTheSavedUnits() throws Exception {
        start(LONDON);
        JSONObject now = current("1000");
        double kmh = now.getJSONObject("Wind").getJSONObject("Speed").getJSONObject("Metric").getDouble("Value");
        double mb = now.getJSONObject("Pressure").getJSONObject("Metric").getDouble("Value");
        // Each row holds the speed key, expected wind text, pressure key and expected pressure
        // text. m/s is km/h ÷ 3.6 to one decimal (18 → 5.0), psi is mbar × 0.0145038 to two
        // decimals (1013 → 14.69), bar is whole mbar ÷ 1000 (1013 → 1.013) and mmHg is mbar ×
        // 0.750062 rounded (1013 → 760). The Beaufort chain counts m/s below 1.5 as 1, below 3.3
        // as 2 and so on up to 5, so 10 km/h (2.78 m/s) gives 2.
        String[][] units = {{"kph", Math.round(kmh) + " kph", "mBar", Math.round(mb) + " mbar"},
                {"mph", value(now.getJSONObject("Wind"), "Speed", "Imperial") + " mph", "inHg", now.getJSONObject("Pressure").getJSONObject("Imperial").getDouble("Value") + " inHg"},
                {"kmph", Math.round(kmh) + " km/h", "psi", Math.round(mb * 0.0145038 * 100) / 100.0 + " psi"},
                {"mps", Math.round(kmh / 3.6 * 10) / 10.0 + " m/s", "bar", Math.round(mb) / 1000.0 + " bar"},
                {"beaufort", (kmh / 3.6 < 1.5 ? 1 : kmh / 3.6 < 3.3 ? 2 : kmh / 3.6 < 5.5 ? 3 : kmh / 3.6 < 8 ? 4 : 5) + " Beaufort", "mmHg", Math.round(mb * 0.750062) + " mmHg"}};
        // Visibility is in km before the loop; isMi is saved true inside the loop, which turns it
        // to miles by the final check.
        assertEquals("Visibility " + now.getJSONObject("Visibility").getJSONObject("Metric").getDouble("Value") + " km", page(R.id.tvForecastVisibility));
        for (String[] unit : units) {
            WeatherWidgetManager.saveString(activity, "speedMeasureKey", unit[0]);
            WeatherWidgetManager.saveString(activity, "pressureMeasureKey", unit[2]);
            // Saved on every round, so each rebuild reads the same flag.
            WeatherWidgetManager.saveBoolean(activity, "isMi", true);
            // Rebuilds the page so it picks up the newly saved keys.
            tapCard(0);
            assertEquals("Wind " + unit[1], page(R.id.tvForecastWind));
            assertEquals("Pressure " + unit[3], page(R.id.tvForecastPressure));
        }
        assertEquals("Visibility " + now.getJSONObject("Visibility").getJSONObject("Imperial").getDouble("Value") + " mi", page(R.id.tvForecastVisibility));
    }

    // Offline the splash stops at its toast and the forecast screen shows only its offline view.
    @Test
    public void offlineShowsTheNoInternetView() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity check fails from the first screen on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Granted up front so that permissions play no part in where the splash stops.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Network issue, please check connection...!", ShadowToast.getTextOfLatestToast());
        // Cleared so that the toast checked below must come from the forecast screen.
        ShadowToast.reset();
        // Five seconds of main-looper time pass, and the splash still starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());
        assertEquals("Network issue, please check connection...!", ShadowToast.getTextOfLatestToast());
        // Offline, no refresh timer is created.
        assertNull(activity.timer);
        // Back goes home, with neither a drawer nor a share sheet set up.
        activity.onBackPressed();
        assertEquals(brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // With no saved place nothing is requested, and the refresh ends with its dialog closed.
    @Test
    public void noSavedPlaceEndsTheRefresh() throws Exception {
        // An empty list, not a missing one, so the screen reads a saved list with nothing in it.
        WeatherWidgetManager.saveLocations(RuntimeEnvironment.getApplication(), "locationlatlong", new ArrayList<>());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of about 50 ms give the refresh about a second to close its dialog.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(activity.progressDialog.isShowing());
    }

    // The connection drops before a timed refresh: the screen says so and shows its offline view.
    @Test
    public void aTimedRefreshWithoutAConnectionShowsTheOfflineView() throws Exception {
        // The value 200 keeps the timer's period short enough to fire during the polling below.
        WeatherWidgetManager.savePreferenceInt(RuntimeEnvironment.getApplication(), "freqUpdatePeriod", 200);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cut after setup, so the first build runs online and only the timed refresh sees no
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Stops as soon as any toast appears, or after about a second.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancelled before asserting so the timer stops firing once the test ends.
        activity.timer.cancel();
        assertEquals("Network issue, please check connection...!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());
    }

    // One refresh timer at a time: a second initViews (after an empty answer) and leaving the
    // screen stop the one before.
    @Test
    public void theRefreshTimerStopsWhenReplacedAndWhenTheScreenCloses() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Timer first = controller.get().timer;
        // A second initViews must cancel the timer made by setup and create a new one.
        controller.get().initViews();
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so the throw
        // proves the cancel happened.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() { public void run() { } }, 0));
        Timer second = controller.get().timer;
        // Running the full teardown must cancel the second timer as well.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> second.schedule(new TimerTask() { public void run() { } }, 0));
    }
}
