/*
 * Converts density-independent pixels to pixels, reading the display density once and keeping it
 * in a static field for all later calls.
 */
package com.rallavan.cd.renda.car_state.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * some helper function
 */
public class Utils {
	private static float sDensity;

    /** Converts dp to px. */
    public static int dipToPixel(Context context, int dip) {
        // Zero means the density has not been read yet; later calls skip this lookup, so the
        // context passed to them is not used.
        if (sDensity == 0) {
            WindowManager windowMgr = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = windowMgr.getDefaultDisplay();
            display.getMetrics(metrics);
            sDensity = metrics.density;
        }

        // The cast truncates: a density of 1.5 and 15 dp give 22.5, which is returned as 22.
        return (int) (sDensity * dip);
    }
}
