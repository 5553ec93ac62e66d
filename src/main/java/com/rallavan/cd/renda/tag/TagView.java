/*
 * Centred 14sp text view used for one tag, with 10dp horizontal and 5dp vertical padding.
 */
package com.rallavan.cd.renda.tag;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 标签控件，TagListView中的一项
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        // Density is rounded to a whole pixel factor. For example, 2.75 gives 3, so the padding is
        // 30 by 15 pixels.
        int dp = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(10 * dp, 5 * dp, 10 * dp, 5 * dp);
    }
}
