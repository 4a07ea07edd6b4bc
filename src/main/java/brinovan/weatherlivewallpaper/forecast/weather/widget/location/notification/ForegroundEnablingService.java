package brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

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
        Notification note = this.notification;
        // FLAG_ONGOING_EVENT keeps the notification from being
        // swiped away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = WeatherWidgetManager.notificationBuilder(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            // Without a "note" (a restart, or ForegroundService's start) a plain one on the
            // channel keeps the service in the foreground.
            if (note == null) note = builder.setSmallIcon(R.drawable.appicon).build();
        } else {
            Notification plain = new Notification();
            plain.when = System.currentTimeMillis();
            plain.audioStreamType = Notification.STREAM_DEFAULT;
            if (note == null) note = plain;
        }
        note.flags |= Notification.FLAG_ONGOING_EVENT;
        // Promotes this service to the foreground with notification id 1, the "note" extra's
        // when there is one.
        startForeground(1, note);
        // The system restarts the service after killing it.
        return START_STICKY;
    }
}
