/*
 * Binds a NewsZhuanActivity's back image, title text and list to its fields through ButterKnife's
 * Finder and sends back-image clicks to onViewClicked. reset nulls those three fields, undoing
 * inject.
 */
package com.rallavan.cd.renda.home_news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class NewsZhuanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsZhuanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // This onViewClicked takes no argument, so the clicked view is dropped, unlike the
          // search activity's handler.
          target.onViewClicked();
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    // The field mListview is bound to the zhuan_listview id; the field name and the id differ.
    target.mListview = (XListView) finder.findRequiredView(source, R.id.zhuan_listview, "field 'mListview'");
  }

  public static void reset(NewsZhuanActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mListview = null;
  }
}
