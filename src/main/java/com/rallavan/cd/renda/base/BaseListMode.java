/*
 * Request base that also drives a LoadingView. loadData(view) sets the view to loading and starts
 * the request without the dialog. Success switches it to success before onLoadSuccess runs; any
 * failure switches it to error and then calls onErrorResponse.
 */
package com.rallavan.cd.renda.base;

import android.content.Context;

/**
 * 带加载状态页面（LoadingView）的网络请求
 */
public abstract class BaseListMode extends BaseDataMode {
    private LoadingView loadingView;

    public BaseListMode(Context context) {
        super(context);
    }

    public void loadData(LoadingView view) {
        loadingView = view;
        setState(LoadingView.STATE_LOADING);
        loadData(false);
    }

    /**
     * Does nothing while no view has been given, for example when only the plain loadData
     * overloads are used.
     */
    private void setState(int state) {
        if (loadingView != null) {
            loadingView.mCurrentState = state;
            loadingView.refreshView();
        }
    }

    @Override
    void onSucceed(String body) {
        setState(LoadingView.STATE_SUCCESS);
        super.onSucceed(body);
    }

    @Override
    protected void not200Code(String message) {
        // Login-expired handling from the base class runs first; then the view shows its error
        // state and the hook gets the message as an exception.
        super.not200Code(message);
        setState(LoadingView.STATE_ERROR);
        onErrorResponse(new Exception(message));
    }

    /**
     * Empty by default; subclasses override it to react to any failure.
     */
    public void onErrorResponse(Throwable e) {
    }
}
