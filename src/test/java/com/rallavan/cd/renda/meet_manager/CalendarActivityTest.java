/*
 * Logs in, opens the meeting calendar, pages it to a month whose meetings are seeded, and checks
 * that month's list, the per-day dots, one day's list and the two kinds of screen a meeting row
 * opens. The month label in tvRInfo changes to a day label once a day is tapped, and each wait
 * checks the label and the list count together. A 人代会 row opens the session agenda, which the test
 * then builds from the captured intent.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.codbking.calendar.CalendarDateView;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CalendarActivityTest extends ServerTestBase {

    @Test
    public void daysWithMeetingsHaveADotATapListsThatDaysMeetingsAndARowOpensIt() throws Exception {
        login("zhuren");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        final CalendarDateView pager = (CalendarDateView) activity.findViewById(R.id.calendarDateView);
        final TextView shown = (TextView) activity.findViewById(R.id.tvRInfo);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals("日历", ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());

        // this month's list first, so that its reply can't land after January's
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // page to January 2027: its meetings are listed, and its meeting days have a dot
        Calendar now = Calendar.getInstance();
        // Jumps by whole months without animation. Calendar.MONTH counts from zero, so the target
        // January is year*12 + 0, and the offset is that minus the current year*12 + month. For
        // example, month index 3 in the year before the target gives 12 - 3 = 9 pages forward.
        pager.setCurrentItem(pager.getCurrentItem() + 2027 * 12 - now.get(Calendar.YEAR) * 12 - now.get(Calendar.MONTH), false);
        // A page change updates the label and reloads the list, so the wait holds until both show
        // the new month and its two meetings.
        waitFor(() -> shown.getText().toString().equals("2027.01") && list.getAdapter().getCount() == 2);
        // The dots appear only after the month's meetings arrive, so the first one is awaited; the
        // other days are then checked at once, and day 6, which has no meeting, must have no dot.
        waitFor(() -> dot(pager, 5) != null);
        assertNotNull(dot(pager, 10));
        assertNotNull(dot(pager, 13));
        assertNull(dot(pager, 6));

        // a day: that day's meetings
        day(pager, 5).performClick();
        // Tapping a day narrows the list to that day and adds the day to the label.
        waitFor(() -> shown.getText().toString().equals("2027.01.05") && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("公务用车管理工作会", ((TextView) row.findViewById(R.id.tv_meetName)).getText().toString());
        assertEquals("01-05 10:00 - 01-05 11:30", ((TextView) row.findViewById(R.id.start_time)).getText().toString());
        assertEquals("待处理", ((TextView) row.findViewById(R.id.state)).getText().toString());

        // An ordinary meeting row starts the detail screen, which receives only the meeting id.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("M1005", intent.getBundleExtra("Bundle").getString("meetId"));

        // a 人代会 opens its session's agenda, as the meeting list opens it
        day(pager, 10).performClick();
        waitFor(() -> shown.getText().toString().equals("2027.01.10") && list.getAdapter().getCount() == 1);
        // This day's meeting is the other kind: instead of details, the row starts the agenda with
        // session and sitting numbers in the bundle.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDaiMeetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getBundleExtra("Bundle").getString("MEETSESSION"));
        assertEquals("3", intent.getBundleExtra("Bundle").getString("MEETTIMES"));
        final RenDaiMeetActivity agenda = Robolectric.buildActivity(RenDaiMeetActivity.class, intent).setup().get();
        final ListView items = (ListView) agenda.findViewById(R.id.rendai_listview);
        // The agenda list has header and footer views, so it counts as loaded only when its count
        // goes past them.
        waitMoving(() -> items.getAdapter().getCount() > items.getHeaderViewsCount() + items.getFooterViewsCount());
        // The title shows the same session and sitting numbers, 5 and 3, that the bundle carried.
        assertEquals("雅安市第5届人民代表大会第3次会议", ((TextView) agenda.findViewById(R.id.tv_meetName)).getText().toString());
    }
}
