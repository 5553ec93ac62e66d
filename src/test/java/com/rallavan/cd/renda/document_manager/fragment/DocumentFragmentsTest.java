package com.rallavan.cd.renda.document_manager.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.daimajia.swipe.SwipeLayout;
import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.collect.fragment.DocumentFileFragment;
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;

import static com.rallavan.cd.renda.document_manager.mode.GetMyOfficialTotalModeTest.unread;
import static com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragmentTest.collection;
import static com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragmentTest.swipeOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two tabs of 公文管理 (DocumentManagerActivity, which joins the build with the launcher):
 * 办件 (documents to handle) and 阅件 (documents to read).
 */
public class DocumentFragmentsTest extends ListTestBase {

    /**
     * Both tabs and the favourites fragment use the same list id, read_listview.
     */
    static XListView list(android.support.v4.app.Fragment fragment) {
        return (XListView) fragment.getView().findViewById(R.id.read_listview);
    }

    /**
     * row is a data index: row 0 is the first document, which a click reaches at position 1.
     */
    private static DocumentManager document(XListView list, int row) {
        return (DocumentManager) rows(list).getItem(row);
    }

    private static String opened(android.support.v4.app.Fragment fragment) {
        // Each call consumes the next started intent, so a second call sees the following one.
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // Returns null when nothing was started, so callers can poll it inside waitFor. Any other
        // started activity fails the class check.
        if (intent == null) return null;
        assertEquals(ScannDocumentActivity.class.getName(), intent.getComponent().getClassName());
        return ((DocumentManager) intent.getBundleExtra("Bundle").getSerializable("document")).getDocid();
    }

    /**
     * Reads one user's server-side read flag for one document. "1" means read, the same value as a
     * row's viewstatus.
     */
    private static String reader(String docid, String usercode) {
        return server.find("documents", "docid", docid).getJSONObject("readers").getString(usercode);
    }

    @Test
    public void documentsToHandleAndToReadAreListedAndOpeningAnUnreadOneMarksItRead() throws Exception {
        login("jiguan");
        BanJianFragment toHandle = host(new BanJianFragment());
        XListView list = list(toHandle);
        waitForRows(list, 3);
        assertEquals("关于做好2027年元旦春节期间有关工作的通知", text(list, 0, R.id.group_file_name));
        assertEquals("2026-12-20 09:00", text(list, 0, R.id.tv_time));
        assertEquals("待处理", text(list, 0, R.id.state));
        // The first 办件 is unread and has attachments. The second has none.
        assertEquals(View.VISIBLE, rows(list).getView(0, null, list).findViewById(R.id.read_state).getVisibility());
        assertEquals(View.VISIBLE, rows(list).getView(0, null, list).findViewById(R.id.iv_attach_file).getVisibility());
        assertEquals("待完结", text(list, 1, R.id.state));
        assertEquals(View.GONE, rows(list).getView(1, null, list).findViewById(R.id.iv_attach_file).getVisibility());
        assertEquals("已完结", text(list, 2, R.id.state));
        list.performItemClick(null, 1, 0);
        // A 办件 opens at once, without waiting on the server.
        assertEquals("G1001", opened(toHandle));

        ReadFragment toRead = host(new ReadFragment());
        list = list(toRead);
        waitForRows(list, 3);
        assertEquals("市人大常委会2027年立法计划", text(list, 0, R.id.group_file_name));
        assertEquals(View.VISIBLE, rows(list).getView(0, null, list).findViewById(R.id.read_state).getVisibility());
        assertEquals(View.GONE, rows(list).getView(2, null, list).findViewById(R.id.read_state).getVisibility());

        // Opening an unread 阅件 waits for the server, so the intent is polled instead of checked
        // once.
        list.performItemClick(null, 1, 0);
        waitFor(() -> "G2001".equals(opened(toRead)));
        assertEquals("1", reader("G2001", "jiguan"));
        // The row's own viewstatus also becomes "1", so its unread marker is hidden without a
        // reload by the test.
        assertEquals("1", document(list, 0).getViewstatus());
        assertEquals(View.GONE, rows(list).getView(0, null, list).findViewById(R.id.read_state).getVisibility());
    }

    @Test
    public void anUnreadDocumentBecomesReadOnlyOnce() throws Exception {
        login("zhuren");
        // the unread 阅件 G2001 and G2003; the unread 办件 G1001 is not counted
        assertEquals(2, unread());
        ReadFragment toRead = host(new ReadFragment());
        XListView list = list(toRead);
        waitForRows(list, 3);
        assertEquals("0", document(list, 0).getViewstatus());

        // unread: opened once the server has marked it read
        list.performItemClick(null, 1, 0);
        // Nothing may start before the server answers. An intent here would mean the document
        // opened before it was marked.
        assertNull(opened(toRead));
        waitFor(() -> "G2001".equals(opened(toRead)));
        assertEquals(1, unread());

        // read: opened at once, nothing more is marked
        list.performItemClick(null, 1, 0);
        assertEquals("G2001", opened(toRead));
        assertEquals(1, unread());

        // the last unread 阅件 read: the badge is gone
        list.performItemClick(null, 3, 0);
        waitFor(() -> "G2003".equals(opened(toRead)));
        assertEquals(0, unread());
    }

    @Test
    public void aDocumentIsCollectedAndUncollectedFromItsRow() throws Exception {
        login("jiguan");
        BanJianFragment toHandle = host(new BanJianFragment());
        XListView list = list(toHandle);
        waitForRows(list, 3);
        assertEquals("G1003", document(list, 2).getDocid());
        // iv_collect is the collected marker, and G1003 starts uncollected.
        assertEquals(View.GONE, rows(list).getView(2, null, list).findViewById(R.id.iv_collect).getVisibility());

        // Child views count from the header, so child 3 holds row 2 as long as the list is not
        // scrolled.
        swipeOpen((SwipeLayout) list.getChildAt(3).findViewById(R.id.group_swipe));
        // The swipe button keeps the id btn_delete, but its text follows the collected state.
        Button button = (Button) list.getChildAt(3).findViewById(R.id.btn_delete);
        assertEquals("收藏", button.getText().toString());
        button.performClick();
        // Collecting runs asynchronously. The row's isco becomes "1" only after the server
        // answers.
        waitFor(() -> "1".equals(document(list, 2).getIsco()));
        // The collection is stored with tabletype 02 and the document's PDF path.
        assertEquals("02", collection("jiguan", "G1003").getString("tabletype"));
        assertEquals("office/docs/G1003.pdf", collection("jiguan", "G1003").getString("url"));
        assertEquals(View.VISIBLE, rows(list).getView(2, null, list).findViewById(R.id.iv_collect).getVisibility());

        // it shows among the favourites
        XListView favourites = (XListView) host(new DocumentFileFragment()).getView().findViewById(R.id.read_listview);
        waitForRows(favourites, 1);
        assertEquals("关于开展机关作风建设专项检查的通知", text(favourites, 0, R.id.group_file_name));

        // The row is looked up again because the list may have rebuilt its child views after the
        // change.
        swipeOpen((SwipeLayout) list.getChildAt(3).findViewById(R.id.group_swipe));
        button = (Button) list.getChildAt(3).findViewById(R.id.btn_delete);
        assertEquals("取消收藏", button.getText().toString());
        button.performClick();
        waitFor(() -> "0".equals(document(list, 2).getIsco()));
        assertNull(collection("jiguan", "G1003"));
        // Another user's collection stays, so uncollecting is limited to this user and this
        // document.
        assertNotNull(collection("zhuren", "G1002"));
    }
}
