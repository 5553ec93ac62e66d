/*
 * inject finds the required read_listview view in source and stores it, cast to XListView, in the
 * target's mListview; reset sets that field back to null.
 */
package com.rallavan.cd.renda.document_manager.fragment;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class ReadFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReadFragment target, Object source) {
    target.mListview = (XListView) finder.findRequiredView(source, R.id.read_listview, "field 'mListview'");
  }

  public static void reset(ReadFragment target) {
    target.mListview = null;
  }
}
