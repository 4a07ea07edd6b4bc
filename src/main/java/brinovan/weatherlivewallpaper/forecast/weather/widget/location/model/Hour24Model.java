/*
 * Mutable holder for one hourly forecast entry: time label, temperature, weather icon and
 * precipitation, each set and read through plain accessors.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.model;

public class Hour24Model {
    private String time;
    /**
     * The numeric fields are boxed Integers, so they stay null until set, and unboxing an unset
     * getter into an int throws NullPointerException.
     */
    private Integer hourDegree;
    private Integer weatherIcon;
    private Integer precipitation;

    public Integer getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(Integer precipitation) {
        this.precipitation = precipitation;
    }

    public Integer getHourDegree() {
        return hourDegree;
    }

    public void setHourDegree(Integer hourDegree) {
        this.hourDegree = hourDegree;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(Integer weatherIcon) {
        this.weatherIcon = weatherIcon;
    }
}
