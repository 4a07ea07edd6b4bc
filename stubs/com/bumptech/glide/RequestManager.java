// Stand-in for com.bumptech.glide.RequestManager: starts a request for a URL or a drawable.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(url, null);
    }

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return new RequestBuilder<>(null, drawable);
    }
}
