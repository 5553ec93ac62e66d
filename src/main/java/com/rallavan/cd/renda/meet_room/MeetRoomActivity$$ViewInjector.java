/*
 * Binds MeetRoomActivity's view fields to the views with matching ids inside the given source, and
 * routes clicks on the back icon and the time-range row to the activity's onViewClicked. inject
 * looks up each view through the ButterKnife finder, casts it to the field's type and assigns it.
 * reset clears the same seven fields. inject must run after the layout is set, because every
 * lookup requires the view to exist.
 */
package com.rallavan.cd.renda.meet_room;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MyListView;

/**
 * Butter Knife 自动生成代码块
 */
public class MeetRoomActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MeetRoomActivity target, Object source) {
    View view;
    // findRequiredView puts the description string into the error it raises when the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.meet_room_listveiw, "field 'mListveiw'");
    target.mListveiw = (MyListView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // The listener captures target, so clicks keep reaching the activity for as long as the view
    // exists.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'rlChooseTime' and method 'onViewClicked'");
    target.rlChooseTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls every field that inject assigned; the click listeners already set on the views are left
   * in place.
   */
  public static void reset(MeetRoomActivity target) {
    target.mListveiw = null;
    target.scrollView = null;
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rlChooseTime = null;
  }
}
