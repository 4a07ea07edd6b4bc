/*
 * On any broadcast, starts a WeatherWidgetManager.LocationTask in "normal" mode with no arguments;
 * the received intent's action and extras are not read.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.WeatherWidgetManager;

public class MyReceiver extends BroadcastReceiver {
    public MyReceiver() {
    }

    public void onReceive(Context context, Intent intent) {
        new WeatherWidgetManager.LocationTask(context, "normal").execute(new String[0]);
    }
}
