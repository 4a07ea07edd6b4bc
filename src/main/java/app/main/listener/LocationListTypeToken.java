package app.main.listener;

import app.weather.model.IconUrls;

import java.util.ArrayList;

import c.d.c.d0.a_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class LocationListTypeToken extends a_2<ArrayList<IconUrls>> {
    /**
     * Subclass fixing the type argument ArrayList<IconUrls>; the handler argument is ignored.
     */
    public LocationListTypeToken(MainActivity.IconUrlsResponseHandler marker) {

    }
}
