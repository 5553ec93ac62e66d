/*
 * FrameLayout that stacks loading, error and empty layouts with a success view built on demand,
 * and shows the one that matches mCurrentState. The constructor inflates the three fixed layouts
 * and calls refreshView. Callers then set mCurrentState and call refreshView again to switch
 * views. The success view comes from the subclass's initSuccessView; it is built the first time
 * the state is success and is reused after that.
 */
package com.rallavan.cd.renda.base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.rallavan.cd.renda.R;

public abstract class LoadingView extends FrameLayout {

    /**
     * 当前加载状态枚举
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_SUCCESS = 3;

    /**
     * 当前加载状态
     */
    public int mCurrentState = STATE_LOADING;
    /**
     * 各状态的布局对象
     */
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSuccessView;
    /**
     * 上下文Context对象
     */
    protected Context context;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        initComminView();
    }

    /**
     * 初始化布局
     */
    public void initComminView() {
        // Each layout is inflated without a parent and then added here, so all of them overlap in
        // this FrameLayout.
        mLoadingView = View.inflate(context, R.layout.loading_view, null);
        addView(mLoadingView);
        mErrorView = View.inflate(context, R.layout.error_view, null);
        addView(mErrorView);
        mEmptyView = View.inflate(context, R.layout.empty_view, null);
        addView(mEmptyView);
        refreshView();
    }

    /**
     * 根据当前的状态，显示对应的页面。
     */
    public void refreshView() {
        if (mCurrentState == STATE_LOADING) {
            mLoadingView.setVisibility(VISIBLE);
        } else {
            mLoadingView.setVisibility(GONE);
        }
        if (mCurrentState == STATE_ERROR) {
            mErrorView.setVisibility(VISIBLE);
        } else {
            mErrorView.setVisibility(GONE);
        }
        if (mCurrentState == STATE_EMPTY) {
            mEmptyView.setVisibility(VISIBLE);
        } else {
            mEmptyView.setVisibility(GONE);
        }
        // Building the view lazily keeps initSuccessView out of the constructor, where subclass
        // fields would not yet be initialised; the initial state is LOADING, so the first refresh
        // skips it.
        if (mCurrentState == STATE_SUCCESS && mSuccessView == null) {
            mSuccessView = initSuccessView();
            addView(mSuccessView);
        }
        if (mCurrentState == STATE_SUCCESS && mSuccessView != null) {
            Log.e("********", "!!!!!!!!!");
            mSuccessView.setVisibility(VISIBLE);
        } else if (mSuccessView != null) {
            Log.e("********", "@@@@@@@@@");
            mSuccessView.setVisibility(GONE);
        }
    }

    /**
     * Has an empty body; calling it changes neither the state nor any view.
     */
    public void loadResultSetData() {
    }

    /**
     * 创建成功状态的布局
     *
     * @return
     */
    public abstract View initSuccessView();

}
