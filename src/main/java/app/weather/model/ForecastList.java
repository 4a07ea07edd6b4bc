/*
 * Wraps the DailyForecasts JSON array for Gson. The list stays null when that key is absent, so
 * callers must check it.
 */
package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForecastList {

    @SerializedName("DailyForecasts")
    @Expose
    public List<DayAirQuality> dailyForecasts = null;

    public List<DayAirQuality> getDailyForecasts() {
        return dailyForecasts;
    }


}
