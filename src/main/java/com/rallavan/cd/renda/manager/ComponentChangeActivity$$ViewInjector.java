/*
 * Binds the views of the change-list screen. inject looks up the close button, the header text and
 * the pull-to-refresh list by id in source, stores them in the activity's fields and sends the
 * close button's clicks to onViewClicked(). reset clears the same three fields.
 */
package com.rallavan.cd.renda.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class ComponentChangeActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.rallavan.cd.renda.manager.ComponentChangeActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and the
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.changeListview, "field 'mListview'");
    target.mListview = (XListView) view;
  }
  public static void reset(com.rallavan.cd.renda.manager.ComponentChangeActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mListview = null;
  }
}
