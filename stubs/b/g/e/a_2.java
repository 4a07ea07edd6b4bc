// Stand-in for androidx.core.content.ContextCompat (obfuscated b.g.e.a_2).
package b.g.e;

import android.content.Context;

public class a_2 {

    // checkSelfPermission
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
