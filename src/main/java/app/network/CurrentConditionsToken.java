/*
 * Captures ArrayList<CurrentCondition> as a full generic type for Gson to deserialize
 * current-condition arrays.
 */
package app.network;

import java.util.ArrayList;

import app.weather.model.CurrentCondition;

import com.google.gson.reflect.TypeToken;

public class CurrentConditionsToken extends TypeToken<ArrayList<CurrentCondition>> {
}
