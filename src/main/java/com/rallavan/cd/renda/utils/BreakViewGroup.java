/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * pass the right edge. onMeasure and onLayout use the same wrapping rule with a 12dp horizontal
 * gap and a 4dp vertical gap, and both skip GONE children. A child that starts a row is always
 * placed there, even when it is wider than the row.
 */
package com.rallavan.cd.renda.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动折行的布局：子控件从左到右排列，放不下时换行
 */
public class BreakViewGroup extends ViewGroup {

    //子控件之间的横向、纵向间距
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public BreakViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding. For example, density 3 gives gaps of 36 and 12
        // pixels.
        mHorizontalSpacing = (int) (12 * density + 0.5f);
        mVerticalSpacing = (int) (4 * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild measures each child against the parent's specs less its padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row breaks only if it already holds a child, so a child that is too wide sits
            // alone on its row. Example: max 300, row 200, gap 36, child 80 gives 316 > 300, so a
            // new row starts.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + w > maxWidth) {
                height += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only between children, never before the first child of a row.
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            // Width is the widest row seen, not the limit, so a single short row measures only as
            // wide as its children.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row's height is added after the loop. With no visible children, the height is
        // just the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        usedWidth += getPaddingLeft() + getPaddingRight();
        // resolveSize uses the exact size when the spec is EXACTLY, caps the value when it is
        // AT_MOST, and otherwise keeps the computed size.
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in the view's own coordinates, because l and r are given in the
        // parent's.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same break rule as in onMeasure. x already includes the trailing gap, so
            // x + w > maxRight equals lineWidth + gap + w > maxWidth.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalSpacing;
            // Row height is the tallest child so far, and children in a row are top-aligned at y.
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
