/*
 * Stand-in for com.codbking.calendar.CaledarAdapter (spelled so), which is not served here: written
 * from this app's callers (todo/ToDoCalendarActivity, todo/adapter/TodoAdapter), not the original library.
 */
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 做日历里一天的格子；convertView 不为 null 时是这格原来的 View，可以重用
 */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
