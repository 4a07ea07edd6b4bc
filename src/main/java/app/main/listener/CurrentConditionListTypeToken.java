/*
 * Gson TypeToken subclass that captures the type ArrayList<CurrentCondition>, so its getType() can
 * deserialize a JSON array of current conditions.
 */
package app.main.listener;

import app.weather.model.CurrentCondition;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class CurrentConditionListTypeToken extends TypeToken<ArrayList<CurrentCondition>> {
    public CurrentConditionListTypeToken(MainActivity.CurrentConditionTask marker) {

    }
}
