/*
 * Groups ValueLabels with a width, an index and a graphics Path; the list and the path start
 * empty.
 */
package app.chart.label;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class LabelSet {

    public float width;

    public int index;

    public List<ValueLabel> labels = new ArrayList<ValueLabel>();

    public Path path = new Path();
}
