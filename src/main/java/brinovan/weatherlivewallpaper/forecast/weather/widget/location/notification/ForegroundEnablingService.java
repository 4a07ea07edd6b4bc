package brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.ArrayList;

public class ForegroundEnablingService extends Service {
    public Notification notification;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        this.notification = (Notification) intent.getParcelableExtra("note");
        Notification notification2 = this.notification;
        // Flag value 2 is Notification.FLAG_ONGOING_EVENT, which keeps the notification from being
        // swiped away.
        if (Build.VERSION.SDK_INT >= 26) {
            new Notification.Builder(this, "com.top.myradar.noaa.weather.tracker.ANDROID");
        } else {
            new ArrayList<>();
            new ArrayList<>();
            Notification notification3 = new Notification();
            notification3.when = System.currentTimeMillis();
            notification3.audioStreamType = -1;
            new ArrayList<>();
        }
        notification2.flags |= 2;
        // Promotes this service to the foreground with notification id 1, taken from the "note"
        // extra.
        startForeground(1, notification2);
        // Returning 1 is START_STICKY, so the system restarts the service after killing it.
        return 1;
    }
}
