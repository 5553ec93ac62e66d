/*
 * A vertical LinearLayout that keeps one header-refresh listener and one footer-load listener;
 * each setter replaces the previous listener, and passing null clears it.
 */
package com.rallavan.library.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 包着列表的下拉刷新、上拉加载布局（只有TestActivity使用）
 */
public class AbPullToRefreshView extends LinearLayout {

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterLoadListener mOnFooterLoadListener;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has read the XML attributes, so any orientation given in layout XML is
        // replaced by vertical.
        setOrientation(VERTICAL);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        mOnFooterLoadListener = listener;
    }

    /**
     * 下拉刷新完成
     */
    public void onHeaderRefreshFinish() {
    }

    /**
     * 上拉加载完成
     */
    public void onFooterLoadFinish() {
    }

    /**
     * The callback receives the view itself, so one listener can tell several instances apart.
     */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }
}
