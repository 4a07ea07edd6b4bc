/*
 * Shows a loading indicator in a titleless dialog with a transparent window, built from the layout
 * lout_loader. The dialog field holds the instance itself, so code that keeps that field can
 * dismiss it.
 */
package app.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.wang.avi.AVLoadingIndicatorView;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class LoadingDialog extends Dialog{

    public Dialog dialog;
    public AVLoadingIndicatorView indicatorView;

    public LoadingDialog(Activity activity, String msgText) {
        super(activity);
        dialog = this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lout_loader);
        // The transparent window background leaves only the indicator visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        indicatorView = findViewById(R.id.avi);
        indicatorView.setIndicator("CubeTransitionIndicator");
        indicatorView.requestFocusFromTouch();
    }
}
