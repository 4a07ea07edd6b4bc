// Stand-in for org.eazegraph.lib.charts.ValueLineChart: a plain view that draws nothing.
package org.eazegraph.lib.charts;

import android.content.Context;
import android.view.View;

public class ValueLineChart extends View {

    public ValueLineChart(Context context) {
        super(context);
    }
}
