// Stand-in for com.bumptech.glide.Glide (also written as obfuscated c.b.a.c_2; its callers now
// use this name).
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
