/*
 * Binds the detail activity's views to its fields by resource id and wires the back button, then
 * clears those fields again. inject must run after the layout is set, because each lookup requires
 * its view to exist; reset undoes only the field assignments.
 */
package com.rallavan.cd.renda.meet_room;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_room.util.TimeTableView;

public class MeetRoomDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MeetRoomDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // The listener goes on the same view stored in topLeftFinish, so a tap calls the activity's
    // onViewClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvRoomNumber = (TextView) finder.findRequiredView(source, R.id.tv_room_number, "field 'tvRoomNumber'");
    target.tvRoomName = (TextView) finder.findRequiredView(source, R.id.tv_room_name, "field 'tvRoomName'");
    target.tvMeetName = (TextView) finder.findRequiredView(source, R.id.tv_meet_name, "field 'tvMeetName'");
    target.mTimaTableView = (TimeTableView) finder.findRequiredView(source, R.id.main_timetable_ly, "field 'mTimaTableView'");
    target.meetViewpager = (ViewPager) finder.findRequiredView(source, R.id.meet_viewpager, "field 'meetViewpager'");
  }

  /**
   * Nulls every field that inject assigned; the click listener stays attached to the view itself.
   */
  public static void reset(MeetRoomDetailActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRoomNumber = null;
    target.tvRoomName = null;
    target.tvMeetName = null;
    target.mTimaTableView = null;
    target.meetViewpager = null;
  }
}
