/*
 * Holds a city's key, name, rank and type as plain public fields.
 */
package app.weather.model;

public class CityData {

    public String key;
    public String name;
    public int rank;
    public String type;
}
