/*
 * Binds the top-left back icon, the title text and the grid of AllCarStateActivity to its fields.
 * It also wires the back icon's click to the activity's no-argument onViewClicked, which finishes
 * the activity.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

// Generated code from Butter Knife. Do not modify!
public class AllCarStateActivity$$ViewInjector {
  /**
   * Each found view is cast to its field type, so a layout with a different widget under the same
   * id fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.car_state.send_car.AllCarStateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view is discarded because the target method takes no arguments.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.all_car_state_listview, "field 'mListview'");
    target.mListview = (GridView) view;
  }

  /**
   * Nulls the three fields that inject set.
   */
  public static void reset(com.rallavan.cd.renda.car_state.send_car.AllCarStateActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mListview = null;
  }
}
