/*
 * Checks three preference helpers against a fresh store. PrefsManager reads missing keys as empty
 * strings and writes to a file named after app_name. PrefManager reports a first launch until it
 * is told otherwise. Glob defaults ints to 1 and flags to false, and round-trips both.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.PrefManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.Glob;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelpersTest {

    @Test
    public void eachHelperDefaultsAndRoundTrips() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsManager prefs = PrefsManager.getInstance(app);
        assertEquals("", prefs.getValue("city"));
        prefs.setValue("city", "London");
        // A second getInstance call reads the value back, so the write is visible to later
        // callers.
        assertEquals("London", PrefsManager.getInstance(app).getValue("city"));
        // The file is named after the app's own name.
        assertEquals("London", app.getSharedPreferences(app.getString(R.string.app_name), 0).getString("city", null));

        // Each assertion uses a new PrefManager, so the flag must come from storage and not from
        // instance state.
        assertTrue(new PrefManager(app).isFirstTimeLaunch());
        new PrefManager(app).setFirstTimeLaunch(false);
        assertFalse(new PrefManager(app).isFirstTimeLaunch());

        // An unset int reads as 1, not 0.
        assertEquals(1, Glob.getPref(app, "count"));
        assertFalse(Glob.getBoolPref(app, "rated"));
        Glob.setPref(app, "count", 3);
        Glob.setBoolPref(app, "rated", true);
        assertEquals(3, Glob.getPref(app, "count"));
        assertTrue(Glob.getBoolPref(app, "rated"));
    }
}
