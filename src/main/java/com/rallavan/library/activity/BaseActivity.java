/*
 * Abstract Activity whose onCreate calls super, then initViews with the saved state, initVariables
 * and loadData in that fixed order, leaving those three steps to subclasses.
 */
package com.rallavan.library.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity基类，所有的Activity都要继承于此类
 */
public abstract class BaseActivity extends Activity {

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
