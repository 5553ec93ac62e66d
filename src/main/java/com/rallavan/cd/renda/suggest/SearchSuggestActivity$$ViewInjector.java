/*
 * Finds SearchSuggestActivity's search field, cancel label, list and count label in a source by id
 * and casts each to its widget type. A click on the cancel label calls target.onViewClicked with
 * no argument, and reset nulls the four fields.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class SearchSuggestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.suggest.SearchSuggestActivity target, Object source) {
    target.edtSearch = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (android.widget.TextView) view;
    // The listener captures the final target, so a click calls onViewClicked on the activity that
    // was passed to inject.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          target.onViewClicked();
        }
      });
    target.mListview = (com.rallavan.cd.renda.view.XListView) finder.findRequiredView(source, R.id.meet_listview, "field 'mListview'");
    target.tvNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
  }

  /**
   * Clears only the field references; the cancel label keeps its click listener.
   */
  public static void reset(com.rallavan.cd.renda.suggest.SearchSuggestActivity target) {
    target.edtSearch = null;
    target.tvCancel = null;
    target.mListview = null;
    target.tvNumber = null;
  }
}
