/*
 * Checks the two fragments that MyCollect2Activity pages between, hosting each one directly
 * instead of through the activity. Both inflate a list under the same id, read_listview, so a
 * single helper reaches either of them. The tests cover three things: opening a row, the
 * vote-result dialog behind a meeting file's vote icon, and removing a favourite by swiping its
 * row. After removal, the tests check the list, the toast, the server's record and a fresh load.
 */
package com.rallavan.cd.renda.collect.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragmentTest.collection;
import static com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragmentTest.swipeOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two tabs of 我的收藏 (MyCollect2Activity, which joins the build with the launcher): collected meeting
 * files and collected documents.
 */
public class CollectFragmentsTest extends ListTestBase {

    /**
     * Only works once the fragment has created its view, so it is called after host() has attached
     * the fragment.
     */
    static XListView list(android.support.v4.app.Fragment fragment) {
        return (XListView) fragment.getView().findViewById(R.id.read_listview);
    }

    @Test
    public void bothTabsListTheirFavouritesAndOpenThem() throws Exception {
        login("zhuren");
        MeetFileFragment meetFiles = host(new MeetFileFragment());
        XListView list = list(meetFiles);
        waitForRows(list, 2);
        assertEquals("政府工作报告", text(list, 0, R.id.group_file_name));
        assertEquals("关于2026年市级预算调整方案的报告", text(list, 1, R.id.group_file_name));
        // Only meeting files carry a vote, and here only the second row shows the icon. In the
        // document tab the same view stays GONE.
        assertEquals(View.VISIBLE, rows(list).getView(1, null, list).findViewById(R.id.iv_vote).getVisibility());
        // Position 1 is the first row, because position 0 is the refresh header. The viewer
        // receives both the file's path, as viewUrl, and its id, as fileId.
        list.performItemClick(null, 1, 0);
        Intent file = shadowOf(meetFiles.getActivity()).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("meet/files/F2001.pdf", file.getStringExtra("viewUrl"));
        assertEquals("F2001", file.getStringExtra("fileId"));

        DocumentFileFragment documents = host(new DocumentFileFragment());
        list = list(documents);
        waitForRows(list, 1);
        assertEquals("关于报送2026年度工作总结的通知", text(list, 0, R.id.group_file_name));
        // Documents reuse the row layout but never show the vote icon.
        assertEquals(View.GONE, rows(list).getView(0, null, list).findViewById(R.id.iv_vote).getVisibility());
        list.performItemClick(null, 1, 0);
        Intent document = shadowOf(documents.getActivity()).getNextStartedActivity();
        assertEquals(ScannDocumentActivity.class.getName(), document.getComponent().getClassName());
        DocumentManager opened = (DocumentManager) document.getBundleExtra("Bundle").getSerializable("document");
        assertEquals("G1002", opened.getDocid());
        assertEquals("office/docs/G1002.pdf", opened.getFilepath());
    }

    @Test
    public void theVoteIconOfAFavouriteShowsItsVoteResult() throws Exception {
        login("zhuren");
        XListView list = list(host(new MeetFileFragment()));
        waitForRows(list, 2);
        // The click goes to a view inflated by getView outside the list, so it only works if the
        // icon's listener is set in getView itself.
        rows(list).getView(1, null, list).findViewById(R.id.iv_vote).performClick();
        // The dialog shows up after a server answer, so the wait needs both a dialog to exist and
        // its result list to be inflated.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.vote_diolog_listview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView results = (ListView) dialog.findViewById(R.id.vote_diolog_listview);
        assertEquals(1, results.getAdapter().getCount());
        View result = results.getAdapter().getView(0, null, results);
        assertEquals("关于批准2026年市级预算调整方案的决议", ((TextView) result.findViewById(R.id.item_vote_title)).getText().toString());
        assertEquals("通过", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void aRemovedFavouriteLeavesTheList() throws Exception {
        login("siji");
        XListView list = list(host(new MeetFileFragment()));
        waitForRows(list, 2);
        assertEquals("公务用车使用管理办法", text(list, 0, R.id.group_file_name));

        // Child 1 is the first data row on screen, because child 0 is the header. The SwipeLayout
        // has to be opened before the delete button behind it can be clicked.
        SwipeLayout row = (SwipeLayout) list.getChildAt(1).findViewById(R.id.group_swipe);
        swipeOpen(row);
        assertEquals("删除", ((TextView) row.findViewById(R.id.btn_delete)).getText().toString());
        row.findViewById(R.id.btn_delete).performClick();
        waitForRows(list, 1);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("机关十二月工作安排", text(list, 0, R.id.group_file_name));
        // The delete reaches the server: siji's F5001 record is gone there, and the list dropped
        // from two rows to one.
        assertNull(collection("siji", "F5001"));

        // and stays out of the next load
        list = list(host(new MeetFileFragment()));
        // A newly hosted fragment fetches again, which shows that the removal came from the server
        // and not only from the adapter.
        waitForRows(list, 1);
        assertEquals("机关十二月工作安排", text(list, 0, R.id.group_file_name));
    }
}
