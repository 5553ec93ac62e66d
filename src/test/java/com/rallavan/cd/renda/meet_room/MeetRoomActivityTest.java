/*
 * Opens the meeting-room list without logging in and checks the second room's number, name and
 * description. It then starts the range picker, feeds back December 2026 as the picked range, and
 * waits until every room's meeting count reflects that range and both date labels show it.
 * Finally, a click on the second room starts MeetRoomDetailActivity with the room's id, number,
 * name and the current time in a bundle.
 */
package com.rallavan.cd.renda.meet_room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.hotel_calendar.MonthTimeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeetRoomActivityTest extends ServerTestBase {

    /** the rooms' meeting counts as the list shows them */
    private static String counts(ListView list) {
        // Concatenates each row's tvMeetTimes text in list order, so four rooms read for example
        // as "(2)(4)(1)(0)".
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            counts.append(text(list.getAdapter().getView(i, null, list), R.id.tvMeetTimes));
        }
        return counts.toString();
    }

    @Test
    public void roomsShowTheirUseInAChosenRangeAndARoomOpensItsSchedule() throws Exception {
        MeetRoomActivity activity = Robolectric.buildActivity(MeetRoomActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.meet_room_listveiw);
        // The rooms load asynchronously; the test expects exactly four.
        waitFor(() -> list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("302", text(row, R.id.tv_meet_room_number));
        assertEquals("市人大常委会第二会议室", text(row, R.id.tvMeetRoomName));
        assertEquals("可容纳30人，配有视频会议系统", text(row, R.id.tvMeetContent));

        // December 2026 picked in the range picker: the meetings each room holds in it
        activity.findViewById(R.id.rl_choose_time).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthTimeActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is six int extras, the start and end year, month and day.
        Intent range = new Intent().putExtra("start_year", 2026).putExtra("start_month", 12).putExtra("start_day", 1)
                .putExtra("end_year", 2026).putExtra("end_month", 12).putExtra("end_day", 31);
        // Delivering the result to the pick intent runs the activity's result handling, which
        // reloads the counts for the range.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, range);
        waitFor(() -> counts(list).equals("(2)(4)(1)(0)"));
        assertEquals("2026年12月1日~", text(activity.getWindow().getDecorView(), R.id.tv_start_time));
        assertEquals("2026年12月31日", text(activity.getWindow().getDecorView(), R.id.tv_end_time));

        // No view is needed for the click; position 1 and id 1 select the second room, R02.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetRoomDetailActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("Bundle");
        assertEquals("R02", bundle.getString("roomid"));
        assertEquals("302", bundle.getString("roomNumber"));
        assertEquals("市人大常委会第二会议室", bundle.getString("roomName"));
        // "today" is a 19-character timestamp, the length of a string such as "2026-12-10
        // 10:00:00".
        assertEquals(19, bundle.getString("today").length());
    }
}
