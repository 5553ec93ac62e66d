/*
 * Covers the meeting manager screen and its three fragment tabs: meetings, files and annotations.
 * It also holds helpers other tests use. open starts the screen with no extras. tab idles the main
 * looper so pending fragment transactions commit before a fragment is looked up by tag. started
 * takes the next started intent and checks its target, and pickOnWheel drives the wheel dialog.
 * The tests check paging ten meetings at a time, picking a meeting on the wheel and how an
 * annotation result from the viewer updates the lists. They also check that a logged-out launch
 * asks for login and loads once resumed.
 */
package com.rallavan.cd.renda.meet_manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.MainActivity;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.meet_manager.bean.FileChild;
import com.rallavan.cd.renda.meet_manager.bean.MeetingDocument;
import com.rallavan.cd.renda.meet_manager.fragment.MeetFragment;
import com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity;
import com.rallavan.cd.renda.utils.CodeUtils;
import com.rallavan.cd.renda.view.WheelView;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 会议管理 as 我的 opens it: the 会议/文件/批注 tabs.
 */
public class MeetManagerActivityTest extends ListTestBase {

    /** started the way MyFragment starts it with a token: no extras */
    static MeetManagerActivity open() {
        return Robolectric.buildActivity(MeetManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetManagerActivity.class)).setup().get();
    }

    /** the view of a tab once its fragment is added (the tabs are switched by a transaction) */
    static View tab(MeetManagerActivity activity, String tag) {
        // Tab switches are committed by a fragment transaction, so without idling the looper the
        // lookup can miss a fragment that was just added; null means the tab is not added, which
        // the logged-out test relies on.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** the screen this one started, which must be of that class */
    public static Intent started(Activity activity, Class<?> screen) {
        // Robolectric returns null when nothing was started, so that case ends in
        // NullPointerException rather than an assertion message.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** rolls the wheel of the latest wheel dialog to this item and confirms */
    public static void pickOnWheel(int index) {
        // Uses whatever dialog was shown last, so the wheel dialog must be the most recent one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.whellView);
        // Idling first lets the wheel lay out, so its rows are measured before their height is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls by index times the first row's measured height, so rows are taken as equal in
        // height; e.g. index 1 with 40-pixel rows scrolls to y = 40.
        wheel.scrollTo(0, index * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        // A synthetic ACTION_UP ends the touch so the wheel can settle on the row under the scroll
        // position.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // 200 ms of looper time lets delayed work posted by the wheel run before the pick is
        // confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        dialog.findViewById(R.id.tvDialogConfirme).performClick();
    }

    @Test
    public void theMeetingTabListsMyMeetingsAndOpensEachAsItsKind() throws Exception {
        login("daibiao");
        MeetManagerActivity activity = open();
        // The meeting tab is added without any click.
        View meet = tab(activity, "meet");
        XListView list = (XListView) meet.findViewById(R.id.meet_listview);
        waitForRows(list, 3);
        assertEquals("会议管理", text(meet, R.id.tvTopInfo));
        assertEquals("雅安市第五届人民代表大会第三次会议", text(list, 0, R.id.tv_meet_title));
        assertEquals("代表视察座谈会", text(list, 2, R.id.tv_meet_title));

        // a 人代会 session opens on its session, another meeting opens its details
        list.performItemClick(null, 1, 0);
        // Click positions are one past the row indexes text() uses: position 1 opens row 0, the
        // 人代会 session, and position 2 opens row 1, meeting M1001.
        Intent session = started(activity, RenDaiMeetActivity.class);
        assertEquals("5", session.getBundleExtra("Bundle").getString("MEETSESSION"));
        assertEquals("3", session.getBundleExtra("Bundle").getString("MEETTIMES"));
        list.performItemClick(null, 2, 0);
        assertEquals("M1001", started(activity, MeetDetailActivity.class).getBundleExtra("Bundle").getString("meetId"));

        // The title bar's right button starts the calendar and the search bar starts search
        // history; only the started intents are checked.
        meet.findViewById(R.id.tvRInfo).performClick();
        started(activity, CalendarActivity.class);
        meet.findViewById(R.id.li_search).performClick();
        started(activity, SearchHistoryActivity.class);
    }

    @Test
    public void theMeetingListLoadsTenAtATime() throws Exception {
        login("lidaibiao");
        // Adds twelve meetings for this user only, so that one page of ten cannot show them all.
        List<JSONObject> seeded = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Passing true makes fastjson keep keys in insertion order.
            JSONObject meeting = new JSONObject(true);
            // Copies the fields of the fourth seeded meeting as a template; the id, name, times
            // and members set below replace the copied values.
            meeting.putAll(server.records("meetings").getJSONObject(3));
            meeting.put("MEETID", "M90" + i);
            meeting.put("MEETNAME", "代表小组活动" + i);
            // %02d pads the day to two digits, so i = 3 gives "03" and every date string has the
            // same width.
            meeting.put("CALLDATE", String.format("2026-11-%02d 09:00:00", i));
            meeting.put("ENDDATE", String.format("2026-11-%02d 11:00:00", i));
            JSONObject members = new JSONObject();
            members.put("lidaibiao", "0");
            meeting.put("members", members);
            seeded.add(meeting);
        }
        server.records("meetings").addAll(seeded);
        try {
            MeetManagerActivity activity = open();
            XListView list = (XListView) tab(activity, "meet").findViewById(R.id.meet_listview);
            // The first page stops at ten rows, and number 12, the latest seeded meeting, is on
            // top.
            waitForRows(list, 10);
            assertEquals("代表小组活动12", text(list, 0, R.id.tv_meet_title));
            ((MeetFragment) activity.getSupportFragmentManager().findFragmentByTag("meet")).onLoadMore();
            waitForRows(list, 12);
            // Row 11 being number 1 shows that the second page appends the remaining two, oldest
            // last.
            assertEquals("代表小组活动1", text(list, 11, R.id.tv_meet_title));
        } finally {
            // Removing the seeded meetings in finally leaves the shared records as they were, even
            // when an assertion fails.
            server.records("meetings").removeAll(seeded);
        }
    }

    @Test
    public void theFileTabShowsAMeetingsFilesPicksAnotherOnTheWheelAndMarksAnAnnotatedFile() throws Exception {
        login("daibiao");
        MeetManagerActivity activity = open();
        // Tapping the file tab adds its fragment by transaction, which tab() then commits.
        activity.findViewById(R.id.rbFile).performClick();
        View file = tab(activity, "file");
        ExpandableListView files = (ExpandableListView) file.findViewById(R.id.file_listview);
        // my latest meeting first
        waitFor(() -> files.getExpandableListAdapter().getGroupCount() == 1);
        // The user's latest meeting has one group of documents.
        assertEquals("雅安市第五届人民代表大会第三次会议", text(file, R.id.tv_meet_type));
        assertEquals("大会文件", ((MeetingDocument) files.getExpandableListAdapter().getGroup(0)).getFiletype());

        // The exchange button opens the wheel dialog for choosing a meeting.
        file.findViewById(R.id.meet_exchange).performClick();
        assertEquals("会议类型", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogType)).getText().toString());
        // Index 1 picks the second meeting on the wheel; its files fall into three groups.
        pickOnWheel(1);
        waitFor(() -> files.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("市人大常委会第二十次会议", text(file, R.id.tv_meet_type));
        assertEquals("审议材料", ((MeetingDocument) files.getExpandableListAdapter().getGroup(1)).getFiletype());

        // a file of the tree opens for annotation; coming back with a note marks it annotated
        ExpandableListView row = (ExpandableListView) files.getExpandableListAdapter().getChildView(1, 1, false, null, files);
        // Clicking that inner header, at position 0, starts the annotation viewer for the file.
        row.performItemClick(row.getExpandableListAdapter().getGroupView(0, false, null, row), 0, 0);
        Intent pdf = started(activity, PiZhuScanActivity.class);
        assertEquals("meet/files/F1004.pdf", pdf.getStringExtra("viewUrl"));
        assertEquals("F1004", pdf.getStringExtra("fileId"));
        // Feeds back the result the viewer returns on exit: RESULT_OK with a non-empty note in
        // "content".
        shadowOf(activity).receiveResult(pdf, Activity.RESULT_OK, new Intent().putExtra("content", "请补充绿化指标"));
        // The result updates the file's own entry in the adapter, so the flag changes without a
        // reload.
        assertEquals("1", ((FileChild) files.getExpandableListAdapter().getChild(1, 1)).getFileRefile());
        // The child view is rebuilt, because the view built before the result still shows the old
        // icon.
        row = (ExpandableListView) files.getExpandableListAdapter().getChildView(1, 1, false, null, files);
        ImageView icon = (ImageView) row.getExpandableListAdapter().getGroupView(0, false, null, row).findViewById(R.id.imgLeft);
        assertEquals(R.mipmap.pizhu_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRemarkTabListsMyAnnotatedFilesAndDropsOneLeftWithoutANote() throws Exception {
        login("daibiao");
        MeetManagerActivity activity = open();
        // The annotation tab's fragment is added by transaction, like the file tab's.
        activity.findViewById(R.id.rbRemark).performClick();
        View remark = tab(activity, "remark");
        XListView list = (XListView) remark.findViewById(R.id.remark_listview);
        waitForRows(list, 1);
        assertEquals("我的批注", text(remark, R.id.tvTopInfo));
        assertEquals("关于2026年市级预算调整方案的报告", text(list, 0, R.id.remark_name));

        // Position 1 is again the first row.
        list.performItemClick(null, 1, 0);
        Intent pdf = started(activity, PiZhuScanActivity.class);
        assertEquals("F1002", pdf.getStringExtra("fileId"));
        // An empty note in the result removes the file from the annotation list.
        shadowOf(activity).receiveResult(pdf, Activity.RESULT_OK, new Intent().putExtra("content", ""));
        // The row count reaches zero at once, with no wait, so the removal happens locally.
        assertEquals(0, rows(list).getCount());

        remark.findViewById(R.id.fragment_remark_search_ll).performClick();
        started(activity, SearchRemarkActivity.class);
    }

    @Test
    public void loggedOutATabStillOpens() throws Exception {
        // Nobody is logged in here, yet tapping the file tab still adds its fragment.
        MeetManagerActivity activity = open();
        activity.findViewById(R.id.rbFile).performClick();
        assertNotNull(tab(activity, "file"));
    }

    @Test
    public void loggedOutItAsksForTheLoginAndLoadsOnceLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started through launch from the main screen, so the test can take the intent it builds
        // and replay it into a controller.
        MeetManagerActivity.launch(main, 1);
        ActivityController<MeetManagerActivity> controller = Robolectric.buildActivity(MeetManagerActivity.class,
                started(main, MeetManagerActivity.class)).setup();
        MeetManagerActivity activity = controller.get();
        // Logged out, the meeting tab is not added at all, so tab() gives null.
        assertNull(tab(activity, "meet"));

        Intent intent = started(activity, LoginActivity.class);
        // The screen is paused while login runs, so the later resume is what triggers loading.
        controller.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edt_inputNum)).setText("daibiao");
        ((EditText) login.findViewById(R.id.edt_inputPas)).setText("123456");
        ((EditText) login.findViewById(R.id.edt_inputCode)).setText(CodeUtils.getInstance().getCode());
        login.findViewById(R.id.login_btn_login).performClick();
        // Login finishes itself after a successful reply; the screen starts its load only after
        // that.
        waitFor(login::isFinishing);

        // After login, resuming the same instance adds its tabs and loads the user's three
        // meetings.
        controller.resume();
        XListView list = (XListView) tab(activity, "meet").findViewById(R.id.meet_listview);
        waitForRows(list, 3);
        assertEquals("市人大常委会第二十次会议", text(list, 1, R.id.tv_meet_title));
    }
}
