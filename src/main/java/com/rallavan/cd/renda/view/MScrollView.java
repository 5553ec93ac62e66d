/*
 * A ScrollView that reports three events to one listener: reaching the top, leaving the top, and
 * reaching the bottom. mAtTop remembers the last state, so each top event fires once per crossing.
 * The bottom event fires on every scroll change while the view stays at the bottom.
 */
package com.rallavan.cd.renda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 能监听滑到顶部、离开顶部、滑到底部的ScrollView
 */
public class MScrollView extends ScrollView {

    private IScrollChangedListener mScrollViewListener;
    /**
     * Starts true, so the first scroll down fires onScrolledTop, and no top event fires before the
     * view has left the top.
     */
    private boolean mAtTop = true;

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(IScrollChangedListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener == null) {
            return;
        }
        if (t <= 0 && !mAtTop) {
            mAtTop = true;
            mScrollViewListener.onScrolledToTop();
        } else if (t > 0 && mAtTop) {
            mAtTop = false;
            mScrollViewListener.onScrolledTop();
        }
        View child = getChildAt(0);
        // The bottom is reached when scrollY plus the visible height reaches the child's height.
        // For example, a 2000px child, an 800px view and t = 1200 fires. The check t > 0 keeps
        // unscrolled content from firing.
        if (child != null && t > 0 && t + getHeight() >= child.getMeasuredHeight()) {
            mScrollViewListener.onScrolledToBottom();
        }
    }

    public interface IScrollChangedListener {
        //滑到顶部
        void onScrolledToTop();

        //离开顶部
        void onScrolledTop();

        //滑到底部
        void onScrolledToBottom();
    }
}
