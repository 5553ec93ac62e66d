/*
 * A small red, rounded TextView that shows a number over the top-right corner of a target view.
 * setTargetView places it in a FrameLayout beside the target. If the target's parent is another
 * kind of ViewGroup, the target is first wrapped in a new FrameLayout at its old position.
 * setBadgeGravity relies on the FrameLayout params set in the constructor.
 */
package com.rallavan.cd.renda.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 数字角标，盖在目标控件的角上
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // One dp rounded to pixels; at density 3 this is 3, giving a 48px minimum size and a 24px
        // corner radius. Because the radius is half the minimum height, a one-digit badge is drawn
        // as a circle.
        int dp = dip2px(1);
        setPadding(4 * dp, 0, 4 * dp, 0);
        setMinWidth(16 * dp);
        setMinHeight(16 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * dp);
        setBackground(bg);
    }

    public void setBadgeGravity(int gravity) {
        // Changes the gravity on the FrameLayout params and sets them back so that a new layout is
        // requested.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        // Every int is shown as text, including 0 and negative values; nothing is hidden.
        setText(String.valueOf(count));
    }

    /**
     * 目标控件的父控件不是FrameLayout时，用一个FrameLayout把目标包起来
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its previous parent first; this
        // lets the same badge move to a new target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A target without a parent gets no badge.
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The target is removed before it goes into the container, because it cannot have two
            // parents. The container takes the target's old index and params, so the surrounding
            // layout is unchanged. The target keeps only its width and height inside the
            // container.
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
            container.addView(this);
        }
    }

    private int dip2px(float dp) {
        // Same rounding as dp2px elsewhere: 1dp at density 2.75 becomes 3.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
