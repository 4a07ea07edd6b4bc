/*
 * Gson-mapped image record: snake_case JSON keys are bound to camelCase fields, and the getters
 * and setters give plain access to the parsed values.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageData {

    @Expose
    @SerializedName("stock")
    private String stock;
    @Expose
    @SerializedName("stock_small")
    private String stockSmall;
    @Expose
    @SerializedName("stock_thumb")
    private String stockThumb;
    /**
     * author_name and author_url are mapped the same way as the stock image fields above.
     */
    @Expose
    @SerializedName("author_name")
    private String authorName;
    @Expose
    @SerializedName("author_url")
    private String authorUrl;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getStockThumb() {
        return stockThumb;
    }

    public void setStockThumb(String stockThumb) {
        this.stockThumb = stockThumb;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStockSmall() {
        return stockSmall;
    }

    public void setStockSmall(String stockSmall) {
        this.stockSmall = stockSmall;
    }
}
