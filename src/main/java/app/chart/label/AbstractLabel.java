/*
 * Shared state for a chart label: its text, bounding box, chosen x position and visibility flags.
 */
package app.chart.label;

import android.graphics.RectF;

public abstract class AbstractLabel {

    public String text;

    public RectF bounds;

    public int x;

    public boolean visible;

    public boolean skipped = false;

    public AbstractLabel() {
    }

    public AbstractLabel(String text) {
        this.text = text;
    }
}
