/*
 * Binds the HomeFragment layout's views to its fields and attaches listeners to the search button
 * and area picker. Both listeners forward the clicked view to onViewClicked(View). reset nulls all
 * seven fields bound by inject, and HomeFragment calls it from onDestroyView.
 */
package com.rallavan.cd.renda.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    target.topLeftFinish = (ImageView) finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish'");
    // tvTopInfo is looked up and cast to ImageView here, matching the field type declared in
    // HomeFragment.
    target.tvTopInfo = (ImageView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tabLayout = (XTabLayout) finder.findRequiredView(source, R.id.product_tabLayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // A click on home_checkbox reaches the home_checkbox case in onViewClicked, which opens the
    // area picker popup.
    view = finder.findRequiredView(source, R.id.home_checkbox, "field 'homeCheckbox' and method 'onViewClicked'");
    target.homeCheckbox = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlHeader = (RelativeLayout) finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
  }

  public static void reset(HomeFragment target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvRInfo = null;
    target.homeCheckbox = null;
    target.rlHeader = null;
  }
}
