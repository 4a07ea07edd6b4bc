/*
 * Static helpers for chart labels. layoutLabels fits label texts into one row between two pixel
 * limits, keeping a 10dp gap and hiding labels that would crowd a neighbor or the right edge. The
 * other helpers read fixed array slots, format floats and switch a view to software rendering.
 */
package app.chart.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import app.chart.label.AbstractLabel;

import java.util.List;

public class LabelUtils {

    /**
     * Walks the labels in list order, with leftLimit holding the right edge of the last placed
     * label. Each label that is not skipped needs bounds and text, and gets visible (and x, when
     * shown) rewritten; skipped labels keep their old values.
     */
    public static void layoutLabels(List<? extends AbstractLabel> labels, float leftLimit,
                                    float rightLimit, Paint textPaint) {
        // At density 2 this gap is 20 pixels.
        float minHorizontalSpace = toPixels(10);

        for (AbstractLabel label : labels) {
            if (label.skipped) {
                continue;
            }

            Rect textBounds = new Rect();

            RectF labelBounds = label.bounds;

            textPaint.getTextBounds(label.text, 0, label.text.length(), textBounds);

            // Left edge that centers the text on its bounds: a center of 100 and a text width of
            // 40 give x = 80.
            float x = labelBounds.centerX() - textBounds.width() / 2;
            boolean exceedsRight = (x + textBounds.width()) > (rightLimit - minHorizontalSpace);
            boolean farEnough = !((x - minHorizontalSpace) < leftLimit);

            if (exceedsRight) {
                label.visible = false;
                continue;
            }

            // Example: leftLimit 50, gap 20, x 80, so 60 >= 50; the label sits at 80 and leftLimit
            // becomes 120.
            if (farEnough) {
                // place it on desired x
                label.x = (int) x;
                label.visible = true;
                leftLimit = labelBounds.centerX() + textBounds.width() / 2;
                continue;
            }

            // Otherwise the label shifts right to just past the gap, but only if that start still
            // lies left of bounds.left. With leftLimit 120, gap 20 and bounds.left 125, 140 is not
            // below 125, so the label is hidden.
            if (leftLimit + minHorizontalSpace < labelBounds.left) {
                // place it on left limit
                x = leftLimit + minHorizontalSpace;
                label.x = (int) x;
                label.visible = true;
                leftLimit = x + textBounds.width();
            } else {
                // insufficient space
                label.visible = false;
            }
        }
    }

    /**
     * Converts dp to pixels with the system display density: 10dp at density 2.0 gives 20.
     */
    public static float toPixels(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dp * scale;
    }

    public static float firstValue(float[] values) {
        return values[0];
    }

    /**
     * Needs at least five elements, else ArrayIndexOutOfBoundsException.
     */
    public static float valueAt4(float[] values) {
        return values[4];
    }

    public static float valueAt2(float[] values) {
        return values[2];
    }

    /**
     * With formatFloat true, 3 gives "3.0"; otherwise the cast truncates toward zero, so 2.9 and
     * -2.9 give "2" and "-2".
     */
    public static String formatFloat(float value, boolean formatFloat) {
        String text = null;

        if (formatFloat) {
            text = value + "";
        } else {
            text = ((int) value) + "";
        }

        return text;
    }

    /**
     * Forces software rendering on the view, except in the layout editor preview.
     */
    @SuppressLint("NewApi")
    public static void setSoftwareLayer(View view) {
        if (!view.isInEditMode()) {
            int version = Build.VERSION.SDK_INT;
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

}
