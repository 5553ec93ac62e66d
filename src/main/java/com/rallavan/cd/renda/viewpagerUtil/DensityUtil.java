/*
 * Converts dp to pixels with the context's display density, rounding to the nearest pixel; 3dp at
 * density 1.5 gives 5.
 */
package com.rallavan.cd.renda.viewpagerUtil;

import android.content.Context;

/**
 * dp转px
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
