/*
 * Replays the app's screen flow in Robolectric. Each started activity is built and set up, then
 * the main looper and background threads are advanced together. Its visible texts are printed and
 * its decor view is rendered to a 1080×1920 PNG. The next intent it started, or the one produced
 * by a configured tap, decides the following screen, and the walk stops after ten screens or when
 * nothing is started.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import services.WeatherServicesStandIn;

/**
 * The start command (README), not part of the test run: starts the manifest's launcher activity as
 * Android would, with the services stand-in up, follows the screens it opens while the main looper
 * runs, prints each screen's texts and writes a PNG of each to target/start-N-Name.png.
 * -Dstart.seconds=N sets how long each screen runs (default 6); -Dstart.tap=id1,id2,... taps those
 * views in turn on the screens that open nothing by themselves. The device has the location
 * permissions and a network fix in London.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        WeatherServicesStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest instead of being named, so a missing
        // launcher entry leaves info null and fails on the next line.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Intent intent = launcher.setClassName(app, info.activityInfo.name);
        long seconds = Long.getLong("start.seconds", 6);
        // An unset property splits into one empty string, which the tap check below treats as no
        // taps.
        String[] taps = System.getProperty("start.tap", "").split(",");
        int tap = 0;
        // All the permissions the screens may check are granted before the first activity is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5072);
        fix.setLongitude(-0.1276);
        // Enabling the network provider and seeding its last known location gives any code that
        // asks for it the London fix set above.
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // Ten screens at most stops a flow that keeps reopening itself; an intent without a
        // component also ends the walk.
        for (int screen = 0; screen < 10 && intent != null && intent.getComponent() != null; screen++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, as a real launch
            // would.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            run(seconds);
            System.out.println("== screen: " + type.getName());
            printTexts(activity.getWindow().getDecorView(), "  ");
            File png = new File("target/start-" + (screen + 1) + "-" + type.getSimpleName() + ".png");
            writePng(activity.getWindow().getDecorView(), png);
            System.out.println("== PNG: " + png.getAbsolutePath());
            // Only the first activity this screen started is followed; any later ones it queued
            // are dropped with it.
            intent = shadowOf(activity).getNextStartedActivity();
            // Taps are consumed in the order given, and only on screens that started nothing by
            // themselves.
            if (intent == null && tap < taps.length && !taps[tap].isEmpty()) {
                // Each tap name is a view id name resolved in the app package; a name that finds
                // no view ends the run with an exception.
                activity.findViewById(app.getResources().getIdentifier(taps[tap++], "id", app.getPackageName())).performClick();
                // One second lets the click's work run before the check for a started activity.
                run(1);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    // The main looper's clock and the background threads (tasks, requests) run together.
    static void run(long seconds) throws InterruptedException {
        // Each step advances the looper's clock by 100 ms, then sleeps the same real time so
        // threads keep pace; 6 seconds gives 60 steps.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static void printTexts(View view, String indent) {
        // A view that is not visible prunes its whole subtree, so texts inside hidden containers
        // are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons are printed too, and empty texts are skipped; the
        // indent is passed down unchanged, so the output is flat.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    static void writePng(View root, File file) throws Exception {
        // The view is measured and laid out at a fixed 1080×1920 before drawing, so every PNG has
        // the same size whatever display is emulated.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing; the path always has a parent part.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
