/*
 * Runs the meeting-and-file search and the recent-search list through their modes as user zhuren,
 * capturing each raw JSON answer from the callback. The test starts with no recent searches,
 * searches once to check the meeting and file results, then searches twice more and reads the
 * recent-search list to check which texts were kept and in what order.
 */
package com.rallavan.cd.renda.meet_manager.mode;

import com.rallavan.cd.renda.ServerTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * Searching meetings and files with the recent searches as tags, as SearchHistoryActivity does it
 * (that screen joins the build with rendai_meet's RenDaiMeetActivity, which it opens).
 */
public class SmeetFileModeTest extends ServerTestBase {

    /**
     * Returns only the body object of the answer; the constructor gets the search text plus the
     * fixed "1" argument.
     */
    private static JSONObject search(String text) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        SmeetFileMode mode = new SmeetFileMode(RuntimeEnvironment.getApplication(), text, "1");
        mode.setsMeetFileBack(answer::set);
        mode.loadData(false);
        waitFor(() -> answer.get() != null);
        return new JSONObject(answer.get()).getJSONObject("body");
    }

    /**
     * Reads the recent searches from body.historylist.
     */
    private static JSONArray tags() throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        SearchTagMode mode = new SearchTagMode(RuntimeEnvironment.getApplication());
        mode.setSearchTagBack(answer::set);
        mode.loadData(false);
        waitFor(() -> answer.get() != null);
        return new JSONObject(answer.get()).getJSONObject("body").getJSONArray("historylist");
    }

    @Test
    public void searchFindsMyMeetingsAndTheirFilesAndBecomesARecentSearch() throws Exception {
        login("zhuren");
        // Before any search this user has no recent searches.
        assertEquals(0, tags().length());
        JSONObject found = search("会议");
        JSONArray meetings = found.getJSONArray("meetinfo");
        // The one query matches two meetings and, below, one file; fields are read by the server's
        // upper-case keys.
        assertEquals(2, meetings.length());
        assertEquals("雅安市第五届人民代表大会第三次会议", meetings.getJSONObject(0).getString("MEETNAME"));
        assertEquals("PC_MTP", meetings.getJSONObject(0).getString("MEETTYPE"));
        assertEquals("5", meetings.getJSONObject(0).getString("MEETSESSION"));
        assertEquals("M1001", meetings.getJSONObject(1).getString("MEETID"));
        JSONArray files = found.getJSONArray("fileinfo");
        assertEquals(1, files.length());
        assertEquals("F1001", files.getJSONObject(0).getString("FILEDIRECTORYID"));
        assertEquals("meet/files/F1001.pdf", files.getJSONObject(0).getString("FILEPATHWORD"));

        // typed on: the longer text replaces what was typed on the way; another search comes first
        search("会议议程");
        search("车");
        // Of the three searches, "会议" is a prefix of "会议议程" and is dropped, leaving two tags, the
        // newest ("车") first.
        JSONArray tags = tags();
        assertEquals(2, tags.length());
        assertEquals("车", tags.getJSONObject(0).getString("SERACHFILELD"));
        assertEquals("会议议程", tags.getJSONObject(1).getString("SERACHFILELD"));
    }
}
