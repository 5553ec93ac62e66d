/*
 * Drives the date-range picker MonthTimeActivity through its RecyclerView. In that list, month
 * title rows ending in 月 are followed by day cells. dayCell locates a day under the right title,
 * scrolls to it and forces layout so a real view can be clicked. The first pick sets the start. A
 * later day then finishes the activity with the range, while an earlier day moves the start. The
 * sure button returns just a start.
 */
package com.rallavan.cd.renda.hotel_calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

    /** the cell of a day of the month that is months from this one, found under that month's title */
    public static View dayCell(RecyclerView list, int months, int day) {
        // Scans every adapter position in order. For example, with months 0 and day 5, the scan
        // passes over day cells until it reaches this month's title, then returns the first cell
        // that reads "5". Any later title ends the month.
        String title = title(months);
        boolean inMonth = false;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            String text = text(list, position);
            if (text.endsWith("月")) {
                // Each title row either enters or leaves the target month, so a "5" in another
                // month never matches.
                inMonth = text.equals(title);
            } else if (inMonth && text.equals(String.valueOf(day))) {
                list.scrollToPosition(position);
                layout(list);
                // findViewHolderForAdapterPosition only finds laid-out positions, so the scroll
                // and the forced layout have to come first.
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no " + title + day);
    }

    /** the title row of the month that is months from this one */
    private static String title(int months) {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, months);
        // Calendar.MONTH counts from 0, hence the + 1. add() also rolls the year over, so one
        // month past the twelfth month reads as month 1 of the next year.
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    private static String text(RecyclerView list, int position) {
        // Binds a fresh holder instead of looking for one on screen, so the text of any position
        // can be read whether or not it is visible. Each item view must be a TextView.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // Forces a measure and layout at a fixed 1080 by 1920 size, so the rows at the current
        // scroll are created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void itOpensOnThisMonthAndPickingTwoDaysReturnsTheRange() {
        Activity activity = Robolectric.buildActivity(MonthTimeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_month_time);
        // Lets the initial scroll to the current month run, so the first visible row is that
        // month's title.
        shadowOf(Looper.getMainLooper()).idle();
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(title(0), text(list, first));
        dayCell(list, 0, 5).performClick();
        assertTrue(!activity.isFinishing());
        dayCell(list, 0, 12).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        Calendar now = Calendar.getInstance();
        // -9 as the default separates a missing extra from a value the activity actually wrote.
        assertEquals(now.get(Calendar.YEAR), data.getIntExtra("start_year", -9));
        assertEquals(now.get(Calendar.MONTH) + 1, data.getIntExtra("start_month", -9));
        assertEquals(5, data.getIntExtra("start_day", -9));
        assertEquals(12, data.getIntExtra("end_day", -9));
    }

    @Test
    public void sureWithOnlyAStartLeavesTheEndUnset() {
        Activity activity = Robolectric.buildActivity(MonthTimeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_month_time);
        dayCell(list, 0, 12).performClick();
        dayCell(list, 0, 3).performClick();  // an earlier day moves the start
        activity.findViewById(R.id.tv_month_time_sure).performClick();

        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(3, data.getIntExtra("start_day", -9));
        // With no end picked, the activity writes -1 for the end fields instead of leaving them
        // out.
        assertEquals(-1, data.getIntExtra("end_year", -9));
        assertEquals(-1, data.getIntExtra("end_month", -9));
    }
}
