/*
 * Exercises the meeting-detail file list for user renda. One test collects the agenda file with a
 * swipe and a button click, then uncollects it the same way, checking both the bean's doc_coll
 * flag and the server's collection records. The other test taps a file's vote icon and reads the
 * result dialog. The helpers swipeOpen, which drags a SwipeLayout open, and collection, which
 * looks up a server collection record, are public static so other tests can reuse them.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.swipe.SwipeLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivityTest;
import com.rallavan.cd.renda.meet_manager.bean.MeetFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeetFileFragmentTest extends ServerTestBase {

    /** drags the row's surface to the left until its button shows */
    public static void swipeOpen(SwipeLayout row) {
        // The drag starts 10 pixels inside the right edge at mid-height and moves left in five
        // steps of 60 pixels, 20 ms apart, then lifts at 300 pixels; for a 480-pixel row that is x
        // = 470, then 410, 350, 290, 230 and 170, and the lift at 170.
        long t = SystemClock.uptimeMillis();
        float x = row.getWidth() - 10, y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        // Advancing the main looper's clock by 300 ms lets the layout's settle animation finish,
        // so the button is fully revealed before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Scans the server's "collections" records in order and returns the first one matching both
     * the user and the file, or null when none matches, which is how the uncollect step checks
     * that the record was removed.
     */
    public static JSONObject collection(String usercode, String fileid) {
        for (Object o : server.records("collections")) {
            JSONObject collection = (JSONObject) o;
            if (collection.getString("usercode").equals(usercode) && collection.getString("fileid").equals(fileid)) return collection;
        }
        return null;
    }

    @Test
    public void swipingAFileCollectsItAndSwipingAgainUncollectsIt() throws Exception {
        login("renda");
        MeetDetailActivity activity = MeetDetailActivityTest.open("M1001", 3);
        final ExpandableListView files = (ExpandableListView) activity.findViewById(R.id.listview);
        // The file groups arrive asynchronously, so the test waits for at least one before it
        // reads group 0.
        waitFor(() -> files.getExpandableListAdapter().getGroupCount() > 0);
        final MeetFile agenda = (MeetFile) files.getExpandableListAdapter().getGroup(0);
        // doc_coll is a string flag: "0" means not collected and "1" means collected.
        assertEquals("0", agenda.getDoc_coll());

        // getChildAt(0) is the first visible row, which here is the agenda's group row.
        swipeOpen((SwipeLayout) files.getChildAt(0).findViewById(R.id.group_swipe));
        Button button = (Button) files.getChildAt(0).findViewById(R.id.btn_delete);
        assertEquals("收藏", button.getText().toString());
        button.performClick();
        // The click updates the bean's flag only after the server answers, so the flag is polled.
        waitFor(() -> "1".equals(agenda.getDoc_coll()));
        assertEquals("M1001", collection("renda", "F1001").getString("meetid"));
        assertEquals("01", collection("renda", "F1001").getString("tabletype"));
        // Idling lets the list rebuild its rows after the data change, so the row read below shows
        // the new collected icon.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, files.getChildAt(0).findViewById(R.id.iv_collect).getVisibility());

        // The row view may have been rebuilt, so both the swipe layout and the button are looked
        // up again before the second swipe.
        swipeOpen((SwipeLayout) files.getChildAt(0).findViewById(R.id.group_swipe));
        button = (Button) files.getChildAt(0).findViewById(R.id.btn_delete);
        assertEquals("取消收藏", button.getText().toString());
        button.performClick();
        waitFor(() -> "0".equals(agenda.getDoc_coll()));
        assertNull(collection("renda", "F1001"));
    }

    @Test
    public void theVoteIconOfAFileShowsItsVoteResult() throws Exception {
        login("renda");
        MeetDetailActivity activity = MeetDetailActivityTest.open("M1001", 3);
        ExpandableListView files = MeetDetailActivityTest.showFileType(activity, "审议材料");
        // Idling lays out the rows of the chosen file type so getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idle();
        files.getChildAt(0).findViewById(R.id.iv_vote).performClick();
        // The dialog appears after an asynchronous vote query, so the test waits until it exists
        // and its result list has been inflated.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.vote_diolog_listview) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView results = (ListView) dialog.findViewById(R.id.vote_diolog_listview);
        assertEquals(1, results.getAdapter().getCount());
        View result = results.getAdapter().getView(0, null, results);
        assertEquals("关于批准2026年市级预算调整方案的决议", ((TextView) result.findViewById(R.id.item_vote_title)).getText().toString());
        assertEquals("36", ((TextView) result.findViewById(R.id.tv_agree_num)).getText().toString());
        // The label includes the exact run of spaces before the count.
        assertEquals("应到   45人", ((TextView) result.findViewById(R.id.tv_yingdao)).getText().toString());
        assertEquals("通过", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(false, dialog.isShowing());
    }
}
