/*
 * Connects a PersonnelActivity to its layout: it finds the back button, the title text and the
 * list view by id in source, then stores each one in a field of the activity. It also makes
 * back-button clicks call onViewClicked.
 */
package com.rallavan.cd.renda.rendawork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class PersonnelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonnelActivity target, Object source) {
    View view;
    // findRequiredView throws if this id is absent from source, so inject only works after the
    // activity's layout is set.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.mListview = (XListView) finder.findRequiredView(source, R.id.renda_listview, "field 'mListview'");
  }

  /**
   * Nulls the three fields, so they cannot be used again until inject runs once more.
   */
  public static void reset(PersonnelActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mListview = null;
  }
}
