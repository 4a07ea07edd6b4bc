// Stand-in for com.github.mikephil.charting.charts.PieChart: a plain view that draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

public class PieChart extends View {

    public PieChart(Context context) {
        super(context);
    }
}
