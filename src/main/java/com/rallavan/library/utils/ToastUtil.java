/*
 * Shows a short toast with the given context on the calling thread, which must have a Looper.
 */
package com.rallavan.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtil {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
