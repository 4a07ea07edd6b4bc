/*
 * Holds a saved location's key, name, time zone, country, region, active flag and priority. It is
 * Serializable, so it can be stored or passed with Java serialization.
 */
package app.weather.model;

import java.io.Serializable;

public class LocationInfo implements Serializable{

    public String key;
    public String name;
    public Boolean active;
    public int priority;
    public String timeZone;
    public String countryCode;
    public String regionCode;


    public String getName() {
        return name;
    }

    public Boolean getActive() {
        return active;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getPriority() {
        return priority;
    }

}
