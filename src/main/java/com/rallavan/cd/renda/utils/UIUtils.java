/*
 * Gives the application context held by App.
 */
package com.rallavan.cd.renda.utils;

import android.content.Context;

import com.rallavan.cd.renda.base.App;

public class UIUtils {

    public static Context getContext() {
        return App.getmContext();
    }
}
