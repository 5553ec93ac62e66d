package com.rallavan.cd.renda.hotel_calendar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallavan.cd.renda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonthTimeActivityTest {

    /** the cell of a day of the current month (the first row is the month title, then blanks) */
    private View dayCell(RecyclerView list, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int position = 1 + calendar.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingTwoDaysReturnsTheRange() {
        Activity activity = Robolectric.buildActivity(MonthTimeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_month_time);
        dayCell(list, 5).performClick();
        assertTrue(!activity.isFinishing());
        dayCell(list, 12).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), data.getIntExtra("start_year", -9));
        assertEquals(now.get(Calendar.MONTH) + 1, data.getIntExtra("start_month", -9));
        assertEquals(5, data.getIntExtra("start_day", -9));
        assertEquals(12, data.getIntExtra("end_day", -9));
    }

    @Test
    public void sureWithOnlyAStartLeavesTheEndUnset() {
        Activity activity = Robolectric.buildActivity(MonthTimeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_month_time);
        dayCell(list, 12).performClick();
        dayCell(list, 3).performClick();  // an earlier day moves the start
        activity.findViewById(R.id.tv_month_time_sure).performClick();

        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(3, data.getIntExtra("start_day", -9));
        assertEquals(-1, data.getIntExtra("end_year", -9));
        assertEquals(-1, data.getIntExtra("end_month", -9));
    }
}
