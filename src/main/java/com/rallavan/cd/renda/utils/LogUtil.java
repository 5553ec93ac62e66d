package com.rallavan.cd.renda.utils;

import android.util.Log;

/**
 * 日志工具类：i、e 与 library 的 LogUtil 相同，另有 d
 */
public class LogUtil extends com.rallavan.library.utils.LogUtil {

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, String.valueOf(msg));
    }
}
