/*
 * Binds a NewsSearchActivity's views to its fields through ButterKnife's Finder: inject looks up
 * each view by resource id in source, casts it to the field's type and routes clicks on the cancel
 * text to onViewClicked, while reset sets the same fields back to null. Fields are only valid
 * between inject and reset.
 */
package com.rallavan.cd.renda.home_news.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class NewsSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsSearchActivity target, Object source) {
    target.imgSearch = (ImageView) finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.edtSearch = (EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    View view;
    // The view is kept in a local so one lookup serves both the tvCancel assignment and the click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // The clicked view is passed on, so onViewClicked can tell which view fired.
          target.onViewClicked(clicked);
        }
      });
    target.tvNumber = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvMeet = (TextView) finder.findRequiredView(source, R.id.tv_meet, "field 'tvMeet'");
    // tvMeetLine is stored as a plain View, with no cast.
    target.tvMeetLine = finder.findRequiredView(source, R.id.tv_meet_line, "field 'tvMeetLine'");
    target.meetListview = (XListView) finder.findRequiredView(source, R.id.meet_listview, "field 'meetListview'");
  }

  /**
   * Clears exactly the seven fields inject assigned.
   */
  public static void reset(NewsSearchActivity target) {
    target.imgSearch = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.tvNumber = null;
    target.tvMeet = null;
    target.tvMeetLine = null;
    target.meetListview = null;
  }
}
