/*
 * Starts an activity from any Context, optionally passing a Bundle and finishing the calling
 * Activity.
 */
package com.rallavan.cd.renda.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转工具类
 */
public class UIControler {

    public static void intentActivity(Context context, Class<?> cls, boolean isFinish) {
        intentActivity(context, cls, null, isFinish);
    }

    /**
     * 跳转界面，参数放在"Bundle"里
     */
    public static void intentActivity(Context context, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            // The bundle travels under the key "Bundle", so the target has to read it with
            // getBundleExtra("Bundle").
            intent.putExtra("Bundle", bundle);
        }
        if (!(context instanceof Activity)) {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // isFinish has no effect when the context is not an Activity.
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
