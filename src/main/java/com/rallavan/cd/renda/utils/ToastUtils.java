/*
 * Shows a short toast with the application context, and can be called from any thread.
 */
package com.rallavan.cd.renda.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rallavan.cd.renda.base.App;

/**
 * 吐司工具类
 */
public class ToastUtils {

    public static void show(final String msg) {
        // Toast.makeText needs a thread with a Looper, so calls made from other threads are posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getmContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getmContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
