/*
 * Opens a room's schedule for a fixed "today" and reads the TimeTableView of the page shown. The
 * first test checks the four day headings, the meetings drawn in each day column with their slots
 * and start times, the name shown on a tap and the next page of four days. The second test jumps
 * five pages away and straight back, then lets the late answers for the abandoned pages arrive,
 * and checks that they raise no toast and leave the current schedule intact.
 */
package com.rallavan.cd.renda.meet_room;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.meet_room.adapter.ViewPagerAdapter;
import com.rallavan.cd.renda.meet_room.util.TimeTableView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeetRoomDetailActivityTest extends ServerTestBase {

    /** the schedule of the page shown */
    private static TimeTableView table(ViewPager pager) {
        // Reaches the schedule through the adapter's current fragment, so it follows whichever
        // page the pager shows.
        return (TimeTableView) ((ViewPagerAdapter) pager.getAdapter()).getCurrentFragment().getView()
                .findViewById(R.id.main_timetable_ly);
    }

    /** the meetings drawn in a day's column (1-4) as "title slot-slot" with the time of their first slot */
    private static List<String> column(TimeTableView table, int day) {
        // Child 0 of the table holds the day headings; child 1 is the body, whose child 0 is the
        // time column and whose children 1 to 4 are the four day columns.
        ViewGroup body = (ViewGroup) table.getChildAt(1);
        ViewGroup times = (ViewGroup) body.getChildAt(0);
        // The height of the first time cell is taken as the height of one slot.
        int row = times.getChildAt(0).getLayoutParams().height;
        ViewGroup column = (ViewGroup) body.getChildAt(day);
        List<String> blocks = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView block = (TextView) column.getChildAt(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) block.getLayoutParams();
            // Slots are numbered from 1: a block whose top margin is 2 rows tall starts at slot 3,
            // and one that is 4 rows tall minus 2 pixels gives (height + 2) / row = 4, so it ends
            // at slot 6.
            int first = params.topMargin / row + 1;
            int last = first + (params.height + 2) / row - 1;
            blocks.add(block.getText() + " " + first + "-" + last + " "
                    + ((TextView) times.getChildAt(first - 1)).getText());
        }
        return blocks;
    }

    private static String head(TimeTableView table, int day) {
        return ((TextView) ((ViewGroup) table.getChildAt(0)).getChildAt(day)).getText().toString();
    }

    @Test
    public void fourDaysShowTheRoomsMeetingsInTheirSlotsPagedByFourDays() throws Exception {
        Bundle bundle = new Bundle();
        // The page's days are counted from this "today"; roomid selects whose meetings are loaded.
        bundle.putString("today", "2026-12-10 10:00:00");
        bundle.putString("roomid", "R02");
        bundle.putString("roomNumber", "302");
        bundle.putString("roomName", "市人大常委会第二会议室");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetRoomDetailActivity.class).putExtra("Bundle", bundle);
        MeetRoomDetailActivity activity = Robolectric.buildActivity(MeetRoomDetailActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.meet_viewpager);
        final TextView meetName = (TextView) activity.findViewById(R.id.tv_meet_name);
        assertEquals("302", ((TextView) activity.findViewById(R.id.tv_room_number)).getText().toString());

        // the day before to two days after; a meeting over two days is split at midnight
        waitFor(() -> column(table(pager), 2).size() == 1);
        TimeTableView table = table(pager);
        assertEquals("12-09\n周三", head(table, 1));
        assertEquals("12-10\n周四", head(table, 2));
        assertEquals("[]", column(table, 1).toString());
        assertEquals("[主任会议 3-6 09:00]", column(table, 2).toString());
        // The readings show half-hour slots starting at 08:00 (slot 3 is 09:00, slot 13 is 14:00);
        // the training runs from slot 13 to the last slot on the 11th and carries on from slot 1
        // on the 12th.
        assertEquals("[法规审查培训 13-28 14:00]", column(table, 3).toString());
        assertEquals("[法规审查培训 1-8 08:00, 预算工委座谈会 14-18 14:30]", column(table, 4).toString());

        // a tap on a meeting shows its name
        ((ViewGroup) ((ViewGroup) table.getChildAt(1)).getChildAt(2)).getChildAt(0).performClick();
        assertEquals("主任会议", meetName.getText().toString());

        // the next page: the four days from the 13th
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        // Changing the page clears the meeting name shown from the earlier tap.
        assertEquals("", meetName.getText().toString());
        waitFor(() -> column(table(pager), 2).size() == 1);
        // The new page starts on the 13th, so its column 2 is the 14th.
        assertEquals("12-14\n周一", head(table(pager), 2));
        assertEquals("[法制委员会全体会议 3-8 09:00]", column(table(pager), 2).toString());
    }

    @Test
    public void answersForPagesAlreadyGoneAreLeftAlone() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("today", "2026-12-10 10:00:00");
        bundle.putString("roomid", "R02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetRoomDetailActivity.class).putExtra("Bundle", bundle);
        MeetRoomDetailActivity activity = Robolectric.buildActivity(MeetRoomDetailActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.meet_viewpager);
        waitFor(() -> column(table(pager), 2).size() == 1);
        // five pages on and straight back: those pages are gone before their answers come
        pager.setCurrentItem(pager.getCurrentItem() + 5, false);
        pager.setCurrentItem(pager.getCurrentItem() - 5, false);
        // Twenty rounds of idling the main looper and sleeping 50 ms, about one second in all, let
        // the pending background answers come in and their callbacks run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("[主任会议 3-6 09:00]", column(table(pager), 2).toString());
    }
}
