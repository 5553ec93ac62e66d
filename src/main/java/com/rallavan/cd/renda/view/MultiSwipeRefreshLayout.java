/*
 * A SwipeRefreshLayout that decides whether pull-to-refresh may start by checking a chosen set of
 * descendant views instead of its default child.
 */
package com.rallavan.cd.renda.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可指定下拉判断子控件的SwipeRefreshLayout
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private View[] mSwipeableChildren;

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置判断能否下拉刷新的子控件
     */
    public void setSwipeableChildren(int... ids) {
        // Ids are looked up once, at call time. Call this after the views exist; ids not found
        // become null entries, which are skipped.
        mSwipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            mSwipeableChildren[i] = findViewById(ids[i]);
        }
    }

    /**
     * 有一个显示中的子控件已在顶部时即可下拉刷新
     */
    @Override
    public boolean canChildScrollUp() {
        if (mSwipeableChildren != null && mSwipeableChildren.length > 0) {
            for (View view : mSwipeableChildren) {
                // Returning false lets the refresh gesture start, and one shown child already at
                // its top is enough. If every entry is null, hidden or still able to scroll up,
                // the result is true and refreshing is blocked.
                if (view != null && view.isShown() && !ViewCompat.canScrollVertically(view, -1)) {
                    return false;
                }
            }
            return true;
        }
        // With no ids set, or an empty id list, the default check is used.
        return super.canChildScrollUp();
    }
}
