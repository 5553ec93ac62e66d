/*
 * Stand-in for com.codbking.calendar.CalendarView, which is not served here: one month page of the
 * CalendarDateView stand-in, written from this app's caller (todo/ToDoCalendarActivity), not the
 * original library. Only the members the app calls.
 */
package com.codbking.calendar;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月的 6×7 格子（星期日在前），前后补上个月和下个月的日子；点一格选中它并回调
 */
public class CalendarView extends android.view.ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    private final CalendarDateView owner;
    private final List<CalendarBean> beans = new ArrayList<>();
    private int selected;

    CalendarView(Context context, CalendarDateView owner, int year, int moth) {
        super(context);
        this.owner = owner;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, moth - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - 1;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 42; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);
            int flag = y * 12 + m < year * 12 + moth ? -1 : (y * 12 + m > year * 12 + moth ? 1 : 0);
            beans.add(new CalendarBean(y, m, d, flag));
            // 先选中今天；不是这个月就选 1 号
            boolean isToday = y == today.get(Calendar.YEAR) && m == today.get(Calendar.MONTH) + 1
                    && d == today.get(Calendar.DAY_OF_MONTH);
            if (flag == 0 && (d == 1 || isToday)) {
                selected = i;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        bind();
    }

    /**
     * 用调用方的 CaledarAdapter 做（或重做）每一格
     */
    void bind() {
        for (int i = 0; i < beans.size(); i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = owner.caledarAdapter.getView(old, this, beans.get(i));
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
                final int position = i;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getChildAt(selected).setSelected(false);
                        selected = position;
                        v.setSelected(true);
                        reportSelected();
                    }
                });
            }
            cell.setSelected(i == selected);
        }
    }

    /** 把选中的那天报告给 CalendarDateView 的监听 */
    void reportSelected() {
        if (owner.listener != null) {
            owner.listener.onItemClick(getChildAt(selected), selected, beans.get(selected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / 7;
        int cellHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? cellWidth : MeasureSpec.getSize(heightMeasureSpec) / 6;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cellHeight * 6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            int left = (i % 7) * cell.getMeasuredWidth();
            int top = (i / 7) * cell.getMeasuredHeight();
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
        }
    }
}
