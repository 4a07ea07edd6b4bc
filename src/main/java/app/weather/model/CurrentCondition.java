/*
 * Maps a current-conditions JSON object onto fields by Gson's SerializedName keys, with Wind and
 * Direction as nested objects. When Gson is built to exclude fields lacking @Expose, only these
 * annotated fields are read.
 */
package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentCondition {


    @SerializedName("LocalObservationDateTime")
    @Expose
    public String observationTime;
    @SerializedName("WeatherText")
    @Expose
    public String weatherText;
    /**
     * Integer, so a missing icon stays null. The int fields below read 0 when absent, which cannot
     * be told apart from a real zero.
     */
    @SerializedName("WeatherIcon")
    @Expose
    public Integer weatherIcon;
    @SerializedName("Temperature")
    @Expose
    public Temperature temperature;
    // The rest are what the forecast page shows.
    @SerializedName("RealFeelTemperature")
    @Expose
    public Temperature realFeelTemperature;
    /**
     * DewPoint, Visibility, Pressure and Wind speed reuse the Temperature type, so their JSON must
     * share its shape.
     */
    @SerializedName("DewPoint")
    @Expose
    public Temperature dewPoint;
    @SerializedName("RelativeHumidity")
    @Expose
    public int relativeHumidity;
    @SerializedName("Wind")
    @Expose
    public Wind wind;
    @SerializedName("UVIndex")
    @Expose
    public int uvIndex;
    @SerializedName("UVIndexText")
    @Expose
    public String uvIndexText;
    @SerializedName("Visibility")
    @Expose
    public Temperature visibility;
    @SerializedName("CloudCover")
    @Expose
    public int cloudCover;
    @SerializedName("Pressure")
    @Expose
    public Temperature pressure;

    /**
     * Nested Wind object; its Direction keeps only the localized name.
     */
    public static class Wind {
        @SerializedName("Direction")
        @Expose
        public Direction direction;
        @SerializedName("Speed")
        @Expose
        public Temperature speed;
    }

    public static class Direction {
        @SerializedName("Localized")
        @Expose
        public String localized;
    }


    public String getObservationTime() {
        return observationTime;
    }
    public Temperature getTemperature() {
        return temperature;
    }
    public void reset(){

    }
}
