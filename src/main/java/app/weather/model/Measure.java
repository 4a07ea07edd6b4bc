/*
 * Holds an integer value with its minimum, maximum and unit; each stays null until set.
 */
package app.weather.model;

public class Measure {

    public Integer value;
    public Integer minimum;
    public Integer maximum;
    public String unit;


    public Integer getValue() {
        return value;
    }

}
