/*
 * Maps one element of the DailyForecasts array through Gson, with nested classes for the
 * Temperature, Day, Night and Sun objects.
 */
package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DayAirQuality {

    /**
     * Declared as Object, so Gson fills the entries with its generic maps, lists and primitives
     * rather than a model type. It stays null when the key is absent.
     */
    @SerializedName("AirAndPollen")
    @Expose
    public ArrayList<Object> airAndPollen = null;
    @SerializedName("Date")
    @Expose
    public String date;
    // The rest are what the forecast page shows; values are imperial (°F, in).
    @SerializedName("Temperature")
    @Expose
    public MinMax temperature;
    @SerializedName("Day")
    @Expose
    public HalfDay day;
    @SerializedName("Night")
    @Expose
    public HalfDay night;
    @SerializedName("Sun")
    @Expose
    public Sun sun;

    public static class MinMax {
        @SerializedName("Minimum")
        @Expose
        public Temperature.Reading minimum;
        @SerializedName("Maximum")
        @Expose
        public Temperature.Reading maximum;
    }

    public static class HalfDay {
        @SerializedName("Icon")
        @Expose
        public int icon;
        @SerializedName("IconPhrase")
        @Expose
        public String iconPhrase;
        @SerializedName("LongPhrase")
        @Expose
        public String longPhrase;
        /**
         * Rain, Snow and TotalLiquid reuse Temperature.Reading, so these amounts share its JSON
         * shape.
         */
        @SerializedName("Rain")
        @Expose
        public Temperature.Reading rain;
        @SerializedName("Snow")
        @Expose
        public Temperature.Reading snow;
        @SerializedName("TotalLiquid")
        @Expose
        public Temperature.Reading totalLiquid;
    }

    public static class Sun {
        @SerializedName("Rise")
        @Expose
        public String rise;
        @SerializedName("Set")
        @Expose
        public String set;
    }


    public String getDate() {
        return date;
    }

    public void refresh(){

    }
    public void reset(){

    }

}
