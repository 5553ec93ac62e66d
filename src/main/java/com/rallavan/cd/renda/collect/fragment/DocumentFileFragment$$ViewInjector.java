/*
 * Binds and clears DocumentFileFragment's list view through ButterKnife: inject looks up
 * read_listview as a required view, and reset sets the field back to null.
 */
package com.rallavan.cd.renda.collect.fragment;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class DocumentFileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DocumentFileFragment target, Object source) {
    target.mListview = (XListView) finder.findRequiredView(source, R.id.read_listview, "field 'mListview'");
  }

  public static void reset(DocumentFileFragment target) {
    target.mListview = null;
  }
}
