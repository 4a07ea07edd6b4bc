/*
 * Drives the settings screen under Robolectric. A single test builds MySettingsActivity and checks
 * that the units and notification rows start their own screens. It then opens the update-frequency
 * dialog, picks two hours, and checks the stored period, the label, and that a freshly built
 * activity reads the saved choice back.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

@RunWith(RobolectricTestRunner.class)
public class MySettingsActivityTest {

    @Test
    public void rowsOpenTheirScreensAndFrequencyChoiceIsSavedAndShown() {
        MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        // With nothing saved yet the label shows the 30-minute default, which matches the radio
        // button the dialog preselects below.
        assertEquals("30 minutes", activity.freqText.getText().toString());
        activity.findViewById(R.id.llUnits).performClick();
        assertEquals(UnitsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llNotifications).performClick();
        assertEquals(NotificationSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.llUpdateFreq).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.rd30Min)).isChecked());
        dialog.findViewById(R.id.rd2h).performClick();
        // The period is stored in milliseconds (2 × 60 × 60 × 1000 = 7200000), and the radio click
        // alone writes it, before any button closes the dialog.
        assertEquals(7200000, activity.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE).getInt("freqUpdatePeriod", 0));
        // Cancel only closes the dialog; the label still reads the new value afterwards, so the
        // pick is not undone.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals("2 hours", activity.freqText.getText().toString());
        assertFalse(dialog.isShowing());

        // A second activity built from scratch shows the label comes from the preference, not from
        // state kept by the first instance.
        MySettingsActivity reopened = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        assertEquals("2 hours", reopened.freqText.getText().toString());
    }
}
