/*
 * Mutable pair of float x and y coordinates, both set at construction.
 */
package app.chart.label;

public class Point {

    public float x;

    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
