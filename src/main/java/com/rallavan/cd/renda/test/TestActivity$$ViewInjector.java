/*
 * Binds the two views TestActivity needs from a source view, and reset clears them again.
 * findRequiredView is given a field description to use in its error when an id is missing. The
 * found views are cast to ListView and AbPullToRefreshView.
 */
package com.rallavan.cd.renda.test;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.library.ui.refresh.AbPullToRefreshView;

public class TestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.test.TestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvBackCard, "field 'lvBackCard'");
    target.lvBackCard = (ListView) view;
    view = finder.findRequiredView(source, R.id.reRrefh, "field 'mResh'");
    target.mResh = (AbPullToRefreshView) view;
  }

  public static void reset(com.rallavan.cd.renda.test.TestActivity target) {
    target.lvBackCard = null;
    target.mResh = null;
  }
}
