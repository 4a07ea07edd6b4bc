// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated b.a.k.l): the framework
// Activity with its own action bar; the theme must have no window action bar.
package b.a.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class l extends Activity {

    // setSupportActionBar
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // getSupportActionBar
    public a r() {
        return new a(getActionBar());
    }
}
