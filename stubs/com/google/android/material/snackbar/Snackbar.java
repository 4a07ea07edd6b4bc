// Stand-in for com.google.android.material.snackbar.Snackbar: a dark bar with the message, and the action text when one is set, laid over the
// bottom of the window that holds the given view for the duration.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Snackbar {
    public static final int LENGTH_LONG = 0;

    public final View anchor;
    public final int duration;
    // The bar itself; its message TextView has the id R.id.snackbar_text.
    public final LinearLayout view;

    public Snackbar(View anchor, String text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        view = new LinearLayout(anchor.getContext());
        view.setBackgroundColor(0xFF323232);
        view.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(anchor.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(48, 42, 48, 42);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Snackbar make(View view, String text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public View getView() {
        return view;
    }

    // The button runs the listener, if any, and dismisses the bar.
    public Snackbar setAction(String text, final View.OnClickListener listener) {
        Button button = new Button(anchor.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dismiss();
            }
        });
        view.addView(button);
        return this;
    }

    // Added to the window's content frame and removed after 2.75 s (long).
    public void show() {
        ViewGroup root = anchor.getRootView().findViewById(android.R.id.content);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration == LENGTH_LONG ? 2750 : duration);
    }

    public void dismiss() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
