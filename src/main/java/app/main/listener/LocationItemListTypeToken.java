package app.main.listener;

import app.weather.model.CurrentCondition;

import java.util.ArrayList;

import c.d.c.d0.a_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class LocationItemListTypeToken extends a_2<ArrayList<CurrentCondition>> {
    /**
     * Subclass fixing the type argument ArrayList<CurrentCondition>; the handler argument is
     * ignored.
     */
    public LocationItemListTypeToken(MainActivity.CurrentConditionResponseHandler marker) {

    }
}
