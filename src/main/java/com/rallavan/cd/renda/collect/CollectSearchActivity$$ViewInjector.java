/*
 * Binds CollectSearchActivity's search box, cancel label, count label and result list from a view
 * source through ButterKnife's Finder. It also routes clicks on the cancel label to the activity's
 * onViewClicked. reset sets the same four fields back to null, so the activity no longer holds
 * those views.
 */
package com.rallavan.cd.renda.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class CollectSearchActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CollectSearchActivity target, Object source) {
    target.edtSearch = (EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    View view;
    // The description string names both the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Every click on the cancel label goes to the same no-argument handler, and the clicked
          // view is ignored.
          target.onViewClicked();
        }
      });
    target.tvNumber = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.mListview = (XListView) finder.findRequiredView(source, R.id.meet_listview, "field 'mListview'");
  }

  public static void reset(CollectSearchActivity target) {
    target.edtSearch = null;
    target.tvCancel = null;
    target.tvNumber = null;
    target.mListview = null;
  }
}
