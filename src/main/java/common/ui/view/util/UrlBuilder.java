/*
 * Two static helpers that look a resource id up through the context's Resources and apply it to a
 * view, either as its background drawable or as its text colour.
 */
package common.ui.view.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Styles the unit buttons of UnitsActivity from resource ids.
 */
public class UrlBuilder {

    public static void setBackgroundRes(Context context, int drawableRes, View view) {
        view.setBackground(context.getResources().getDrawable(drawableRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
