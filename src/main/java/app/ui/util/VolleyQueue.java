package app.ui.util;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import app.network.HttpRequest;

import java.io.File;

public class VolleyQueue {

    public RequestQueue requestQueue;
    public static Context appContext;
    public static VolleyQueue instance;

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The application context keeps the queue from holding a short-lived context.
            Context context = appContext.getApplicationContext();
            Network network = new BasicNetwork(new HurlStack(HttpRequest::route));
            File cacheDir = new File(context.getCacheDir(), "volley");
            Cache cache = new DiskBasedCache(cacheDir);
            requestQueue = new RequestQueue(cache, network);
            // Stops any running dispatchers and starts the cache and network dispatchers.
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * One instance per process; later calls ignore their context argument.
     */
    public static synchronized VolleyQueue getInstance(Context context) {
        if (null == instance) {
            instance = new VolleyQueue(context);
        }
        return instance;
    }

    public VolleyQueue(Context context) {
        // Must be set before getRequestQueue, which reads appContext. The static field keeps the
        // application context, not a short-lived activity.
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }
}
