/*
 * Captures ArrayList<Object> for Gson, so hourly entries stay generic maps.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HourlyForecastToken extends TypeToken<ArrayList<Object>> {
}
