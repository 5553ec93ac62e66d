/*
 * Binds SuggestFragment1's search row and XListView to its fields. A click on the search row calls
 * the fragment's onViewClicked with no arguments, and reset clears both fields.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class SuggestFragment1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.suggest.SuggestFragment1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.li_search, "field 'liSearch' and method 'onViewClicked'");
    target.liSearch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          // No view is passed on, since the search row is the only clickable view bound here.
          target.onViewClicked();
        }
      });
    target.mListview = (XListView) finder.findRequiredView(source, R.id.meet_listview, "field 'mListview'");
  }

  public static void reset(com.rallavan.cd.renda.suggest.SuggestFragment1 target) {
    target.liSearch = null;
    target.mListview = null;
  }
}
