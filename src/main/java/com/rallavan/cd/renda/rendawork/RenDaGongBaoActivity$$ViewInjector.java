/*
 * Binds the back button, title text and XListView of a RenDaGongBaoActivity by id and routes
 * back-button clicks to onViewClicked, which finishes the activity.
 */
package com.rallavan.cd.renda.rendawork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class RenDaGongBaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RenDaGongBaoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // The listener captures target, so a click always acts on the activity that was injected, not
    // on the view passed in.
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
   * Drops the activity's references to its three views; they stay null until the next inject.
   */
  public static void reset(RenDaGongBaoActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mListview = null;
  }
}
