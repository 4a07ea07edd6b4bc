/*
 * Holds app-wide state in public static fields, such as an edited bitmap, an image URI, a position
 * index and screen dimensions, which any class can read or overwrite. It also offers four helpers
 * that store and read int and boolean values. Every helper opens the same private
 * SharedPreferences file named after the package, so a key written by setPref or setBoolPref is
 * read back by getPref or getBoolPref.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {
    public static Bitmap finalEditedBitmapImage;
    public static int position;
    public static String edit_image_uri;
    public static int appID=1391;
    public static boolean dialog=true;

    public static int secondSplashIndex;
    public static String app_name="Weather Forecast";
    public static String _url;
    public static String privacy_link ="https://privacy.example/";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Sample+Apps";
    public static String app_link="https://play.google.com/store/apps/details?id=brinovan.weatherlivewallpaper.forecast.weather.widget.location";

    public static String GSM_link="http://apps.example/service/storeGCM/sample_apps";
    public static String DEVICE_ID="";

        /**
         * Static ints start at 0 until a caller assigns them, so reading the screen size earlier
         * yields zero.
         */
        public static int intScreenWidth;
        public static int intScreenHeight;
    public static Bitmap bitmap;
    public static Uri testUri;

    public static int getPref(Context context, String key) {

        // All helpers share one private preferences file named after the package.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never written returns 1, not 0, so a caller cannot tell a missing key
        // from a stored 1.
        int value = preferences.getInt(key, 1);

        return value;
    }

    public static void setPref(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later getPref in the same process sees the new value without waiting for the write.
        editor.apply();
    }

    public static boolean getBoolPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never written reads as false.
        boolean value = preferences.getBoolean(key, false);
        return value;
    }

    public static void setBoolPref(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


}
