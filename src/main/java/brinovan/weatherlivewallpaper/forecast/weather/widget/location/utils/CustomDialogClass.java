/*
 * Dialog that shows an animated loading indicator from lout_loader, with no title bar and a
 * transparent window background.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class CustomDialogClass extends Dialog {
    public Context ctx ;
    public Activity activity;
    public Dialog dialog = this;
    ImageView img_close;
    TextView tvLoaderName;
    AVLoadingIndicatorView avi;
    String loaderName;


    /**
     * Fills activity and leaves ctx null; the constructor below does the reverse.
     */
    public CustomDialogClass(Activity activity,String loaderName) {
        super(activity);
        this.activity = activity;
        this.loaderName = loaderName;
    }


    /**
     * Fills ctx and leaves activity null, so code using this dialog must check whichever field its
     * constructor filled.
     */
    public CustomDialogClass(Context ctx,String loaderName) {
        super(ctx);
        this.ctx = ctx;
        this.loaderName = loaderName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android throws if they
        // are requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lout_loader);
        // The transparent background makes only the layout's own views visible, not the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        avi = findViewById(R.id.avi);
        // The AVLoadingIndicatorView library picks the indicator by its class name given as a
        // string.
        avi.setIndicator("CubeTransitionIndicator");
        avi.requestFocusFromTouch();
    }
}
