/*
 * Drives the search-history screen against the test server after logging in as daibiao. It waits
 * for the two recent-search tags and taps the second one. It then checks that the search box takes
 * the tag's text, that the count label reads two results, that the meeting list is hidden and that
 * the first file row opens PiZhuScanActivity with the file's path. Typing a new query then fills
 * the meeting list, and clicking the session meeting starts RenDaiMeetActivity with its session
 * and sitting numbers in a bundle.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity;
import com.rallavan.cd.renda.tag.TagListView;
import com.rallavan.cd.renda.tag.TagView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchHistoryActivityTest extends ServerTestBase {

    /**
     * Builds a fresh row for the given position by calling getView with a null convertView, then
     * reads its tv_name text; this list has no header row, so position 0 is the first result.
     */
    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void aRecentSearchTagSearchesMeetingsAndFilesAndASessionMeetingOpensItsAgenda() throws Exception {
        login("daibiao");
        SearchHistoryActivity activity = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        final TagListView tags = (TagListView) activity.findViewById(R.id.tagview);
        final TextView number = (TextView) activity.findViewById(R.id.tv_number);
        final ListView meetings = (ListView) activity.findViewById(R.id.meet_listview);
        final ListView files = (ListView) activity.findViewById(R.id.file_listview);
        // The tags come from an asynchronous load, so the test polls until both recent searches
        // have been added as children.
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("绿化条例", ((TagView) tags.getChildAt(0)).getText().toString());
        TagView budget = (TagView) tags.getChildAt(1);
        assertEquals("预算", budget.getText().toString());

        // a tag searches its text: no meeting, two files
        budget.performClick();
        // Clicking a tag copies its text into the search box, and that is what starts the search.
        assertEquals("预算", ((EditText) activity.findViewById(R.id.edt_search)).getText().toString());
        waitFor(() -> number.getText().toString().equals("共2条搜索结果"));
        // With no matching meeting the meeting list is hidden (GONE), while the file list carries
        // the two results.
        assertEquals(View.GONE, meetings.getVisibility());
        assertEquals("关于2026年市级预算调整方案的报告", title(files, 0));
        // The click passes a freshly inflated row, position 0 and id 0; the listener's outcome is
        // read from the intent it starts.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("meet/files/F1002.pdf", scan.getStringExtra("viewUrl"));

        // the session of the people's congress opens its agenda
        ((EditText) activity.findViewById(R.id.edt_search)).setText("人民代表大会");
        // Setting the text alone starts a new search, so the test waits for the meeting list to
        // become visible again with exactly one row.
        waitFor(() -> meetings.getVisibility() == View.VISIBLE && meetings.getAdapter().getCount() == 1);
        assertEquals("雅安市第五届人民代表大会第三次会议", title(meetings, 0));
        meetings.performItemClick(meetings.getAdapter().getView(0, null, meetings), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDaiMeetActivity.class.getName(), intent.getComponent().getClassName());
        // The meeting's numbers travel as strings inside a Bundle extra named "Bundle"; "5" and
        // "3" match the fifth session and third sitting in the meeting's name.
        Bundle bundle = intent.getBundleExtra("Bundle");
        assertEquals("5", bundle.getString("MEETSESSION"));
        assertEquals("3", bundle.getString("MEETTIMES"));
    }
}
