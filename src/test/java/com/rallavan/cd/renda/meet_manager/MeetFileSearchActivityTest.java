/*
 * Checks the file search screen. Typing into the search box makes the screen query the server,
 * show a count line and a result list, and save the text in the user's search history on the
 * server. Empty text or no match hides the list. A result row starts the annotation viewer and
 * passes the file's path and id.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeetFileSearchActivityTest extends ServerTestBase {

    /** the user's latest search text on the server */
    static String lastSearch(String usercode) {
        // Walks the whole history in record order and keeps the last match, so the newest search
        // wins; it returns null if the user has no record.
        String last = null;
        for (Object o : server.records("searchHistory")) {
            JSONObject search = (JSONObject) o;
            if (search.getString("usercode").equals(usercode)) last = search.getString("SERACHFILELD");
        }
        return last;
    }

    @Test
    public void typingListsTheMatchingFilesAndARowOpensTheFile() throws Exception {
        login("jiguan");
        MeetFileSearchActivity activity = Robolectric.buildActivity(MeetFileSearchActivity.class).setup().get();
        final TextView number = (TextView) activity.findViewById(R.id.tv_number);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("工作");
        // The count line shows the reply has arrived; this text matches three files.
        waitFor(() -> number.getText().toString().equals("共3条搜索结果"));

        ListView list = (ListView) activity.findViewById(R.id.meet_listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("机关十二月工作安排", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("文件", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // The viewer gets the file path and id as plain extras, not inside a "Bundle" extra like
        // the other screens.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("meet/files/F3001.pdf", intent.getStringExtra("viewUrl"));
        assertEquals("F3001", intent.getStringExtra("fileId"));
    }

    @Test
    public void anEmptySearchTextOrNoMatchHidesTheList() throws Exception {
        login("shenqing");
        MeetFileSearchActivity activity = Robolectric.buildActivity(MeetFileSearchActivity.class).setup().get();
        EditText search = (EditText) activity.findViewById(R.id.edt_search);
        final ListView list = (ListView) activity.findViewById(R.id.meet_listview);
        search.setText("办法");
        // The search is answered asynchronously, so the list's visibility is awaited before the
        // history record is checked.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("办法", lastSearch("shenqing"));

        // Clearing the text hides both the list and the count line at once, with no wait.
        search.setText("");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_number).getVisibility());
        search.setText("没有这个文件");
        final TextView number = (TextView) activity.findViewById(R.id.tv_number);
        // A search with no match still shows a zero count and is still saved as the latest search,
        // while the list stays hidden.
        waitFor(() -> number.getText().toString().equals("共0条搜索结果"));
        assertEquals("没有这个文件", lastSearch("shenqing"));
        assertEquals(View.GONE, list.getVisibility());
    }
}
