/*
 * Label that carries a number: its text is the float's default string form, so 12f shows as
 * "12.0", and labels sort by value in ascending order.
 */
package app.chart.label;

public class ValueLabel extends AbstractLabel implements Comparable {

    public float value;

    public Point position;

    public ValueLabel(float value) {
        super(value + "");
        this.value = value;
    }

    @Override
    public int compareTo(Object target) {
        // Throws ClassCastException when target is not a ValueLabel.
        float targetValue = ((ValueLabel) target).value;
        if (this.value > targetValue) {
            return 1;
        } else if (this.value == targetValue) {
            return 0;
        } else {
            return -1;
        }
    }
}
