/*
 * Binds five views of the per-deputy statistics layout to TongJiDaibiaoActivity's fields. Clicks
 * on the back arrow and on the area selector both go to onViewClicked(View), which tells them
 * apart by view id, and reset nulls the same five fields.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class TongJiDaibiaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.resumption.TongJiDaibiaoActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every view listed here must exist before the screen can open.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tongji_daibiao_choose, "field 'areaChoose' and method 'onViewClicked'");
    target.areaChoose = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tongji_daibiao, "field 'mListview'");
    target.mListview = (XListView) view;
    view = finder.findRequiredView(source, R.id.li_list, "field 'liList'");
    target.liList = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject assigned, so the activity holds no references to the old
   * views afterwards.
   */
  public static void reset(com.rallavan.cd.renda.resumption.TongJiDaibiaoActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.areaChoose = null;
    target.mListview = null;
    target.liList = null;
  }
}
