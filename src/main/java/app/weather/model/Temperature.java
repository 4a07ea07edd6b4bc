package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "Temperature" object of a current condition: one reading per unit system. Wind speed,
 * visibility and pressure come in the same Metric/Imperial shape.
 */
public class Temperature {

    @SerializedName("Metric")
    @Expose
    public Reading metric;
    @SerializedName("Imperial")
    @Expose
    public Reading imperial;

    public static class Reading {
        @SerializedName("Value")
        @Expose
        public double value;
        @SerializedName("Unit")
        @Expose
        public String unit;
    }
}
