/*
 * Maps the stock and stock_small JSON keys onto two URL strings through Gson.
 */
package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IconUrls {

    @SerializedName("stock")
    @Expose
    public String stockUrl;
    @SerializedName("stock_small")
    @Expose
    public String stockSmallUrl;


}
