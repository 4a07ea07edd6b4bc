// Stand-in for com.bumptech.glide.Glide.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    /**
     * Unlike Glide, this is a new manager on each call, not tied to the activity's lifecycle.
     */
    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
