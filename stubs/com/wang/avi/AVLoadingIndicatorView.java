// Stand-in for com.wang.avi.AVLoadingIndicatorView: keeps the indicator's name and draws nothing.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only stores the name; the library also instantiates it.
 */
public class AVLoadingIndicatorView extends View {
    public String indicator;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(String indicatorName) {
        indicator = indicatorName;
    }

    public String getIndicator() {
        return indicator;
    }
}
