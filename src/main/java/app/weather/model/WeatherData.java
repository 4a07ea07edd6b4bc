/*
 * Bundles one city's weather: city, region, country and time zone, alerts, current conditions and
 * the daily forecast. The constructor sets them once and getters read them back.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WeatherData implements Serializable{
    public String cityName;
    public String timeZone;
    public ArrayList<Object> alerts;
    public ArrayList<CurrentCondition> currentConditions;
    public ForecastList forecast;
    public String region;
    public String country;



    /**
     * The arguments come in a different order from the fields, with country second and region
     * fourth. The lists and forecast are stored by reference, not copied.
     */
    public WeatherData(String cityName, String country, String timeZone, String region, ArrayList<Object> alerts, ForecastList forecast, ArrayList<CurrentCondition> currentConditions) {

        this.cityName = cityName;
        this.country = country;
        this.timeZone = timeZone;
        this.region = region;
        this.alerts = alerts;
        this.forecast = forecast;
        this.currentConditions = currentConditions;

    }

    public String getCityName() {
        return cityName;
    }

    public ArrayList<CurrentCondition> getCurrentConditions() {
        return currentConditions;
    }


    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public ForecastList getForecast() {
        return forecast;
    }

}
