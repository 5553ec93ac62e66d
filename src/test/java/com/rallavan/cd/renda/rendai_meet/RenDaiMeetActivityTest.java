/*
 * Checks the session agenda screen and its file list against the test server, for several
 * logged-in users. The helpers open the activity with an optional bundle and reach the agenda
 * adapter behind the list's header wrapper. They render rows afresh and reduce the agenda to a
 * comma-joined id string, which the tests wait on to know which agenda is shown. The tests cover
 * day stepping, session switching through a wheel dialog, and picking another deputy in the side
 * menu, which depends on the user's powers. They also cover asking leave, setting a reminder, and
 * opening the session's files.
 */
package com.rallavan.cd.renda.rendai_meet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.rendai_meet.adapter.RendaiMeetAdapter;
import com.rallavan.cd.renda.rendai_meet.bean.RenDaiMeet;
import com.rallavan.cd.renda.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RenDaiMeetActivityTest extends ServerTestBase {

    /**
     * Starts the agenda activity. A non-null bundle is attached under the extra name "Bundle", and
     * a null one means the screen picks its session by itself.
     */
    static RenDaiMeetActivity open(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenDaiMeetActivity.class);
        if (bundle != null) intent.putExtra("Bundle", bundle);
        return Robolectric.buildActivity(RenDaiMeetActivity.class, intent).setup().get();
    }

    /**
     * The list wraps its adapter in a `HeaderViewListAdapter` because it has header or footer
     * views. Unwrapping gives agenda positions that start at 0 without the header offset.
     */
    static RendaiMeetAdapter agenda(RenDaiMeetActivity activity) {
        return (RendaiMeetAdapter) ((HeaderViewListAdapter) activity.mListview.getAdapter()).getWrappedAdapter();
    }

    /** the agenda ids listed, joined */
    static String ids(RenDaiMeetActivity activity) {
        // Ids are joined in list order, so "AG301,AG302,AG304" matches only that exact set in that
        // exact order. An empty agenda gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < agenda(activity).getCount(); i++) {
            ids.append(ids.length() > 0 ? "," : "").append(((RenDaiMeet) agenda(activity).getItem(i)).getAgendaid());
        }
        return ids.toString();
    }

    /**
     * Passing a null convert view makes the adapter inflate and bind a new row. The row therefore
     * reflects the item's current state, and a row taken earlier has to be fetched again after a
     * change.
     */
    static View row(RenDaiMeetActivity activity, int position) {
        return agenda(activity).getView(position, null, activity.mListview);
    }

    @Test
    public void aDeputySeesTheSessionAgendaDayByDay() throws Exception {
        login("daibiao");
        final RenDaiMeetActivity activity = open(null);
        // A deputy's agenda for the first day lists three items. Another user sees a different
        // third item, so the agenda depends on who is logged in.
        waitMoving(() -> ids(activity).equals("AG301,AG302,AG304"));
        assertEquals("王代表", activity.delideName.getText().toString());
        assertEquals("名山区代表团", activity.tvDelegationname.getText().toString());
        assertEquals("蒙顶山大酒店306室", activity.tvDelegationhotel.getText().toString());
        assertEquals("雅安市第5届人民代表大会第3次会议", activity.tvMeetName.getText().toString());
        assertEquals("2027-01-10", activity.tvTime.getText().toString());

        View first = row(activity, 0);
        assertEquals("08:30-09:00", text(first, R.id.tv_agenda_time));
        assertEquals("大会预备会议", text(first, R.id.tv_agenda_title));
        assertEquals("座位：5排08座", text(first, R.id.tv_seat));
        // The detail block of a row starts hidden. Tapping the fold control changes the item's
        // state, and the row is rebuilt afterwards to see the block shown.
        assertEquals(View.GONE, first.findViewById(R.id.li_detail).getVisibility());
        first.findViewById(R.id.tv_fold).performClick();
        first = row(activity, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.li_detail).getVisibility());
        assertEquals("乘车：2号车（川T·B2002）08:00 蒙顶山大酒店出发", text(first, R.id.tv_vehicle));
        assertEquals("联系人：周秘书长  13800000007", text(first, R.id.tv_linkman));
        // The third item has no seat assigned, so its seat line is hidden rather than shown empty.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.tv_seat).getVisibility());

        // the arrows step through the session's days
        activity.imgTimeRight.performClick();
        waitMoving(() -> ids(activity).equals("AG311,AG312"));
        assertEquals("2027-01-11", activity.tvTime.getText().toString());
        activity.imgTimeLeft.performClick();
        waitMoving(() -> ids(activity).equals("AG301,AG302,AG304"));
        assertEquals("2027-01-10", activity.tvTime.getText().toString());
    }

    @Test
    public void theWheelSwitchesTheSession() throws Exception {
        login("renda");
        final RenDaiMeetActivity activity = open(null);
        waitMoving(() -> ids(activity).equals("AG301,AG302,AG303"));
        activity.tvMeetName.performClick();
        // Tapping the meeting name opens a dialog holding a wheel of sessions.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("会议选择", ((TextView) dialog.findViewById(R.id.tvDialogType)).getText().toString());

        // roll the wheel one session on and let go
        WheelView wheel = (WheelView) dialog.findViewById(R.id.whellView);
        // Running the main looper first lets the wheel lay out its items. Without it the first
        // item's height would still be zero and the scroll below would not move.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling by exactly one item's height moves the wheel one session along.
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        long now = SystemClock.uptimeMillis();
        // A lone `ACTION_UP` ends the gesture so the wheel settles on the item at its scroll
        // position. Idling 200 ms lets that settling run before the confirm button reads the
        // selection.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        dialog.findViewById(R.id.tvDialogConfirme).performClick();

        // Confirming loads the chosen earlier session, whose agenda holds a single item.
        waitMoving(() -> ids(activity).equals("AG201"));
        assertEquals("雅安市第5届人民代表大会第2次会议", activity.tvMeetName.getText().toString());
        assertEquals("2026-01-08", activity.tvTime.getText().toString());

        // a deputy picked in the side menu gets his own session's agenda, asked with its 届/次
        activity.findViewById(R.id.tvRInfo).performClick();
        final ExpandableListView deputies = (ExpandableListView) activity.findViewById(R.id.expandle_list);
        waitFor(() -> deputies.getExpandableListAdapter().getGroupCount() > 0);
        // Child 1 of the first group in the side menu. Picking that deputy reloads the screen with
        // that deputy's name and his own session's agenda.
        View li = deputies.getExpandableListAdapter().getChildView(0, 1, false, null, deputies);
        assertEquals("李明华", text(li, R.id.tvPersonName));
        li.performClick();
        waitMoving(() -> "李明华".equals(activity.delideName.getText().toString()) && ids(activity).equals("AG301,AG302,AG303"));
        assertEquals("雅安市第5届人民代表大会第3次会议", activity.tvMeetName.getText().toString());
    }

    @Test
    public void staffWithoutDelegationPowerGetTheAgendaWithoutAnError() throws Exception {
        login("zhuren");
        final RenDaiMeetActivity activity = open(null);
        // A staff user without delegation power still gets agenda items. No toast at all shows
        // that no error message was raised.
        waitMoving(() -> agenda(activity).getCount() > 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedFromASessionMeetingItShowsThatSession() throws Exception {
        login("daibiao");
        Bundle bundle = new Bundle();
        // The session number and meeting number passed in the bundle override the latest session,
        // so the screen opens on the earlier session's single item.
        bundle.putString("MEETSESSION", "5");
        bundle.putString("MEETTIMES", "2");
        final RenDaiMeetActivity activity = open(bundle);
        waitMoving(() -> ids(activity).equals("AG201"));
        assertEquals("雅安市第5届人民代表大会第2次会议", activity.tvMeetName.getText().toString());
    }

    /** the first view of that class under the root */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the record stored by the test server in the named collection whose agenda id
     * matches. The tests use it to check what an action actually saved.
     */
    static JSONObject record(String records, String agendaid) {
        return server.find(records, "agendaid", agendaid);
    }

    @Test
    public void anItemTakesALeaveWithAReasonAndAReminder() throws Exception {
        login("daibiao");
        final RenDaiMeetActivity activity = open(null);
        waitMoving(() -> ids(activity).equals("AG301,AG302,AG304"));

        // no reason: refused
        row(activity, 2).findViewById(R.id.tv_ask_leave).performClick();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "请填写请假事由".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((RenDaiMeet) agenda(activity).getItem(2)).getLeavestates());

        row(activity, 2).findViewById(R.id.tv_ask_leave).performClick();
        leave = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a reason entered, the leave goes through. The item's state becomes "1", the state
        // label replaces the ask-leave button, and the server stores the leaver's name and the
        // reason.
        find(leave.getWindow().getDecorView(), EditText.class).setText("参加省里的培训");
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1".equals(((RenDaiMeet) agenda(activity).getItem(2)).getLeavestates()));
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.tv_leave_state).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.tv_ask_leave).getVisibility());
        assertEquals("王代表", record("agendaLeaves", "AG304").getString("leavername"));
        assertEquals("参加省里的培训", record("agendaLeaves", "AG304").getString("leavereason"));

        // a reminder half an hour before
        row(activity, 1).findViewById(R.id.tv_remind).performClick();
        AlertDialog remind = (AlertDialog) ShadowDialog.getLatestDialog();
        // The remind dialog offers a list of lead times, and entry 1 is chosen. The resulting time
        // is stored on the item and shown in the row with its label prefix.
        remind.getListView().performItemClick(null, 1, 1);
        waitFor(() -> "2027-01-10 08:30:00".equals(((RenDaiMeet) agenda(activity).getItem(1)).getRemindtime()));
        assertEquals("提醒时间：2027-01-10 08:30:00", text(row(activity, 1), R.id.tv_remind_time));

        // the list as the server now gives it
        activity.onRefresh();
        waitMoving(() -> ids(activity).equals("AG301,AG302,AG304")
                && "1".equals(((RenDaiMeet) agenda(activity).getItem(2)).getLeavestates())
                && "2027-01-10 08:30:00".equals(((RenDaiMeet) agenda(activity).getItem(1)).getRemindtime()));
    }

    @Test
    public void staffPickAnotherDeputyInTheSideMenuAndADeputyWithoutStaffPowerMayNot() throws Exception {
        login("daibiao");
        final RenDaiMeetActivity activity = open(null);
        waitMoving(() -> ids(activity).equals("AG301,AG302,AG304"));
        activity.findViewById(R.id.tvRInfo).performClick();
        final ExpandableListView deputies = (ExpandableListView) activity.findViewById(R.id.expandle_list);
        waitFor(() -> deputies.getExpandableListAdapter().getGroupCount() > 0);
        // The meeting title sits in the side menu's layout next to the list, so it is looked up
        // from the list's parent.
        assertEquals("第五届人民代表大会代表名单", ((TextView) ((View) deputies.getParent()).findViewById(R.id.tv_meetName)).getText().toString());
        View chen = deputies.getExpandableListAdapter().getChildView(0, 0, false, null, deputies);
        assertEquals("陈代表", text(chen, R.id.tvPersonName));
        // Picking the first deputy of the first group swaps in that deputy's delegation, seat and
        // agenda, which has a different third item.
        chen.performClick();
        waitMoving(() -> "陈代表".equals(activity.delideName.getText().toString()) && ids(activity).equals("AG301,AG302,AG303"));
        assertEquals("雨城区代表团", activity.tvDelegationname.getText().toString());
        assertEquals("座位：3排12座", text(row(activity, 0), R.id.tv_seat));

        // Logging in as another deputy lacking staff power and opening a new screen. Tapping the
        // side-menu icon then only shows a no-permission toast.
        login("lidaibiao");
        final RenDaiMeetActivity own = open(null);
        waitMoving(() -> ids(own).equals("AG301,AG302,AG303"));
        own.findViewById(R.id.tvRInfo).performClick();
        assertEquals("无操作权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFileIconListsTheSessionsFiles() throws Exception {
        login("daibiao");
        final RenDaiMeetActivity activity = open(null);
        waitMoving(() -> agenda(activity).getCount() > 0);
        activity.findViewById(R.id.rendai_file).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDaiFileActivity.class.getName(), intent.getComponent().getClassName());
        // The file icon passes the shown session's numbers under "jie" and "ci", here session 5
        // and meeting 3.
        assertEquals("5", intent.getBundleExtra("Bundle").getString("jie"));
        assertEquals("3", intent.getBundleExtra("Bundle").getString("ci"));

        // The file activity is built from the very intent the agenda screen started, so it
        // receives exactly what the agenda screen sent.
        RenDaiFileActivity files = Robolectric.buildActivity(RenDaiFileActivity.class, intent).setup().get();
        final ListView list = (ListView) files.findViewById(R.id.file_listview);
        final HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The file list is also wrapped for its header, so the file count is read from the wrapped
        // adapter.
        waitMoving(() -> adapter.getWrappedAdapter().getCount() == 5);
        assertEquals("文件材料", ((TextView) files.findViewById(R.id.tvTopInfo)).getText().toString());
        assertEquals("政府工作报告", text(adapter.getWrappedAdapter().getView(1, null, list), R.id.tv_meet_name));
        // Tapping a file opens the scan activity with the file's relative path under "viewUrl".
        // The extra named "fileId" carries the fixed text asserted below.
        list.performItemClick(null, 2, 2);
        Intent scan = shadowOf(files).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("meet/files/F2001.pdf", scan.getStringExtra("viewUrl"));
        assertEquals("浏览", scan.getStringExtra("fileId"));
    }
}
