/*
 * Gson TypeToken subclass capturing ArrayList<Object>, so parsed elements become Gson's default
 * types such as maps, lists, strings and doubles.
 */
package app.main.listener;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class ObjectListTypeToken extends TypeToken<ArrayList<Object>> {
    public ObjectListTypeToken(MainActivity.HourlyTask marker) {

    }
}
