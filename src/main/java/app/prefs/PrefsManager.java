/*
 * Stores and reads string preferences in a private SharedPreferences file named after the app_name
 * resource, through one shared instance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class PrefsManager {
    public static String appName;
    public static PrefsManager instance;
    public static Context appContext;

    /**
     * Every call replaces the static context and file name, so later reads and writes use whatever
     * context was passed last.
     */
    public static PrefsManager getInstance(Context context){
        appContext = context;
        appName = context.getString(R.string.app_name);
        if(instance == null) instance = new PrefsManager();
        return instance;
    }

    public String getValue(String key){
        if(appContext != null){
            SharedPreferences pref = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE);
            return pref.getString(key, "");
        }
        else return "";
    }

    public void setValue(String key, String value){
        // Requires getInstance to have run first; commit writes synchronously.
        SharedPreferences.Editor editor = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
