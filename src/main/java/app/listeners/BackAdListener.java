package app.listeners;

import c.d.b.a.a.b_2;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.BackActivity;

public class BackAdListener extends b_2 {
    /**
     * The activity is not stored, and load failures are silently ignored.
     */
    public BackAdListener(BackActivity activity) {}

    @Override
    public void a(int errorCode) {}
}
