/*
 * Converts between dp and pixels using the display density of the given context.
 */
package com.rallavan.cd.renda.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DensityManagerUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 10dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（dp）
     */
    public static int getScreenWithDp(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates: 1080px at density 2.75 gives 392.7, which becomes 392dp.
        return (int) (context.getResources().getDisplayMetrics().widthPixels / scale);
    }
}
