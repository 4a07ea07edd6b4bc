package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentCondition {


    /**
     * Gson maps the JSON key "LocalObservationDateTime" to this field; kept as text.
     */
    @SerializedName("LocalObservationDateTime")
    @Expose
    public String observationTime;
    @SerializedName("WeatherText")
    @Expose
    public String weatherText;
    @SerializedName("WeatherIcon")
    @Expose
    public Integer weatherIcon;
    @SerializedName("Temperature")
    @Expose
    public Temperature temperature;


    public String getObservationTime() {
        return observationTime;
    }
    public Temperature getTemperature() {
        return temperature;
    }
    public void reset(){

    }
}
