/*
 * Stand-in for com.codbking.calendar.CalendarDateView, which is not served here: a month-grid pager
 * written from this app's caller (todo/ToDoCalendarActivity), not the original library.
 * Only the members the app calls.
 */
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * 一页一个月，从这个月开始，左右翻月份（前后各 50 年）。点一天回调 onItemClick；
 * 翻到一页时也回调那页选中的一天（今天，或 1 号）。getAdapter().notifyDataSetChanged() 重做显示着的格子。
 */
public class CalendarDateView extends ViewPager {
    private static final int MONTHS = 1200;
    private static final int THIS_MONTH = MONTHS / 2;

    CaledarAdapter caledarAdapter;
    CalendarView.OnItemClickListener listener;
    private final SparseArray<CalendarView> pages = new SparseArray<>();

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CalendarView page = pages.get(position);
                if (page != null) {
                    page.reportSelected();
                }
            }
        });
    }

    public void setAdapter(CaledarAdapter adapter) {
        caledarAdapter = adapter;
        setAdapter(new MonthAdapter());
        setCurrentItem(THIS_MONTH, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return MONTHS;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, position - THIS_MONTH);
            CalendarView page = new CalendarView(getContext(), CalendarDateView.this,
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
            container.addView(page);
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            for (int i = 0; i < pages.size(); i++) {
                pages.valueAt(i).bind();
            }
        }
    }
}
