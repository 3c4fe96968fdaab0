/*
 * Application subclass that holds one shared Volley request queue, an image loader built on that
 * queue, and an analytics tracker, each created only on first use. onCreate stores the instance,
 * so getInstance() returns null until the application has been created. Fragments queue their
 * requests through addToRequestQueue with a tag, which defaults to TAG. cancelPendingRequests(tag)
 * cancels the requests still pending under that tag.
 */
package com.raldalia.beisbolmexico;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        // Built from the application context, so the queue outlives any single activity that uses
        // it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // This LruCache does not override sizeOf, so it counts entries rather than bytes: it
            // keeps at most 20 bitmaps and drops the least recently used one first.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }

    public void cancelPendingRequests(Object tag) {
        // The queue stays null until the first request is added, so there is nothing to cancel
        // yet. Calling getRequestQueue() here would build a queue only to empty it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            // Created once, under the method's lock, from the tracking id string resource.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }
}
