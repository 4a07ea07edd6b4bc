/*
 * Gson TypeToken subclass capturing ArrayList<IconUrls>, so Gson can deserialize a JSON array of
 * icon URL entries.
 */
package app.main.listener;

import app.weather.model.IconUrls;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class IconUrlsListTypeToken extends TypeToken<ArrayList<IconUrls>> {
    public IconUrlsListTypeToken(MainActivity.ImageListTask marker) {

    }
}
