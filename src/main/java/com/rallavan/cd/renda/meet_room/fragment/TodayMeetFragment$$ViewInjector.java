/*
 * Binds the fragment's timetable view and clears it again. inject looks up the required view by id
 * in the given source and casts it to TimeTableView. reset sets the field back to null. The
 * description string names the field in the error ButterKnife reports when the view is missing.
 */
package com.rallavan.cd.renda.meet_room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_room.util.TimeTableView;

public class TodayMeetFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_room.fragment.TodayMeetFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_timetable_ly, "field 'mTimaTableView'");
    target.mTimaTableView = (TimeTableView) view;
  }

  public static void reset(com.rallavan.cd.renda.meet_room.fragment.TodayMeetFragment target) {
    target.mTimaTableView = null;
  }
}
