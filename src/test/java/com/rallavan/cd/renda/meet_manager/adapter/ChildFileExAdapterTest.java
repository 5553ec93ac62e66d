/*
 * Checks a meeting's file tree and the collect action on child files. The tree is loaded through
 * FileChildMode with the raw JSON captured from its callback, then parsed into file types, files
 * and child files. A ChildFileExAdapter built over one file binds the child row, and the
 * swipe-revealed button on that row collects the child file. The test then reads the server's
 * collection record and the rebound row. A reload confirms that the collection sits on the child
 * file and not on its parent, and the parent's group row shows no collected icon.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.SwipeLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.meet_manager.bean.FileChild;
import com.rallavan.cd.renda.meet_manager.bean.MeetingDocument;
import com.rallavan.cd.renda.meet_manager.mode.FileChildMode;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragmentTest.collection;
import static com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragmentTest.swipeOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChildFileExAdapterTest extends ServerTestBase {

    /** a meeting's file tree the way the 文件 tab loads it (findFiles.json) */
    private static List<MeetingDocument> tree(Activity activity, String meetId) throws Exception {
        // Stays null until the mode's callback delivers the raw response, which is what the
        // waitFor below polls for.
        final AtomicReference<String> answer = new AtomicReference<>();
        FileChildMode mode = new FileChildMode(activity, meetId);
        mode.setFileChildListBack(answer::set);
        mode.loadData(false);
        waitFor(() -> answer.get() != null);
        // org.json walks to body.data, and the array's text is then bound to MeetingDocument beans
        // with fastjson.
        return JSON.parseArray(new JSONObject(answer.get()).getJSONObject("body").getJSONArray("data").toString(), MeetingDocument.class);
    }

    /**
     * Measures the row at an exact 480-pixel width with an unbounded height and then lays it out,
     * so that getWidth and getHeight are non-zero when swipeOpen derives its touch points from
     * them.
     */
    private static View bound(View row) {
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 480, row.getMeasuredHeight());
        return row;
    }

    @Test
    public void theFileTreeHasThreeLevelsAndShowsWhatIsCollected() throws Exception {
        login("shenhe");
        // A bare Activity is enough as the context and parent for the mode and the adapter.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MeetingDocument> documents = tree(activity, "M1001");
        // file types → files → child files; a file without children has an empty list
        assertEquals("会议议程", documents.get(0).getFiletype());
        assertTrue(documents.get(0).getFiles().get(0).getChildFiles().isEmpty());
        FileChild report = documents.get(1).getFiles().get(0);
        assertEquals("审议材料", documents.get(1).getFiletype());
        assertEquals("关于2026年市级预算调整方案的报告", report.getFileName());
        assertEquals("meet/files/F1002.pdf", report.getFilePath());
        assertEquals("V1001", report.getFileVoteId());
        assertEquals("F1003", report.getChildFiles().get(0).getChildFileID());
        // An empty collection id marks a child file the user has not collected.
        assertEquals("", report.getChildFiles().get(0).getChildFileCollectionId());

        // collecting a child file from its row: sent with the file's meeting, then shown as collected
        ArrayList<FileChild> files = new ArrayList<>();
        files.add(report);
        ExpandableListView list = new ExpandableListView(activity);
        ChildFileExAdapter adapter = new ChildFileExAdapter(activity, files, list, documents, 1);
        // Group 0, child 0, flagged as the last child, with no view to reuse.
        View row = bound(adapter.getChildView(0, 0, true, null, list));
        assertEquals("2026年市级预算调整表", ((TextView) row.findViewById(R.id.file_child_title)).getText().toString());
        // The row has to be swiped open first, because btn_delete only shows under the swiped
        // surface.
        swipeOpen((SwipeLayout) row.findViewById(R.id.child_swipe));
        row.findViewById(R.id.btn_delete).performClick();
        // After the server answers, the adapter writes the new collection id "1" into the child
        // bean itself, so the test polls the bean.
        waitFor(() -> "1".equals(report.getChildFiles().get(0).getChildFileCollectionId()));
        // The collection request sends the meeting id of the file's tree along with the child
        // file's id.
        assertEquals("M1001", collection("shenhe", "F1003").getString("meetid"));
        // Passing the old row back in as convertView makes the adapter rebind it with the
        // collected state: the icon is shown and the button becomes "取消收藏".
        row = adapter.getChildView(0, 0, true, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_collect).getVisibility());
        assertEquals("取消收藏", ((Button) row.findViewById(R.id.btn_delete)).getText().toString());

        // the next load carries the collection on the child file only
        FileChild reloaded = tree(activity, "M1001").get(1).getFiles().get(0);
        assertEquals("", reloaded.getFileCollectionId());
        // After the reload, the child's collection id is the id of the server's record, not the
        // "1" the adapter had set locally.
        assertEquals(collection("shenhe", "F1003").getString("id"), reloaded.getChildFiles().get(0).getChildFileCollectionId());
        View group = bound(new ChildFileExAdapter(activity, new ArrayList<>(Collections.singletonList(reloaded)), list, documents, 1)
                .getGroupView(0, false, null, list));
        // The reloaded parent file has an empty collection id, so its group row hides iv_collect,
        // while img_orientation stays visible for this file, which has a child file.
        assertEquals(View.GONE, group.findViewById(R.id.iv_collect).getVisibility());
        assertEquals(View.VISIBLE, group.findViewById(R.id.img_orientation).getVisibility());
    }
}
