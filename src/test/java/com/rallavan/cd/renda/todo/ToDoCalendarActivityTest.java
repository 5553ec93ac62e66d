/*
 * Runs the to-do calendar screen against the test server. After each pager swipe the main looper
 * is advanced and the window is redrawn, and then the header text and the list must show the
 * chosen month's to-dos. The test then checks which days carry a dot and that tapping a day
 * narrows the list to that day. Opening a meeting to-do must start MeetDetailActivity and turn the
 * row's state to read, on the meeting's second day as well.
 */
package com.rallavan.cd.renda.todo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.codbking.calendar.CalendarDateView;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.todo.bean.ToDoThing;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ToDoCalendarActivityTest extends ServerTestBase {

    /** swipes the calendar by some months and lets the frames run until the pager settles */
    static void swipe(ToDoCalendarActivity activity, CalendarDateView pager, int months) {
        // Ten rounds of 100 ms idle, each followed by a draw, give the animated page change one
        // second of frames.
        pager.setCurrentItem(pager.getCurrentItem() + months, true);
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    @Test
    public void daysWithToDosHaveADotAMonthOrADayListsThemAndOpeningOneMarksItRead() throws Exception {
        login("zhuren");
        // unread as seeded, whichever test ran before
        server.find("todos", "linkid", "L004").put("isread", "0");
        ToDoCalendarActivity activity = Robolectric.buildActivity(ToDoCalendarActivity.class).setup().get();
        final CalendarDateView pager = (CalendarDateView) activity.findViewById(R.id.calendarDateView);
        final TextView shown = (TextView) activity.findViewById(R.id.tvRInfo);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals("日历", ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());

        // this month's list first (its loading dialog goes)
        final Dialog loading = ShadowDialog.getLatestDialog();
        // This is the latest dialog shown after setup; its closing marks the end of the first
        // month's load, so swiping starts only after that.
        waitFor(() -> !loading.isShowing());

        // a swipe to a month lists that month's to-dos: January 2027, then back to December 2026
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the page offset to January 2027 is 2027*12 minus the
        // current year*12 minus the month index. For example, month index 2 of the year before
        // 2027 gives 12 - 2 = 10 pages forward.
        swipe(activity, pager, 2027 * 12 - now.get(Calendar.YEAR) * 12 - now.get(Calendar.MONTH));
        waitFor(() -> shown.getText().toString().equals("2027.01") && list.getAdapter().getCount() == 1);
        swipe(activity, pager, -1);
        // Going back one page must switch both the header and the list, here to five to-dos, so
        // the list follows the pager in both directions.
        waitFor(() -> shown.getText().toString().equals("2026.12") && list.getAdapter().getCount() == 5);
        assertEquals("关于做好2027年元旦春节期间有关工作的通知", text(list.getAdapter().getView(0, null, list), R.id.tv_meetName));
        // A month list row shows its start as MM-dd, two spaces, then HH:mm.
        assertEquals("12-08  09:00", text(list.getAdapter().getView(0, null, list), R.id.start_time));

        // days with to-dos have a dot, a meeting's every day among them
        waitFor(() -> dot(pager, 16) != null);
        for (int day : new int[]{8, 10, 14, 17, 21}) {
            assertNotNull("dot on " + day, dot(pager, day));
        }
        // Days 9 and 15 fall between to-dos and must have no dot.
        assertNull(dot(pager, 9));
        assertNull(dot(pager, 15));

        // a day lists that day's to-dos
        day(pager, 16).performClick();
        // Tapping a day switches the header to year.month.day and leaves that day's single to-do
        // in the list.
        waitFor(() -> shown.getText().toString().equals("2026.12.16") && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("市人大常委会第二十次会议", text(row, R.id.tv_meetName));
        // A multi-day meeting row shows its start and its end, each as MM-dd HH:mm, joined by a
        // hyphen.
        assertEquals("12-16 09:00-12-17 17:00", text(row, R.id.start_time));
        assertEquals("未读", text(row, R.id.state));

        // opening it shows the meeting and marks the to-do read
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("M1001", intent.getBundleExtra("Bundle").getString("meetId"));
        // The read flag on the adapter's item is waited on rather than asserted at once, and then
        // a freshly built row must show the read label.
        waitFor(() -> "1".equals(((ToDoThing) list.getAdapter().getItem(0)).getIsread()));
        assertEquals("已读", text(list.getAdapter().getView(0, null, list), R.id.state));
        // Day 17 lists the same meeting, and its row must also show read after the list reloads.
        day(pager, 17).performClick();
        waitFor(() -> shown.getText().toString().equals("2026.12.17") && list.getAdapter().getCount() == 1
                && text(list.getAdapter().getView(0, null, list), R.id.state).equals("已读"));
    }
}
