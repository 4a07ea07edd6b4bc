/*
 * Ad listener whose constructor ignores its activity and whose load-failure callback does nothing.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.videotoolsplashexit.Activity.BackActivity;

public class BackAdListener extends AdListener {
    public BackAdListener(BackActivity activity) {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
