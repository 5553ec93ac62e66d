/*
 * Looks up three views by id in the source and assigns them to WorkTagFragment's fields through
 * the ButterKnife finder; reset sets the same three fields back to null.
 */
package com.rallavan.cd.renda.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MultiSwipeRefreshLayout;

public class WorkTagFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkTagFragment target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops inject before the later fields are assigned.
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListview'");
    target.mListview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.msrl, "field 'msrl'");
    target.msrl = (MultiSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.work_ll, "field 'workLl'");
    target.workLl = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields inject assigns, so a field added there needs clearing here too.
   */
  public static void reset(WorkTagFragment target) {
    target.mListview = null;
    target.msrl = null;
    target.workLl = null;
  }
}
