/*
 * Binds the remark-search screen's views to activity fields by id. Only the cancel text gets a
 * click listener, which calls the no-argument onViewClicked, so that handler needs no view id. The
 * search icon is bound with no listener. The list field is an XListView found under the
 * meet_listview id. reset nulls the five fields that inject assigned.
 */
package com.rallavan.cd.renda.meet_manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class SearchRemarkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchRemarkActivity target, Object source) {
    View view;
    target.imgSearch = (ImageView) finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.edtSearch = (EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.mListview = (XListView) finder.findRequiredView(source, R.id.meet_listview, "field 'mListview'");
    target.tvNumber = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
  }

  public static void reset(SearchRemarkActivity target) {
    target.imgSearch = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.mListview = null;
    target.tvNumber = null;
  }
}
