/*
 * Checks that LoadingDialog and CustomDialogClass give the same loading look when shown: an
 * AVLoadingIndicatorView with id avi set to CubeTransitionIndicator, on a transparent window
 * background. Also checks that CustomFontTextView keeps its typeface when the font asset cannot be
 * loaded.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.util.LoadingDialog;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndFontViewTest {

    @Test
    public void bothLoadingDialogsShowTheCubeIndicatorOnATransparentWindow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (Dialog dialog : new Dialog[] {new LoadingDialog(activity, "Loading"), new CustomDialogClass(activity, "Loading")}) {
            dialog.show();
            // Lets view work posted by show() run before the dialog is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            AVLoadingIndicatorView avi = dialog.findViewById(R.id.avi);
            assertEquals("CubeTransitionIndicator", avi.getIndicator());
            // The cast requires the decor background to be a ColorDrawable; any other drawable
            // fails with ClassCastException.
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
        }
    }

    @Test
    public void aMissingFontKeepsTheDefaultTypeface() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The fontPath attribute names an asset that does not exist, so construction itself must
        // survive the missing file.
        CustomFontTextView view = new CustomFontTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.fontPath, "fonts/missing.ttf").build());
        Typeface before = view.getTypeface();
        // loadFont must report the failure with false rather than throw, and must leave the very
        // same Typeface instance in place.
        assertFalse(view.loadFont(activity, "fonts/missing.ttf"));
        assertSame(before, view.getTypeface());
    }
}
