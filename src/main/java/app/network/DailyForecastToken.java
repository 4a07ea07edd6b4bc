/*
 * Captures the ForecastList type so Gson can deserialize daily forecast responses.
 */
package app.network;

import app.weather.model.ForecastList;

import com.google.gson.reflect.TypeToken;

public class DailyForecastToken extends TypeToken<ForecastList> {
}
