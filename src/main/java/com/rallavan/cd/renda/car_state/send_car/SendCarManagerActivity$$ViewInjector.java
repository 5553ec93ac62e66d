/*
 * Binds SendCarManagerActivity's header views, tab strip and pager to its fields and sends clicks
 * on the back icon and the right-hand icon to onViewClicked(View); reset nulls the five fields
 * again.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;

public class SendCarManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SendCarManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    // Here tvRInfo is cast to ImageView, so this layout must declare an ImageView under that id;
    // any other view type would raise ClassCastException.
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // Every findRequiredView call throws when its id is absent, naming the field in the error
    // text.
    target.tabLayout = (XTabLayout) finder.findRequiredView(source, R.id.product_tabLayout, "field 'tabLayout'");
    target.mViewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
  }

  public static void reset(SendCarManagerActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.tabLayout = null;
    target.mViewpager = null;
  }
}
