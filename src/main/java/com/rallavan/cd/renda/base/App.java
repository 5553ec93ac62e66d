/*
 * Application subclass. At startup it stores the application context in a static field and seeds
 * the shared static flag map with "isUpdate" and "isUpdate2" both set to the string "false".
 */
package com.rallavan.cd.renda.base;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {
    /**
     * 意见建议列表的刷新标记（position、isUpdate、isUpdate2、state）
     */
    public static Map<String, String> map = new HashMap<>();
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        map.put("isUpdate", "false");
        map.put("isUpdate2", "false");
    }

    /**
     * Returns null if it is called before onCreate has run.
     */
    public static Context getmContext() {
        return mContext;
    }
}
