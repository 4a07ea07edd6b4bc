/*
 * Service that, on creation, reads a Notification and forwards it as the "note" extra when
 * starting ForegroundEnablingService, which does the actual foreground promotion. onBind returns
 * null, so the service can only be started, not bound.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.net.URISyntaxException;

public class ForegroundService extends Service {
    public Notification notification;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        try {
            // The Intent here is parsed from the string "note" rather than taken from the start
            // request. Whatever getSerializableExtra yields, possibly null, is what gets
            // forwarded.
            this.notification = (Notification) Intent.getIntent("note").getSerializableExtra("note");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // startService returns null when the target component cannot be found, and that case is
        // turned into a RuntimeException.
        if (startService(new Intent(this, ForegroundEnablingService.class).putExtra("note", this.notification)) == null) {
            StringBuilder builder = new StringBuilder("Couldn't find ");
            builder.append(ForegroundEnablingService.class.getSimpleName());
            throw new RuntimeException(builder.toString());
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
