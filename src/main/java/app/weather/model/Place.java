/*
 * Holds a place name with latitude and longitude as nullable Doubles.
 */
package app.weather.model;

public class Place {
    public String name;
    public Double latitude;
    public Double longitude;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
