package com.rallavan.cd.renda.todo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class NotificationDetailActivityTest extends ServerTestBase {

    /** searches the to-dos for the text and opens the first one found */
    private static Intent open(String text) throws Exception {
        ToDoSearchActivity search = Robolectric.buildActivity(ToDoSearchActivity.class).setup().get();
        final ListView list = (ListView) search.findViewById(R.id.meet_listview);
        ((EditText) search.findViewById(R.id.edt_search)).setText(text);
        // The first row is clicked only once exactly one row is listed, so the text must match a
        // single to-do for the current login.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // A null view with position and id 0 is enough to run the list's item-click handler for
        // the first row.
        list.performItemClick(null, 0, 0);
        // Robolectric records the started intent without launching it, and the caller builds the
        // target activity from that intent.
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void aNoticeShowsItsTextAndOpensItsAttachments() throws Exception {
        login("shenhe");
        Intent intent = open("元旦");
        assertEquals(NotificationDetailActivity.class.getName(), intent.getComponent().getClassName());
        final NotificationDetailActivity notice = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        final ListView files = (ListView) notice.findViewById(R.id.fujian_listivew);
        // The header assertions follow the wait for two attachment rows, so they run on a loaded
        // notice.
        waitFor(() -> files.getAdapter().getCount() == 2);
        assertEquals("待办通知", text(notice, R.id.tvTopInfo));
        assertEquals("关于做好2027年元旦春节期间有关工作的通知", text(notice, R.id.notification_detail_title));
        assertEquals("市人大常委会办公室", text(notice, R.id.notification_detail_come));
        assertEquals("2026-12-08 09:00:00", text(notice, R.id.notification_detail_time));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.attach_file_tip).getVisibility());
        assertEquals("关于廉洁过节的提醒", ((TextView) files.getAdapter().getView(1, null, files)
                .findViewById(R.id.tv_meet_name)).getText().toString());

        // Position 1 is the second attachment, and its tap must carry the server path as viewUrl
        // and the fixed text as fileId.
        files.performItemClick(null, 1, 1);
        Intent scan = shadowOf(notice).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("notice/files/N1001_2.pdf", scan.getStringExtra("viewUrl"));
        assertEquals("浏览", scan.getStringExtra("fileId"));
        // The test server's file map must hold an entry under the same path the intent carries.
        assertNotNull(server.files.get("notice/files/N1001_2.pdf"));
    }

    @Test
    public void aNoticeWithoutAttachmentsHidesTheAttachmentPart() throws Exception {
        login("daibiao");
        final NotificationDetailActivity notice = Robolectric.buildActivity(NotificationDetailActivity.class, open("履职")).setup().get();
        // A non-empty title is the sign that the notice has loaded before the content and
        // visibility are checked.
        waitFor(() -> text(notice, R.id.notification_detail_title).length() > 0);
        assertEquals("　　各位代表：请于12月20日前将本年度履职情况通过履职平台报送代表工作委员会。", text(notice, R.id.notification_detail_content));
        assertEquals(View.GONE, notice.findViewById(R.id.attach_file_tip).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.attach_file_view).getVisibility());
    }
}
