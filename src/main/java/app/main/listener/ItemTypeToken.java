package app.main.listener;

import app.weather.model.ForecastList;

import c.d.c.d0.a_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

/**
 * Subclass fixing the type argument ForecastList; the handler argument is ignored.
 */
public class ItemTypeToken extends a_2<ForecastList> {
    public ItemTypeToken(MainActivity.ForecastResponseHandler marker) {

    }
}
