// Stand-in for com.bumptech.glide.RequestBuilder. A drawable is set at once. A URL is fetched over
// HttpURLConnection on a thread of its own (placeholder shown meanwhile) and the decoded bitmap is
// set on the main thread, or the error drawable if fetching or decoding fails. No cache.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.network.HttpRequest;

public class RequestBuilder<T> {
    public final String url;
    public final Drawable drawable;
    public RequestOptions options = new RequestOptions();

    public RequestBuilder(String url, Drawable drawable) {
        this.url = url;
        this.drawable = drawable;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView view) {
        if (url == null) {
            // A drawable is set at once; with no drawable or URL at all, the error one, as in Glide.
            if (drawable != null || options.errorId == 0) view.setImageDrawable(drawable);
            else view.setImageResource(options.errorId);
            return;
        }
        if (options.placeholderId != 0) view.setImageResource(options.placeholderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // route points the image host at the local stand-in server when one is set.
                    HttpURLConnection connection = (HttpURLConnection) new URL(HttpRequest.route(url)).openConnection();
                    InputStream in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    connection.disconnect();
                    if (bitmap != null && options.width > 0) {
                        // As Glide's default downsampling: scaled so the image covers width x height.
                        float scale = Math.max((float) options.width / bitmap.getWidth(), (float) options.height / bitmap.getHeight());
                        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "Image load failed: " + url + " " + e.getMessage());
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (options.errorId != 0) {
                            view.setImageResource(options.errorId);
                        }
                    }
                });
            }
        }).start();
    }
}
