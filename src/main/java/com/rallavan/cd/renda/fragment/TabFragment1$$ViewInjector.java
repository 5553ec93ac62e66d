/*
 * Looks up the news list view by id in the given source and stores it in the fragment's list
 * field; reset clears that field again.
 */
package com.rallavan.cd.renda.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class TabFragment1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabFragment1 target, Object source) {
    View view;
    // A required lookup fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.news_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(TabFragment1 target) {
    target.mListview = null;
  }
}
