/*
 * Binds views from RenDaiMeetActivity's layout onto its fields and sends clicks from three image
 * views to its single handler. inject looks up each id in source through the ButterKnife finder,
 * casts it, and stores it on target. The three clickable views all call the same onViewClicked,
 * which must tell them apart by the view it receives. reset clears the same six fields so the
 * activity stops holding the views.
 */
package com.rallavan.cd.renda.rendai_meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class RenDaiMeetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity target, Object source) {
    // If an id is absent, the required lookup fails, and the quoted description names the field in
    // its error.
    target.mListview = (XListView) finder.findRequiredView(source, R.id.rendai_listview, "field 'mListview'");
    target.liBackground = (RelativeLayout) finder.findRequiredView(source, R.id.li_background, "field 'liBackground'");
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    // One local is reused so that each clickable view can be both stored in its field and given a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rendai_file, "field 'rendaiFile' and method 'onViewClicked'");
    target.rendaiFile = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    // The view with id tvRInfo must be an ImageView in the layout, or this cast throws.
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls every field that inject set, so onViewClicked and field reads after this see null.
   */
  public static void reset(com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity target) {
    target.mListview = null;
    target.liBackground = null;
    target.tvTopInfo = null;
    target.topLeftFinish = null;
    target.rendaiFile = null;
    target.tvRInfo = null;
  }
}
