/*
 * Looks up the search screen's four views by resource id, casts them into the activity's fields
 * and routes the cancel text's clicks to onViewClicked; reset nulls those same fields.
 */
package com.rallavan.cd.renda.meet_manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class MeetFileSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.MeetFileSearchActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout, and the quoted text names
    // the field in that error, so a renamed layout id fails here at startup.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.meet_listview, "field 'fileListview'");
    target.fileListview = (ListView) view;
  }

  /**
   * Clears every bound field so the activity no longer holds its views after unbinding.
   */
  public static void reset(com.rallavan.cd.renda.meet_manager.MeetFileSearchActivity target) {
    target.edtSearch = null;
    target.tvCancel = null;
    target.tvNumber = null;
    target.fileListview = null;
  }
}
