/*
 * Bundles one city's weather into a single object: name, time zone code and name, an image string,
 * hourly entries, a daily ForecastList and current-condition entries. It is built whole by one of
 * two constructors and then read or replaced through getters and setters. The constructors and
 * setters keep the references they are given, so this object and its caller share the same lists.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.model;

import java.io.Serializable;
import java.util.ArrayList;

import app.weather.model.CurrentCondition;
import app.weather.model.ForecastList;

/**
 * Serializable, so the hourly entries, ForecastList and CurrentCondition must be
 * serializable as well. Otherwise writing this object fails at runtime.
 */
public class MainHourlyDailyCurrModel implements Serializable {

    private String cityName;
    private String timeZoneCode;
    /**
     * The field name is kept as spelled; its getter and setter use the same spelling.
     */
    private String timwZoneName;
    private String image;
    /**
     * Typed as Object, so the list can hold entries of any type, and readers must check and cast
     * each element themselves.
     */
    private ArrayList<Object> weatherHourlyModels;
    private ForecastList weatherDailymodel;
    private ArrayList<CurrentCondition> currentConditionModels;
    /**
     * Only the eight-argument constructor or setMainCity sets this; after the seven-argument
     * constructor it stays null.
     */
    private String mainCity;

    public String getMainCity() {
        return mainCity;
    }

    public void setMainCity(String mainCity) {
        this.mainCity = mainCity;
    }

    /**
     * mainCity comes second, between cityName and timeZoneCode. The first five parameters are all
     * Strings, so passing them in the wrong order still compiles and silently stores values in the
     * wrong fields.
     */
    public MainHourlyDailyCurrModel(String cityName,String mainCity, String timeZoneCode, String timwZoneName, String image, ArrayList<Object> weatherHourlyModels, ForecastList weatherDailymodel, ArrayList<CurrentCondition> currentConditionModels) {
        this.cityName = cityName;
        this.mainCity=mainCity;
        this.timeZoneCode = timeZoneCode;
        this.timwZoneName = timwZoneName;
        this.image = image;
        this.weatherHourlyModels = weatherHourlyModels;
        this.weatherDailymodel = weatherDailymodel;
        this.currentConditionModels = currentConditionModels;
    }
    /**
     * Same as the constructor above but without mainCity, which is left null.
     */
    public MainHourlyDailyCurrModel(String cityName, String timeZoneCode, String timwZoneName, String image, ArrayList<Object> weatherHourlyModels, ForecastList weatherDailymodel, ArrayList<CurrentCondition> currentConditionModels) {
        this.cityName = cityName;
        this.timeZoneCode = timeZoneCode;
        this.timwZoneName = timwZoneName;
        this.image = image;
        this.weatherHourlyModels = weatherHourlyModels;
        this.weatherDailymodel = weatherDailymodel;
        this.currentConditionModels = currentConditionModels;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTimeZoneCode() {
        return timeZoneCode;
    }

    public void setTimeZoneCode(String timeZoneCode) {
        this.timeZoneCode = timeZoneCode;
    }

    public String getTimwZoneName() {
        return timwZoneName;
    }

    public void setTimwZoneName(String timwZoneName) {
        this.timwZoneName = timwZoneName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this object's
     * hourly data.
     */
    public ArrayList<Object> getWeatherHourlyModels() {
        return weatherHourlyModels;
    }

    public void setWeatherHourlyModels(ArrayList<Object> weatherHourlyModels) {
        this.weatherHourlyModels = weatherHourlyModels;
    }

    public ForecastList getWeatherDailymodel() {
        return weatherDailymodel;
    }

    public void setWeatherDailymodel(ForecastList weatherDailymodel) {
        this.weatherDailymodel = weatherDailymodel;
    }

    public ArrayList<CurrentCondition> getCurrentConditionModels() {
        return currentConditionModels;
    }

    public void setCurrentConditionModels(ArrayList<CurrentCondition> currentConditionModels) {
        this.currentConditionModels = currentConditionModels;
    }

}
