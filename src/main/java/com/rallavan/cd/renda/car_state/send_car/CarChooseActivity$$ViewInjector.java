/*
 * Binds the views of CarChooseActivity's layout to its fields and sends clicks to its
 * onViewClicked(View) method; reset then nulls the same ten fields so the activity keeps no view
 * references. Four views share that one click handler, which tells them apart by view id: the back
 * icon, the right-hand text and the two tab rows.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class CarChooseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarChooseActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and puts the quoted
    // description in the error text, so every id here must exist in the layout.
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
    target.tvRInfo = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvUnGo = (TextView) finder.findRequiredView(source, R.id.tv_unGo, "field 'tvUnGo'");
    target.tvUnGoView = finder.findRequiredView(source, R.id.tv_unGo_view, "field 'tvUnGoView'");
    // The tab rows are cast to LinearLayout while the underline markers stay plain View. The
    // layout must use matching types, or the cast fails with ClassCastException.
    view = finder.findRequiredView(source, R.id.Ll_unGo, "field 'LlUnGo' and method 'onViewClicked'");
    target.LlUnGo = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvGo = (TextView) finder.findRequiredView(source, R.id.tv_go, "field 'tvGo'");
    target.tvGoView = finder.findRequiredView(source, R.id.tv_go_view, "field 'tvGoView'");
    view = finder.findRequiredView(source, R.id.Ll_go, "field 'LlGo' and method 'onViewClicked'");
    target.LlGo = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mViewpager = (ViewPager) finder.findRequiredView(source, R.id.car_viewpager, "field 'mViewpager'");
  }

  /**
   * Clears each field bound in inject; the click listeners set in inject are not touched here and
   * stay on the views.
   */
  public static void reset(CarChooseActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.tvUnGo = null;
    target.tvUnGoView = null;
    target.LlUnGo = null;
    target.tvGo = null;
    target.tvGoView = null;
    target.LlGo = null;
    target.mViewpager = null;
  }
}
