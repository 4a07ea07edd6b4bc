/*
 * Checks RadarWebViewClient. A clicked link is loaded in the same WebView and the call returns
 * true. On a load error, the client toasts the description after "Oh no! " and shows the dialog it
 * was given, with the description as its message.
 */
package app.weather.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RadarWebViewClientTest {

    @Test
    public void followsLinksInPlaceAndReportsALoadError() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        RadarWebViewClient client = new RadarWebViewClient(new ForecastPagerAdapter(activity, new ArrayList<>()), dialog);
        WebView webView = new WebView(activity);
        // Returning true tells the WebView that the client handled the URL itself, and the shadow
        // shows the client loaded it into this view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://radar.example/map"));
        assertEquals("https://radar.example/map", shadowOf(webView).getLastLoadedUrl());

        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://radar.example/map");
        // The toast and the dialog may be posted to the main looper, so it is idled before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.isShowing());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(dialog).getMessage());
    }
}
