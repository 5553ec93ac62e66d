/*
 * Tab pager adapter that reuses the fragment and title lists of HomePagerAdapter. It also keeps
 * references to the app bar, the coordinator layout and the view pager passed to its constructor.
 */
package com.rallavan.cd.renda.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

/**
 * 人大工作栏目标签页
 */
public class RenDaPagerAdapter extends HomePagerAdapter {
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    private ViewPager viewPager;

    public RenDaPagerAdapter(FragmentManager fm, Context context, AppBarLayout appBarLayout,
                             CoordinatorLayout coordinatorLayout, ViewPager viewPager) {
        // The fragment manager and context go to the base adapter. The three layout references are
        // only stored on this object.
        super(fm, context);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.viewPager = viewPager;
    }
}
