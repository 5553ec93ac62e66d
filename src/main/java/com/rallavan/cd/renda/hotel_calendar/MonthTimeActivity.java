/*
 * Lets the user pick a date range on a 7-column grid of month titles and day cells, then returns
 * it as result extras. The chosen start and end are stored through SharePreferences under
 * "start_date" and "end_date" as yyyyMMdd ints, and DayTimeAdapter reads those keys on each bind
 * to highlight the range. onCreate first resets them to 0 and -1 so no earlier pick shows.
 * Choosing an end date returns at once, and the sure button returns whatever is picked so far.
 */
package com.rallavan.cd.renda.hotel_calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.hotel_calendar.adapter.DayTimeAdapter;
import com.rallavan.cd.renda.hotel_calendar.bean.DayTimeEntity;
import com.rallavan.cd.renda.hotel_calendar.utils.SharePreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期区间：先点开始日期，再点结束日期后返回；只选开始日期时点“确定”返回。
 * 返回start_year/start_month/start_day、end_year/end_month/end_day，未选的开始为0，未选的结束为-1
 */
public class MonthTimeActivity extends BaseActivity implements DayTimeAdapter.OnDayClickListener {
    private static final int PAST_MONTH_COUNT = 12;
    /**
     * Counts the current month plus the months after it, so with 12 past months the grid holds 16
     * months.
     */
    private static final int MONTH_COUNT = 4;
    private SharePreferences sp;
    private DayTimeEntity startDay, endDay;
    private DayTimeAdapter adapter;
    /**
     * Index in the day list of the current month's title row; getDays sets it and onCreate scrolls
     * to it.
     */
    private int currentMonthPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_time);
        sp = new SharePreferences(this);
        // The keys are reset before the adapter is built, since the adapter reads them on every
        // bind. 0 and -1 match no real date, so nothing is highlighted at first.
        sp.updateSp("start_date", 0);
        sp.updateSp("end_date", -1);

        // getDays must run before scrollToPositionWithOffset, because it is what sets
        // currentMonthPosition.
        final List<DayTimeEntity> days = getDays();
        RecyclerView rvMonthTime = (RecyclerView) findViewById(R.id.rv_month_time);
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows fill all 7 columns; blank and day cells take one column each.
                return days.get(position).isTitle() ? 7 : 1;
            }
        });
        rvMonthTime.setLayoutManager(manager);
        adapter = new DayTimeAdapter(this, days);
        adapter.setOnDayClickListener(this);
        rvMonthTime.setAdapter(adapter);
        // Offset 0 puts the current month's title row at the top of the list.
        manager.scrollToPositionWithOffset(currentMonthPosition, 0);

        findViewById(R.id.topLeftFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_month_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, this returns start extras of 0 and end extras of -1.
                backWithResult();
            }
        });
    }

    /**
     * 之前十二个月、本月及之后三个月，每月前面补空白格对齐星期；打开时显示本月
     */
    private List<DayTimeEntity> getDays() {
        List<DayTimeEntity> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Moving to the 1st before adding months keeps day-of-month clamping out of the month
        // steps. It also makes DAY_OF_WEEK below the weekday of the 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -PAST_MONTH_COUNT);
        for (int i = 0; i < PAST_MONTH_COUNT + MONTH_COUNT; i++) {
            if (i == PAST_MONTH_COUNT) {
                // When the loop reaches i == PAST_MONTH_COUNT it is on the current month, and
                // days.size() is where that month's title is about to go.
                currentMonthPosition = days.size();
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            days.add(new DayTimeEntity(year, month, 0, true));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so a month whose 1st is a
            // Wednesday (4) gets 3 blank cells, giving Sunday-first columns.
            for (int blank = 1; blank < calendar.get(Calendar.DAY_OF_WEEK); blank++) {
                days.add(new DayTimeEntity(year, month, 0, false));
            }
            for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                days.add(new DayTimeEntity(year, month, day, false));
            }
            calendar.add(Calendar.MONTH, 1);
        }
        return days;
    }

    @Override
    public void onDayClick(DayTimeEntity day) {
        // A tap on or before the current start moves the start, including a tap on the start
        // itself. For example, with the start on the 10th, tapping the 5th of that month moves the
        // start there, while tapping the 12th sets the end and returns.
        if (startDay == null || day.getDate() <= startDay.getDate()) {
            startDay = day;
            sp.updateSp("start_date", day.getDate());
            adapter.notifyDataSetChanged();
        } else {
            // An end is only taken after a start exists and lies strictly after it.
            endDay = day;
            sp.updateSp("end_date", day.getDate());
            adapter.notifyDataSetChanged();
            backWithResult();
        }
    }

    /**
     * The defaults 0 and -1 are the same values onCreate writes for "no start" and "no end".
     */
    private void backWithResult() {
        Intent intent = new Intent();
        intent.putExtra("start_year", startDay == null ? 0 : startDay.getYear());
        intent.putExtra("start_month", startDay == null ? 0 : startDay.getMonth());
        intent.putExtra("start_day", startDay == null ? 0 : startDay.getDay());
        intent.putExtra("end_year", endDay == null ? -1 : endDay.getYear());
        intent.putExtra("end_month", endDay == null ? -1 : endDay.getMonth());
        intent.putExtra("end_day", endDay == null ? -1 : endDay.getDay());
        setResult(RESULT_OK, intent);
        finish();
    }
}
