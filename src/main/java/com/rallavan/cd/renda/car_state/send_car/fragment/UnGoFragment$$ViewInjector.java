/*
 * Binds the view with id car_listview from the inflated layout into UnGoFragment's mListview as a
 * ListView, and sets that field back to null on reset.
 */
package com.rallavan.cd.renda.car_state.send_car.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class UnGoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnGoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_listview, "field 'mListview'");
    target.mListview = (ListView) view;
  }

  public static void reset(UnGoFragment target) {
    target.mListview = null;
  }
}
