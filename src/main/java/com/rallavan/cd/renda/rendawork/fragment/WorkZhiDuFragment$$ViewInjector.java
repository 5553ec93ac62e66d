/*
 * Binds WorkZhiDuFragment's mListview field to the renda_listview view found through the
 * ButterKnife finder, and clears it again on reset.
 */
package com.rallavan.cd.renda.rendawork.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class WorkZhiDuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.rendawork.fragment.WorkZhiDuFragment target, Object source) {
    View view;
    // The lookup is required, so a missing renda_listview fails with a message naming mListview
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.renda_listview, "field 'mListview'");
    target.mListview = (XListView) view;
  }

  public static void reset(com.rallavan.cd.renda.rendawork.fragment.WorkZhiDuFragment target) {
    // Nulling the field drops the fragment's reference to the old view once its layout is gone.
    target.mListview = null;
  }
}
