/*
 * Checks that tapping one temperature unit and one wind-speed unit in UnitsActivity stores both
 * choices in DailyWeatherPreferences and restyles their rows. It then checks that a second
 * activity, built afterwards, paints the same styles from what was saved. assertStyle compares a
 * view's text colour and the resource id its background drawable was loaded from.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

@RunWith(RobolectricTestRunner.class)
public class UnitsActivityTest {

    @Test
    public void tapSavesTheUnitAndRestylesItsRowAndReopenPaintsFromSaved() {
        UnitsActivity activity = Robolectric.buildActivity(UnitsActivity.class).setup().get();
        activity.fahrenheitView.performClick();
        activity.mpsView.performClick();
        SharedPreferences prefs = activity.getSharedPreferences("DailyWeatherPreferences", 0);
        // The defaults, false and an empty string, make these checks fail if a tap stored nothing
        // under the key the activity writes.
        assertTrue(prefs.getBoolean("isFerenhit", false));
        assertEquals("mps", prefs.getString("speedMeasureKey", ""));
        assertStyle(activity.fahrenheitView, Color.BLACK, R.drawable.bg_unit_left_selected);
        assertStyle(activity.celsiusView, Color.WHITE, R.drawable.bg_unit_right);
        assertStyle(activity.mpsView, Color.BLACK, R.drawable.bg_unit_center_selected);
        assertStyle(activity.kphView, Color.WHITE, R.drawable.bg_unit_left);

        // The new activity reads the same application preferences the first one wrote, so its
        // styling shows what it rebuilds from storage. beaufortView, never tapped, must stay in
        // the plain right-hand style.
        UnitsActivity reopened = Robolectric.buildActivity(UnitsActivity.class).setup().get();
        assertStyle(reopened.fahrenheitView, Color.BLACK, R.drawable.bg_unit_left_selected);
        assertStyle(reopened.celsiusView, Color.WHITE, R.drawable.bg_unit_right);
        assertStyle(reopened.mpsView, Color.BLACK, R.drawable.bg_unit_center_selected);
        assertStyle(reopened.beaufortView, Color.WHITE, R.drawable.bg_unit_right);
    }

    static void assertStyle(TextView view, int textColor, int background) {
        assertEquals(textColor, view.getCurrentTextColor());
        // Robolectric's drawable shadow records which resource a drawable was created from, which
        // tells the selected background image from the plain one.
        assertEquals(background, shadowOf(view.getBackground()).getCreatedFromResId());
    }
}
