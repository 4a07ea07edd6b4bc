package brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.ArrayList;

import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class ForegroundEnablingService extends Service {
    public Notification notification;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart brings no intent.
        this.notification = intent == null ? null : (Notification) intent.getParcelableExtra("note");
        Notification notification2 = this.notification;
        // Flag value 2 is Notification.FLAG_ONGOING_EVENT, which keeps the notification from being
        // swiped away.
        if (Build.VERSION.SDK_INT >= 26) {
            Notification.Builder builder = WeatherWidgetManager.notificationBuilder(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            // Without a "note" (a restart, or ForegroundService's start) a plain one on the
            // channel keeps the service in the foreground.
            if (notification2 == null) notification2 = builder.setSmallIcon(R.drawable.appicon).build();
        } else {
            new ArrayList<>();
            new ArrayList<>();
            Notification notification3 = new Notification();
            notification3.when = System.currentTimeMillis();
            notification3.audioStreamType = -1;
            new ArrayList<>();
            if (notification2 == null) notification2 = notification3;
        }
        notification2.flags |= 2;
        // Promotes this service to the foreground with notification id 1, the "note" extra's
        // when there is one.
        startForeground(1, notification2);
        // Returning 1 is START_STICKY, so the system restarts the service after killing it.
        return 1;
    }
}
