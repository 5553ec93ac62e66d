/*
 * Gives one shared Volley RequestQueue, made on the first call and returned on every later one.
 */
package com.rallavan.cd.renda.httputils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volley请求队列单例
 */
public class SingleRequestQueue {
    private static RequestQueue queue;

    /**
     * synchronized so that two threads racing on the first call cannot build two queues. The
     * application context keeps the queue from holding on to an Activity.
     */
    public static synchronized RequestQueue getInstance(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
