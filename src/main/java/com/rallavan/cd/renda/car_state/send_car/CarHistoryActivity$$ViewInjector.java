/*
 * Binds CarHistoryActivity's back icon, title and list to its fields and sends back-icon clicks to
 * the no-argument onViewClicked; reset nulls the three fields again.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class CarHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarHistoryActivity target, Object source) {
    View view;
    // Each lookup throws when the id is missing from the layout. The list view must also be an
    // XListView there, or the cast fails.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onViewClicked();
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.mListview = (XListView) finder.findRequiredView(source, R.id.car_history_listview, "field 'mListview'");
  }

  public static void reset(CarHistoryActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mListview = null;
  }
}
