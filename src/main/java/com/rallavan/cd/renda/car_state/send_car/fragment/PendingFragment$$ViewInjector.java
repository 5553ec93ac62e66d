/*
 * Binds the view with id sendCarListview from the inflated layout into PendingFragment's mListview
 * as an XListView, and sets that field back to null on reset.
 */
package com.rallavan.cd.renda.car_state.send_car.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class PendingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PendingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sendCarListview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(PendingFragment target) {
    target.mListview = null;
  }
}
