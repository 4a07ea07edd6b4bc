/*
 * Plain holder for an index range plus a scale factor and an offset.
 */
package app.chart.label;

public class Insets {

    public int fromIndex;

    public int toIndex;

    public float scale;

    public float offset;
}
