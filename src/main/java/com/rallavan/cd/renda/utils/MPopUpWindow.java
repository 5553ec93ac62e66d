/*
 * A PopupWindow whose one-argument showAsDropDown, on API 24 and above, first shrinks its height
 * to the screen space below the anchor. The other show methods keep the height given to the
 * constructor.
 */
package com.rallavan.cd.renda.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉弹窗
 * Android 7.0以上全屏高度的弹窗会盖住锚点，显示前把高度改为锚点以下的高度
 */
public class MPopUpWindow extends PopupWindow {

    public MPopUpWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The rect is in screen coordinates. With a 1920px screen and the anchor's bottom at
            // 300, the height becomes 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
