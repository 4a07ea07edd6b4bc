/*
 * Checks that the manifest's launcher entry for this package resolves to SplashScreen. It then
 * builds that activity with the launcher intent and checks that its layout's second child is a
 * TextView reading Weather Forecast.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherFromManifestStartsAndShowsItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashScreen.class.getName(), info.activityInfo.name);

        Activity activity = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame's first child is the inflated layout root; getChildAt(1) ties the test
        // to the title being second in that layout.
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertEquals("Weather Forecast", ((TextView) layout.getChildAt(1)).getText().toString());
    }
}
