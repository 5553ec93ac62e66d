/*
 * Drives the roster screen and the personnel-change screen under Robolectric against the server
 * data, then follows each tap into the screen it starts. The first test checks the four position
 * groups and the side menu's expandable copy of them. It checks that a name tapped in either place
 * starts the member detail screen with a "Bundle" extra holding the person id, name and delid, and
 * then builds that detail screen from the captured intent. The second test goes from the change
 * button to the change list, whose rows open articles in the news detail screen.
 */
package com.rallavan.cd.renda.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.utils.BreakViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManagerActivityTest extends ServerTestBase {

    /**
     * Casts without checking, so a view that is not a TextView throws ClassCastException instead
     * of failing an assertion.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Joins the children's texts in child order with bare commas, e.g. two tags showing A and B
     * give "A,B"; a group with no children gives an empty string.
     */
    private static String names(BreakViewGroup group) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.append(i > 0 ? "," : "").append(text(group.getChildAt(i)));
        }
        return names.toString();
    }

    /**
     * getBundleExtra returns null when the "Bundle" extra is absent, so a missing bundle ends in
     * NullPointerException rather than an assertion message.
     */
    private static void assertOpensMember(Intent intent, String userid, String name, String delid) {
        assertEquals(ManagerDetailActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("Bundle");
        assertEquals(userid, bundle.getString("personId"));
        assertEquals(name, bundle.getString("personName"));
        assertEquals(delid, bundle.getString("delid"));
    }

    @Test
    public void theRosterListsTheMembersByPositionAndANameOpensTheMembersPage() throws Exception {
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        final BreakViewGroup directors = (BreakViewGroup) activity.findViewById(R.id.taglistview1);
        // The test waits only until the first group has its one child, then reads all four groups
        // at once, so it relies on the groups being filled by then.
        waitFor(() -> directors.getChildCount() == 1);
        assertEquals("雅安市第五届人民代表大会常务委员会组成人员", text(activity.findViewById(R.id.title)));
        assertEquals("李明华", names(directors));
        assertEquals("张秀英,刘志强", names((BreakViewGroup) activity.findViewById(R.id.taglistview2)));
        assertEquals("杨丽", names((BreakViewGroup) activity.findViewById(R.id.taglistview3)));
        assertEquals("赵国庆,黄晓燕,陈代表", names((BreakViewGroup) activity.findViewById(R.id.taglistview4)));

        // the side menu lists the same groups; a name there opens the member too
        activity.findViewById(R.id.tvRInfo).performClick();
        ExpandableListView menu = (ExpandableListView) activity.findViewById(R.id.expandle_list);
        // Group index 1 is the second position; its header shows the member count in brackets, and
        // that count matches the two names in taglistview2.
        assertEquals(4, menu.getExpandableListAdapter().getGroupCount());
        assertEquals("副主任(2)", ((TextView) menu.getExpandableListAdapter().getGroupView(1, true, null, menu)
                .findViewById(R.id.tvBigName)).getText().toString());
        // getChildView builds a fresh row for group 3, child 2, and clicks that row directly, so
        // the row must carry its own click listener; the ExpandableListView's child-click path is
        // not used.
        menu.getExpandableListAdapter().getChildView(3, 2, false, null, menu).performClick();
        assertOpensMember(shadowOf(activity).getNextStartedActivity(), "CW07", "陈代表", "D002");

        directors.getChildAt(0).performClick();
        // getNextStartedActivity removes intents from Robolectric's queue one at a time, and the
        // side-menu intent was taken above, so this is the tag click's intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertOpensMember(intent, "CW01", "李明华", "D003");

        // the member's page: their profile and duty records
        ManagerDetailActivity member = Robolectric.buildActivity(ManagerDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) member.findViewById(R.id.personName);
        final RecyclerView records = (RecyclerView) member.findViewById(R.id.manager_detail_recyclerview);
        // Profile text and duty records arrive separately, so the wait needs both before any field
        // is read.
        waitFor(() -> name.length() > 0 && records.getAdapter().getItemCount() > 0);
        assertEquals("李明华", name.getText().toString());
        // tvTopInfo is the title bar, and it repeats the member's name.
        assertEquals("李明华", text(member.findViewById(R.id.tvTopInfo)));
        assertEquals("中国共产党", text(member.findViewById(R.id.person_partisanName)));
        assertEquals("雨城区人民医院", text(member.findViewById(R.id.person_schoolrecordName)));
    }

    @Test
    public void personnelChangesListTheirArticlesAndOneOpens() throws Exception {
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        // The change button loads nothing itself; it starts the change list and passes the column
        // code "zcrybd" inside the "Bundle" extra.
        activity.findViewById(R.id.tvRInfo2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComponentChangeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("zcrybd", intent.getBundleExtra("Bundle").getString("columncode"));

        ComponentChangeActivity changes = Robolectric.buildActivity(ComponentChangeActivity.class, intent).setup().get();
        final ListView list = (ListView) changes.findViewById(R.id.changeListview);
        // Header or footer views make the list wrap its adapter, so counts and rows are read from
        // the wrapped adapter, whose index 0 is the first data row.
        final HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        waitMoving(() -> adapter.getWrappedAdapter().getCount() == 3);
        assertEquals("组成人员变动", text(changes.findViewById(R.id.tvTopInfo)));
        View row = adapter.getWrappedAdapter().getView(0, null, list);
        assertEquals("市人大常委会组成人员变动情况（2018年5月）", text(row.findViewById(R.id.tv_title)));
        assertEquals("05.28", text(row.findViewById(R.id.tv_time)));
        // This is a list position, not a wrapped-adapter index like the one getView used above;
        // the test expects this click to open the article whose URL ends in artid=A062.
        list.performItemClick(null, 1, 1);
        Intent article = shadowOf(changes).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The news screen gets the article by URL, with type "1" beside it in the bundle.
        assertEquals("1", article.getBundleExtra("Bundle").getString("type"));
        assertTrue(article.getBundleExtra("Bundle").getString("url").endsWith("article.html?artid=A062"));
    }
}
