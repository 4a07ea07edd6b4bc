package app.main.listener;

import java.util.ArrayList;

import c.d.c.d0.a_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

public class ObjectListTypeToken extends a_2<ArrayList<Object>> {
    /**
     * Subclass fixing the type argument ArrayList<Object>; the handler argument is ignored.
     */
    public ObjectListTypeToken(MainActivity.ObjectListResponseHandler marker) {

    }
}
