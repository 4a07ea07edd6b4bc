// Stand-in for com.hadiidbouk.charts.ChartProgressBar: a plain view that draws nothing.
package com.hadiidbouk.charts;

import android.content.Context;
import android.view.View;

public class ChartProgressBar extends View {

    public ChartProgressBar(Context context) {
        super(context);
    }
}
