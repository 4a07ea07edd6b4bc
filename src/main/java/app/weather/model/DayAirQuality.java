package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DayAirQuality {

    /**
     * Entries stay untyped Objects; null when the key is absent.
     */
    @SerializedName("AirAndPollen")
    @Expose
    public ArrayList<Object> airAndPollen = null;
    @SerializedName("Date")
    @Expose
    public String date;


    public String getDate() {
        return date;
    }

    public void refresh(){

    }
    public void reset(){

    }

}
