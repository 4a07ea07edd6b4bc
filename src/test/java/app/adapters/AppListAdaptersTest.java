/*
 * Robolectric tests of four list adapters that render app rows. Each adapter must bind the title
 * into txtname and keep the appicon drawable in imglogo while no remote icon has replaced it. The
 * install adapter's tv_install click must either open the Play link or toast that Google Play is
 * missing. JUnit builds a new test instance per test, so each test gets its own activity and
 * one-item list.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.LinkInfo;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

@RunWith(RobolectricTestRunner.class)
public class AppListAdaptersTest {
    /**
     * The icon URL points at port 1 on the local machine; the assertions only pass while the
     * placeholder drawable is still set.
     */
    static final String ICON = "http://127.0.0.1:1/icon.png";
    static final String URL = "https://play.google.com/store/apps/details?id=sunny";

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ArrayList<LinkInfo> apps = new ArrayList<>(Arrays.asList(new LinkInfo(ICON, "Sunny", URL)));

    @Test
    public void rowsShowTheTitleAndTheIconPlaceholder() {
        ArrayList<String> one = new ArrayList<>(Arrays.asList("Sunny"));
        // SplashListAdapter2 takes three parallel lists, and reusing the same one-element list for
        // the first and third gives it the same single row as the other adapters.
        BaseAdapter[] adapters = {new AppListAdapter(activity, apps), new AppListWithInstallAdapter(activity, apps),
                new SimpleAppListAdapter(activity, apps), new SplashListAdapter2(activity, one, new ArrayList<>(Arrays.asList(ICON)), one)};
        for (BaseAdapter adapter : adapters) {
            View row = adapter.getView(0, null, new FrameLayout(activity));
            assertEquals("Sunny", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
            ImageView icon = row.findViewById(R.id.imglogo);
            // getCreatedFromResId reports which resource the drawable was inflated from, so this
            // proves the row shows the placeholder rather than a downloaded bitmap.
            assertEquals(R.drawable.appicon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void installOpensTheUrlOrSaysThereIsNoPlayStore() {
        // With checkActivities on, startActivity throws for an intent that no activity resolves,
        // so the click below fails to start anything and the adapter must answer with the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        View install = new AppListWithInstallAdapter(activity, apps).getView(0, null, new FrameLayout(activity))
                .findViewById(R.id.tv_install);
        install.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering a resolver for exactly the VIEW intent on this URL lets the same click
        // succeed; the registered intent has to match both action and data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), store);
        install.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(URL, opened.getDataString());
    }
}
