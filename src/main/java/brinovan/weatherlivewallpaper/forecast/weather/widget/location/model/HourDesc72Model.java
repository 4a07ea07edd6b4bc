/*
 * Serializable holder for one hourly forecast row. Its display values are Strings and its icon,
 * type, header epoch time and precipitation probability are primitives. It is filled through
 * setters and read back through matching getters.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.model;

import java.io.Serializable;

public class HourDesc72Model implements Serializable {

    /**
     * These fields have package access, so classes in this package can read and write them
     * directly without going through the setters.
     */
    String hour;
    String temp;
    String realTemp;
    String hourDesc;
    /**
     * Two String fields declared in one statement, each with its own getter and setter below.
     */
    String windSpeedValue,windDirection;
    /**
     * Primitive fields default to 0 when never set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    long dayHeaderEpochTime;
    int type;
    int weatherIcon;
    int precipitationProbability;

    /**
     * Returns the stored int unchanged; no range is enforced by the setter.
     */
    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

    public void setPrecipitationProbability(int precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDayHeaderEpochTime() {
        return dayHeaderEpochTime;
    }

    public void setDayHeaderEpochTime(long dayHeaderEpochTime) {
        this.dayHeaderEpochTime = dayHeaderEpochTime;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getRealTemp() {
        return realTemp;
    }

    public void setRealTemp(String realTemp) {
        this.realTemp = realTemp;
    }

    public String getHourDesc() {
        return hourDesc;
    }

    public void setHourDesc(String hourDesc) {
        this.hourDesc = hourDesc;
    }

    public String getWindSpeedValue() {
        return windSpeedValue;
    }

    public void setWindSpeedValue(String windSpeedValue) {
        this.windSpeedValue = windSpeedValue;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

}
