/*
 * Binds ImportWorkActivity's views for Butter Knife. inject looks up each required view by id in
 * the source, casts it into the activity's package-private field, and sends clicks on the back
 * icon and the two tab rows to onViewClicked(View). reset nulls every field that inject set.
 */
package com.rallavan.cd.renda.import_work;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

// Generated code from Butter Knife. Do not modify!
public class ImportWorkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.import_work.ImportWorkActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field, so a layout mismatch fails at inject time rather than later.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvDoing = (TextView) finder.findRequiredView(source, R.id.tv_doing, "field 'tvDoing'");
    target.tvDoingView = (View) finder.findRequiredView(source, R.id.tv_doing_view, "field 'tvDoingView'");
    // The "doing" tab row shares the same click handler as the back icon and the "done" row.
    view = finder.findRequiredView(source, R.id.Ll_doing, "field 'LlDoing' and method 'onViewClicked'");
    target.LlDoing = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvDone = (TextView) finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDoneView = (View) finder.findRequiredView(source, R.id.tv_done_view, "field 'tvDoneView'");
    view = finder.findRequiredView(source, R.id.Ll_done, "field 'LlDone' and method 'onViewClicked'");
    target.LlDone = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The pager is bound last; the activity sets its adapter only after inject returns.
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.import_work_viewpager, "field 'mViewPager'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  public static void reset(com.rallavan.cd.renda.import_work.ImportWorkActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvDoing = null;
    target.tvDoingView = null;
    target.LlDoing = null;
    target.tvDone = null;
    target.tvDoneView = null;
    target.LlDone = null;
    target.mViewPager = null;
  }
}
