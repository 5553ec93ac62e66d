package com.rallavan.cd.renda.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.codbking.calendar.CalendarDateView;
import com.rallavan.cd.renda.R;

public class ToDoCalendarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ToDoCalendarActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a layout
    // change must keep every id below.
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
    target.tvRInfo = (TextView) finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo'");
    target.mCalendarDateView = (CalendarDateView) finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mListview = (ListView) finder.findRequiredView(source, R.id.list, "field 'mListview'");
  }

  public static void reset(ToDoCalendarActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.mCalendarDateView = null;
    target.mListview = null;
  }
}
