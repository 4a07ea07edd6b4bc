/*
 * Checks that LabelUtils.layoutLabels hides labels that overlap a neighbour or cross the right
 * limit, while clear labels stay visible and near their centre.
 */
package app.chart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.chart.label.Label;

@RunWith(RobolectricTestRunner.class)
public class LabelUtilsTest {

    @Test
    public void labelsThatCrowdANeighbourOrTheRightLimitAreHidden() {
        List<Label> labels = new ArrayList<>();
        // Centres 20 and 25 crowd each other; 60 is clear; 95 runs into the right limit 100.
        for (float centre : new float[] {20, 25, 60, 95}) {
            Label label = new Label();
            label.text = "a";
            // Each label is 20 wide: the first two span 10–30 and 15–35 and overlap, the third
            // spans 50–70, and the last spans 85–105, past the limit of 100.
            label.bounds = new RectF(centre - 10, 0, centre + 10, 10);
            labels.add(label);
        }
        LabelUtils.layoutLabels(labels, 0, 100, new Paint());
        assertTrue(labels.get(0).visible);
        assertFalse(labels.get(1).visible);
        assertTrue(labels.get(2).visible);
        assertFalse(labels.get(3).visible);
        // x may shift slightly during layout, so it is checked only to within 5 of the centre 60.
        assertEquals(60, labels.get(2).x, 5);
    }
}
