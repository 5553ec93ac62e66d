/*
 * Looks up five views of AddDriverActivity by resource id and stores them in its fields. Clicks on
 * tvRInfo and topLeftFinish both go to one onViewClicked method, which receives the clicked view
 * so the activity can tell the two apart. inject must run after the layout is set, and reset
 * clears every field that inject set.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.view.SideBar;

// Generated code from Butter Knife. Do not modify!
public class AddDriverActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.car_state.send_car.AddDriverActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names this
    // binding in that failure.
    view = finder.findRequiredView(source, R.id.lvContact, "field 'mContactListView'");
    target.mContactListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.sideBar, "field 'indexBar'");
    target.indexBar = (SideBar) view;
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the view references so the target no longer holds them after it is unbound.
   */
  public static void reset(com.rallavan.cd.renda.car_state.send_car.AddDriverActivity target) {
    target.mContactListView = null;
    target.indexBar = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.topLeftFinish = null;
  }
}
