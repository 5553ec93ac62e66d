/*
 * Opens meeting detail screens the way the meeting list does, and checks that the tab strip holds
 * one tab for each kind of content a meeting has: files, vote results and participants. The static
 * helpers are shared with other tests. open builds the screen from a bundle and waits for the
 * expected tab count. tabStrip reaches the tab views, and pickInPopup taps a tag in the popup that
 * a second tap on the current tab shows. showFileType combines these to switch the file tab to one
 * document type.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.meet_manager.bean.MeetFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeetDetailActivityTest extends ServerTestBase {

    /** opens a meeting's details the way the meeting list does, and waits until its tabs are there */
    public static MeetDetailActivity open(String meetId, final int tabs) throws Exception {
        // The id is nested in a bundle under the extra "Bundle", the same nesting the start
        // intents checked in these tests use.
        Bundle bundle = new Bundle();
        bundle.putString("meetId", meetId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetDetailActivity.class).putExtra("Bundle", bundle);
        final MeetDetailActivity activity = Robolectric.buildActivity(MeetDetailActivity.class, intent).setup().get();
        // Tabs are added only after the meeting reply, so the wait needs both the tab count and
        // the participant list's view; open("M1004", 1), for example, waits for one tab.
        waitFor(() -> tabStrip(activity).getChildCount() == tabs && activity.findViewById(R.id.join_child_meet) != null);
        return activity;
    }

    static ViewGroup tabStrip(MeetDetailActivity activity) {
        // The tab layout's first child is the strip that holds one view per tab, so getChildAt(i)
        // on the result is tab i.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.activity_main_tabLayout)).getChildAt(0);
    }

    /** taps a tag in the popup the tab opened when it was tapped again */
    static void pickInPopup(String name) {
        // Robolectric tracks the last popup the application showed, so this finds the popup only
        // if the second tab tap has just opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.grideview);
        // Each tag view is built fresh from the adapter and clicked directly, so the tag needs its
        // own click listener; the first tag whose text equals the name is used.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView tag = (TextView) grid.getAdapter().getView(i, null, grid);
            if (tag.getText().toString().equals(name)) {
                tag.performClick();
                return;
            }
        }
        // A name that is not in the grid fails the test with that name, instead of leaving nothing
        // selected.
        throw new AssertionError("no " + name);
    }

    /** the meeting files tab, showing the files of one type */
    public static ExpandableListView showFileType(MeetDetailActivity activity, String type) throws Exception {
        final ExpandableListView files = (ExpandableListView) activity.findViewById(R.id.listview);
        // the files tab loads its own copy of the files: pick a type once it has them
        waitFor(() -> files.getExpandableListAdapter().getGroupCount() > 0);
        // The first tap selects the file tab and the second, on the now-selected tab, opens the
        // type popup; with one tap pickInPopup would find no popup showing.
        tabStrip(activity).getChildAt(0).performClick();
        tabStrip(activity).getChildAt(0).performClick();
        pickInPopup(type);
        // The list reloads after the pick, so the switch counts as done only when the first
        // group's document type equals the one picked.
        waitFor(() -> ((MeetFile) files.getExpandableListAdapter().getGroup(0)).getDoc_type().equals(type));
        return files;
    }

    @Test
    public void detailShowsBannerFilesByTypeVotesAndParticipantsBySubMeeting() throws Exception {
        login("daibiao");
        // M1001 has files, votes and participants, so three tabs.
        final MeetDetailActivity activity = open("M1001", 3);
        assertEquals("市人大常委会第二十次会议", ((TextView) activity.findViewById(R.id.meet_detail_title)).getText().toString());
        assertEquals("2026-12-16 09:00 至 2026-12-17 17:00", ((TextView) activity.findViewById(R.id.meet_detail_time)).getText().toString());

        // 会议文件: the first type, then another one picked from the popup
        final ExpandableListView typeFiles = (ExpandableListView) activity.findViewById(R.id.listview);
        waitFor(() -> typeFiles.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListView files = typeFiles;
        // The file tab comes first, so its list's container is visible before any tap.
        assertEquals(View.VISIBLE, ((View) files.getParent()).getVisibility());
        assertEquals("市人大常委会第二十次会议议程", ((MeetFile) files.getExpandableListAdapter().getGroup(0)).getDoc_title());
        files = showFileType(activity, "审议材料");
        ExpandableListAdapter adapter = files.getExpandableListAdapter();
        // This type has two documents; the first has one attached child file.
        assertEquals(2, adapter.getGroupCount());
        assertEquals("关于2026年市级预算调整方案的报告", ((MeetFile) adapter.getGroup(0)).getDoc_title());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("2026年市级预算调整表", ((MeetFile.ChildFile) adapter.getChild(0, 0)).getFiles_title());

        // 表决结果
        tabStrip(activity).getChildAt(1).performClick();
        final ListView votes = (ListView) activity.findViewById(R.id.vote_listview);
        // All three vote items must be loaded before rows are built from the adapter.
        waitFor(() -> votes.getAdapter().getCount() == 3);
        View vote = votes.getAdapter().getView(0, null, votes);
        assertEquals("关于批准2026年市级预算调整方案的决议", ((TextView) vote.findViewById(R.id.item_vote_title)).getText().toString());
        assertEquals("通过", ((TextView) vote.findViewById(R.id.tv_result)).getText().toString());
        // Row 2 is a rating item: it shows its agreement type, and its result still reads as none
        // yet.
        View rating = votes.getAdapter().getView(2, null, votes);
        assertEquals("满意", ((TextView) rating.findViewById(R.id.tv_agree_type)).getText().toString());
        assertEquals("暂无结果", ((TextView) rating.findViewById(R.id.tv_result)).getText().toString());

        // 参会人员: the first sub-meeting, then the other one picked from the popup
        tabStrip(activity).getChildAt(2).performClick();
        final ListView people = (ListView) activity.findViewById(R.id.join_child_meet);
        // The participant tab fills joinMeetList from its own load; the test polls that field
        // because the list view's count is not awaited here.
        waitFor(() -> !activity.joinMeetList.isEmpty());
        View sub = people.getAdapter().getView(0, null, people);
        assertEquals("全体会议", ((TextView) sub.findViewById(R.id.child_meet_name)).getText().toString());
        // As with the file tab, tapping the selected participant tab again opens a popup, this one
        // listing the sub-meetings.
        tabStrip(activity).getChildAt(2).performClick();
        pickInPopup("分组审议");
        // After the pick, row 0 of the same adapter shows the chosen sub-meeting instead of the
        // plenary one.
        sub = people.getAdapter().getView(0, null, people);
        assertEquals("分组审议", ((TextView) sub.findViewById(R.id.child_meet_name)).getText().toString());
        // Each sub-meeting row nests its own list of roles; the first role row pairs the role
        // label, shown with a " :" suffix, with the person.
        ListView ranks = (ListView) sub.findViewById(R.id.join_people);
        View rank = ranks.getAdapter().getView(0, null, ranks);
        assertEquals("召集人 :", ((TextView) rank.findViewById(R.id.zhiwu)).getText().toString());
        assertEquals("王代表", ((TextView) rank.findViewById(R.id.person)).getText().toString());
    }

    @Test
    public void tabsAreOnlyThereForWhatTheMeetingHas() throws Exception {
        login("jiguan");
        // files but no vote results: 会议文件 and 参会人员
        MeetDetailActivity activity = open("M1003", 2);
        assertEquals("会议文件", ((TextView) tabStrip(activity).getChildAt(0).findViewById(R.id.tab_tv_2)).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.listview).getParent()).getVisibility());
        // neither: 参会人员 only
        activity = open("M1004", 1);
        assertEquals("参会人员", ((TextView) tabStrip(activity).getChildAt(0).findViewById(R.id.tab_tv_1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.join_child_meet).getVisibility());
    }
}
