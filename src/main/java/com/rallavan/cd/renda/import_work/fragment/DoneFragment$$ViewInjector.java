/*
 * Binds the fragment's ListView field to the view with id doing_listview, and clears it again when
 * the view is reset.
 */
package com.rallavan.cd.renda.import_work.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class DoneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.import_work.fragment.DoneFragment target, Object source) {
    View view;
    // findRequiredView fails, naming the field in the message, if the layout has no such id. A
    // missing view shows up at injection time, not later as a null.
    view = finder.findRequiredView(source, R.id.doing_listview, "field 'mListview'");
    target.mListview = (ListView) view;
  }

  public static void reset(com.rallavan.cd.renda.import_work.fragment.DoneFragment target) {
    // Clearing the field keeps the fragment from holding a destroyed view after onDestroyView.
    target.mListview = null;
  }
}
