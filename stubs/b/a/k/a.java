// Stand-in for androidx.appcompat.app.ActionBar (obfuscated b.a.k.a), the type l.r() returns:
// passes each call on to the framework action bar. The boolean setters follow gaps/libs.md §1.
package b.a.k;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {
    public final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // setBackgroundDrawable
    public void a(Drawable drawable) {
        actionBar.setBackgroundDrawable(drawable);
    }

    // setDisplayHomeAsUpEnabled: true only on the screens that handle android.R.id.home
    public void c(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    // setDisplayShowHomeEnabled
    public void d(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    // setDisplayShowTitleEnabled
    public void e(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }

    // setHomeButtonEnabled
    public void f(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }
}
