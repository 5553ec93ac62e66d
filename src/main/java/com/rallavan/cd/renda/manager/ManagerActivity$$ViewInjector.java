/*
 * Binds the views of the staff screen. inject finds ten required views by id in source and stores
 * them in the activity's fields. The close button and both top-right image buttons each get a
 * listener that passes the clicked view to onViewClicked(View), which tells them apart by id.
 * reset nulls all ten fields.
 */
package com.rallavan.cd.renda.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.utils.BreakViewGroup;

public class ManagerActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.rallavan.cd.renda.manager.ManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          // Passing the clicked view, not a fixed one, lets a single handler serve all three
          // buttons.
          target.onViewClicked(clicked);
        }
      });
    // tvRInfo2 is cast to ImageView, so the layout must declare an ImageView-compatible view for
    // this id or the cast fails.
    view = finder.findRequiredView(source, R.id.tvRInfo2, "field 'tvRInfo2' and method 'onViewClicked'");
    target.tvRInfo2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = (TextView) view;
    // ManagerActivity.getManagerSuccess adds one TextView per person to each of these four
    // BreakViewGroup containers.
    view = finder.findRequiredView(source, R.id.taglistview1, "field 'taglistview1'");
    target.taglistview1 = (BreakViewGroup) view;
    view = finder.findRequiredView(source, R.id.taglistview2, "field 'taglistview2'");
    target.taglistview2 = (BreakViewGroup) view;
    view = finder.findRequiredView(source, R.id.taglistview3, "field 'taglistview3'");
    target.taglistview3 = (BreakViewGroup) view;
    view = finder.findRequiredView(source, R.id.taglistview4, "field 'taglistview4'");
    target.taglistview4 = (BreakViewGroup) view;
  }
  /**
   * Clears the same ten fields that inject set, which drops the activity's references to its
   * views.
   */
  public static void reset(com.rallavan.cd.renda.manager.ManagerActivity target) {
    target.topLeftFinish = null;
    target.tvRInfo2 = null;
    target.tvRInfo = null;
    target.title = null;
    target.time = null;
    target.title2 = null;
    target.taglistview1 = null;
    target.taglistview2 = null;
    target.taglistview3 = null;
    target.taglistview4 = null;
  }
}
