/*
 * Binds SuggestFragment2's views from a layout source. inject looks up the search row and the list
 * view by id and stores them in the fragment's fields. It also routes clicks on the search row to
 * onViewClicked, and reset clears both fields again.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class SuggestFragment2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SuggestFragment2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.li_search, "field 'liSearch' and method 'onViewClicked'");
    target.liSearch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.meet_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  /**
   * Nulls the fields set by inject so the fragment keeps no references to those views.
   */
  public static void reset(SuggestFragment2 target) {
    target.liSearch = null;
    target.mListview = null;
  }
}
