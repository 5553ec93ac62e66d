/*
 * Same template as BaseActivity but for FragmentActivity: onCreate calls super, then initViews
 * with the saved state, initVariables and loadData, always in that order.
 */
package com.rallavan.library.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * FragmentActivity基类，所有的FragmentActivity都要继承于此类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initViews(savedInstanceState);

        initVariables();

        loadData();
    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initVariables();

    protected abstract void loadData();

}
