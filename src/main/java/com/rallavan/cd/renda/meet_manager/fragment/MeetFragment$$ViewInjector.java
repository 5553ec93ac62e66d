/*
 * Binds MeetFragment's title bar, meeting list and search bar from an inflated layout. Clicks on
 * the back icon, the calendar icon and the search bar all go to the fragment's onViewClicked,
 * which switches on the view id. reset nulls every bound field, so the fragment holds no views
 * once its view is destroyed.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class MeetFragment$$ViewInjector {
  /**
   * findRequiredView looks each id up in source, so the layout must contain all five ids. Each
   * view is cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.fragment.MeetFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    // tvRInfo is bound as an ImageView; its handler is the same one the other clickable views use.
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.meet_listview, "field 'meetListview'");
    target.meetListview = (XListView) view;
    view = finder.findRequiredView(source, R.id.li_search, "field 'liSearch' and method 'onViewClicked'");
    target.liSearch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Runs from ButterKnife.reset in onDestroyView and clears each of the five fields bound above.
   */
  public static void reset(com.rallavan.cd.renda.meet_manager.fragment.MeetFragment target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.meetListview = null;
    target.liSearch = null;
  }
}
