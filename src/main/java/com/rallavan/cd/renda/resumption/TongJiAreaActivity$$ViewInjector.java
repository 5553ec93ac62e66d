/*
 * Binds the statistics screen's view fields to views found by id in the given source, and routes
 * clicks on the back button to the activity's onViewClicked. The views must already exist in the
 * source before inject runs, because each id is looked up there. reset clears the same four
 * fields.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class TongJiAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.resumption.TongJiAreaActivity target, Object source) {
    View view;
    // The description string names the field and method bound to this id, and ButterKnife uses it
    // in the error it raises when the view is not found.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.area_statistic_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.area_statistic_listview, "field 'mListview'");
    target.mListview = (ListView) view;
  }

  /**
   * Drops the references to the bound views by setting each field that inject assigned back to
   * null.
   */
  public static void reset(com.rallavan.cd.renda.resumption.TongJiAreaActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mTvTime = null;
    target.mListview = null;
  }
}
