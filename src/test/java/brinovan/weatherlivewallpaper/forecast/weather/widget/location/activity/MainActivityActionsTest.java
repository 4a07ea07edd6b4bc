/*
 * Drives the forecast screen's user actions on top of a real refresh. Each test saves places under
 * the locationlatlong key, builds MainActivity and polls until there is one drawer card and one
 * pager page per place. From there it opens the 72-hour and days screens from a page, and removes
 * and adds cities through the drawer's card menu and a search result. It also opens settings,
 * toggles the drawer, saves and shares a screenshot, and checks the order in which back unwinds
 * the drawer, the share sheet and the screen. start and the search step set the static
 * WeatherWidgetManager.locationHistory as well as saving it.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.network.WeatherWidgetManager;
import app.weather.model.DayAirQuality;
import app.weather.model.Place;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import services.WeatherServicesStandIn;

/** The forecast screen's detail screens, drawer, add/remove, settings, share and back actions. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityActionsTest {
    /**
     * Set by start; every helper below reads it.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before each test so that the refresh's requests are answered by it.
        WeatherServicesStandIn.start();
    }

    static Place place(String name, double latitude, double longitude) {
        Place p = new Place();
        p.setName(name);
        p.latitude = latitude;
        p.longitude = longitude;
        return p;
    }

    static final Place LONDON = place("London", 51.5072, -0.1276);
    static final Place LAHORE = place("Lahore", 31.5204, 74.3587);
    static final Place LAGOS = place("Lagos", 6.5244, 3.3792);

    // Saves the places as the splash screen does, starts the forecast screen and waits for its
    // refresh to build a card and a page per place.
    void start(Place... places) throws Exception {
        // Both the static list and the saved copy are set; the search test later appends to this
        // same static list.
        WeatherWidgetManager.locationHistory = new ArrayList<>(Arrays.asList(places));
        WeatherWidgetManager.saveLocations(RuntimeEnvironment.getApplication(), "locationlatlong", WeatherWidgetManager.locationHistory);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForPages(places.length);
    }

    void waitForPages(int count) throws Exception {
        // Gives the background refresh up to ten seconds; running out does not fail by itself, but
        // the asserts after the loop do.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling runs the main-thread work the refresh posts, and the sleep gives other
            // threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((activity.pagerData.size() != count || activity.progressDialog.isShowing()) && System.currentTimeMillis() < end);
        assertEquals(count, activity.pagerAdapter.getCount());
        assertEquals(count, activity.cityRecyclerView.itemsLayout.getChildCount());
        assertFalse(activity.progressDialog.isShowing());
    }

    View card(int position) {
        return activity.cityRecyclerView.itemsLayout.getChildAt(position);
    }

    /**
     * Consumes the next queued start, and fails with a NullPointerException if there is none.
     */
    String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    String[] savedNames() {
        ArrayList<String> names = new ArrayList<>();
        // Reads back what the screen saved under the same key, so removals are checked in storage
        // as well as on screen.
        for (Place p : WeatherWidgetManager.loadLocations(activity, "locationlatlong")) names.add(p.getName());
        return names.toArray(new String[0]);
    }

    // Opens the drawer, then the card's options menu, and picks "remove".
    void removeCard(int position) {
        shadowOf(activity).clickMenuItem(R.id.menu_action_drawer);
        card(position).findViewById(R.id.ivNavOptions).performClick();
        // The options click builds a PopupMenu, and its listener is called directly with the
        // remove item, as a tap on the shown menu would do.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.iv_nav_option_remove));
        // Runs whatever the removal posted before the test checks the drawer and pager.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Robolectric's content resolver has no media store; these streams take insertImage's JPEGs.
    void mediaStore(int inserts) {
        for (int id = 1; id <= inserts; id++) {
            // Ids start at 1; the share test below expects its preview at the id 1 uri.
            shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), new ByteArrayOutputStream());
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hourStripOpensTheNext72HoursOfThePagesCity() throws Exception {
        start(LONDON);
        activity.viewPager.findViewById(R.id.llMain24Hour).performClick();
        Hours72DescActivity screen = Robolectric.buildActivity(Hours72DescActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The page's hourly maps are kept in the field named alerts, and each map is read by its
        // DateTime and IconPhrase keys.
        ArrayList<Object> hours = activity.pagerData.get(0).alerts;
        String firstTime = (String) ((Map) hours.get(0)).get("DateTime");
        assertEquals("Next 72 Hours", screen.titleView.getText().toString());
        assertEquals(hours.size(), screen.recyclerView.itemsLayout.getChildCount());
        View row = screen.recyclerView.itemsLayout.getChildAt(0);
        // Characters 11 to 15 of an ISO date-time are the HH:mm part after the T.
        assertEquals(firstTime.substring(11, 16), text(row, R.id.tvHour72));
        assertEquals(((Map) hours.get(0)).get("IconPhrase"), text(row, R.id.tvHourDesc));
        assertTrue(text(row, R.id.tvRealFeelTemp).matches("-?\\d+° - RealFeel®: -?\\d+°"));
        assertTrue(text(row, R.id.tvWindDesc).matches("Wind : \\d+ Beaufort - \\w+"));
        // The header is "Today" when the first hour falls on London's current date, and "Tomorrow"
        // otherwise; the check follows the clock at test time.
        boolean today = firstTime.startsWith(LocalDate.now(ZoneId.of("Europe/London")).toString());
        assertEquals(today ? "Today" : "Tomorrow", text(row, R.id.tvHeaderDay));

        // The toolbar's up item finishes the detail screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void daysSectionOpensTheNextDaysOfThePagesCity() throws Exception {
        start(LONDON);
        activity.viewPager.findViewById(R.id.ll15DayDesc).performClick();
        Day15DescActivity screen = Robolectric.buildActivity(Day15DescActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        List<DayAirQuality> days = activity.pagerData.get(0).forecast.dailyForecasts;
        assertEquals("Next " + days.size() + " Days", screen.titleView.getText().toString());
        assertEquals(days.size(), screen.recyclerView.itemsLayout.getChildCount());
        View row = screen.recyclerView.itemsLayout.getChildAt(0);
        // The row shows the day's own zone-offset date, formatted with the device's locale.
        assertEquals(ZonedDateTime.parse(days.get(0).date).format(DateTimeFormatter.ofPattern("EEEE, MMM d", Locale.getDefault())), text(row, R.id.tvDate));
        assertEquals("Today - " + days.get(0).day.iconPhrase, text(row, R.id.tv15DayDesc));
        assertEquals("Tonight - " + days.get(0).night.iconPhrase, text(row, R.id.tv15NightDesc));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void removeDropsTheCityFromDrawerPagerAndSavedListButNotTheLastOne() throws Exception {
        start(LONDON, LAHORE);

        // Removing the second of two cities leaves London as the only card, page and saved name.
        removeCard(1);
        assertEquals(1, activity.cityRecyclerView.itemsLayout.getChildCount());
        assertEquals("London", text(card(0), R.id.tvCityName));
        assertEquals(1, activity.pagerAdapter.getCount());
        assertEquals("London", activity.pagerData.get(0).cityName);
        assertArrayEquals(new String[]{"London"}, savedNames());

        // The last city cannot be removed: a toast explains why, and the pager and saved list keep
        // London.
        removeCard(0);
        assertEquals("You need to add new location before remove this item...!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.pagerAdapter.getCount());
        assertArrayEquals(new String[]{"London"}, savedNames());
    }

    // A removal first leaves the refresh's next index past the saved list, so the added city is
    // only fetched if the result moves it onto the new place.
    @Test
    public void searchResultAfterARemovalAddsTheNewCitysCardAndPage() throws Exception {
        start(LONDON, LAHORE);
        // Leaves only Lahore, at index 0.
        removeCard(0);

        shadowOf(activity).clickMenuItem(R.id.menu_action_drawer);
        activity.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchLocationsActivity.class.getName(), search.intent.getComponent().getClassName());
        // receiveResult below answers this exact request, so the screen's result handler sees code
        // 101.
        assertEquals(101, search.requestCode);
        // What the search screen does with a picked city before it returns.
        WeatherWidgetManager.locationHistory.add(LAGOS);
        WeatherWidgetManager.saveLocations(activity, "locationlatlong", WeatherWidgetManager.locationHistory);
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("lat", LAGOS.latitude).putExtra("long", LAGOS.longitude));
        // The refresh starts as soon as the result arrives, so the dialog is up before any idling.
        assertTrue(activity.progressDialog.isShowing());

        waitForPages(2);
        // The surviving city keeps the first card and the new city takes the second.
        assertEquals("Lahore", text(card(0), R.id.tvCityName));
        assertEquals("Lagos", text(card(1), R.id.tvCityName));
        assertEquals("Lagos", activity.pagerData.get(1).cityName);
    }

    @Test
    public void settingsButtonOpensTheSettingsScreen() throws Exception {
        start(LONDON);
        shadowOf(activity).clickMenuItem(R.id.menu_action_drawer);
        activity.findViewById(R.id.iv_setting).performClick();
        assertEquals(MySettingsActivity.class.getName(), started());
    }

    @Test
    public void drawerItemOpensAndClosesTheDrawer() throws Exception {
        start(LONDON);
        shadowOf(activity).clickMenuItem(R.id.menu_action_drawer);
        // The drawer opens from the end edge, and the same menu item closes it again.
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.END));
        shadowOf(activity).clickMenuItem(R.id.menu_action_drawer);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.END));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareItemSavesTheJpegAndItsSheetSharesTheScreen() throws Exception {
        start(LONDON);
        mediaStore(2);

        shadowOf(activity).clickMenuItem(R.id.menu_action_share);
        // The screenshot goes to a folder under external storage, and exactly one file must exist
        // after one share.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "DailyWeather_ScreenShots").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName(), shots[0].getName().matches("DailyWeather_\\d{12}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(shots[0].toPath());
        // 0xFFD8 is the start-of-image marker that every JPEG file opens with.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        // The preview is the media store's copy.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), activity.screenShotUri);
        String time = text(activity.shareLayout, R.id.tvScreenShotTime);
        // A 12-hour time with no leading zero, such as 9:05 AM or 12:40 PM.
        assertTrue(time, time.matches("(1[0-2]|[1-9]):[0-5]\\d (AM|PM)"));

        activity.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the ACTION_SEND intent, which carries the image as its stream extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesTheDrawerThenTheShareSheetThenGoesHome() throws Exception {
        start(LONDON);
        mediaStore(1);
        shadowOf(activity).clickMenuItem(R.id.menu_action_share);
        // The drawer is opened over the visible share sheet so that back has two layers to close.
        shadowOf(activity).clickMenuItem(R.id.menu_action_drawer);

        activity.onBackPressed();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.shareLayout.getVisibility());
        // Closing the share sheet starts nothing; only the third back leaves the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        // Fully qualified because the MainActivity of this test's package is the forecast screen,
        // while the home screen lives one package up.
        assertEquals(brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity.class.getName(), started());
    }
}
