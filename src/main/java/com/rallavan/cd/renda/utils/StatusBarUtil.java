/*
 * Makes the status bar translucent over the content on Lollipop and later: the layout extends
 * under the bar, the bar is painted black with the given alpha, and one view can be pushed down by
 * the bar's height. A view tag records that the push was done, so repeated calls do not add the
 * margin twice. Below Lollipop nothing changes.
 */
package com.rallavan.cd.renda.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {
    /**
     * Key for View.setTag(int, Object); marks views whose top margin has already been increased.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * Fragment所在界面的透明状态栏，needOffsetView下移状态栏的高度（可为null）
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Delegates with the same arguments and adds no fragment-specific handling.
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    /**
     * 图片顶到状态栏的透明状态栏，needOffsetView下移状态栏的高度（可为null）
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
        // because setStatusBarColor only takes effect when the window draws the bar background
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lets the content lay out under the status bar while keeping insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // An alpha of 0 gives a fully transparent bar; 255 gives opaque black.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // Views without margin layout params are skipped without an offset, and so are views
        // already tagged.
        if (needOffsetView != null && needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET) == null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            layoutParams.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system dimen is not found, the height is 0 and no offset is applied.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
