// Stand-in for com.google.android.material.navigation.NavigationView: a FrameLayout holding the
// drawer's views from the layout; no menu or header is inflated.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No header is inflated here, so there is none.
    public View getHeaderView(int index) {
        return null;
    }
}
