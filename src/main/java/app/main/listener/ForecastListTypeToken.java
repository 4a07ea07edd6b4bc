/*
 * Gson TypeToken subclass capturing ForecastList, whose getType() can be passed to Gson for
 * deserialization.
 */
package app.main.listener;

import app.weather.model.ForecastList;

import com.google.gson.reflect.TypeToken;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class ForecastListTypeToken extends TypeToken<ForecastList> {
    public ForecastListTypeToken(MainActivity.DailyTask marker) {

    }
}
