package com.ralvatec.abhi.k_u.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application. It holds the one Volley queue that every request of the app goes through.
 */
public class AppController extends Application
{
    static AppController instance;
    RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppController getInstance()
    {
        return instance;
    }

    /**
     * Queues req under tag; the queue is made on first use.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag)
    {
        req.setTag(tag);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }
}
