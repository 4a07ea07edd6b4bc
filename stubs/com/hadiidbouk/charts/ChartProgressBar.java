// Stand-in for com.hadiidbouk.charts.ChartProgressBar: a plain view that draws nothing.
package com.hadiidbouk.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ChartProgressBar extends View {

    public ChartProgressBar(Context context) {
        super(context);
    }

    public ChartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
