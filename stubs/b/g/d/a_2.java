// Stand-in for androidx.core.app.ActivityCompat (obfuscated b.g.d.a_2).
package b.g.d;

import android.app.Activity;

public class a_2 {

    // requestPermissions
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
