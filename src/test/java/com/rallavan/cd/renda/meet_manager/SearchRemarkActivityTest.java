/*
 * Logs in as daibiao, types a query into the annotated-files search screen and waits for the count
 * label to report one record. It then checks that the matching file's row opens PiZhuScanActivity
 * with both the file path and the file id.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchRemarkActivityTest extends ServerTestBase {

    @Test
    public void typingListsMyAnnotatedFilesThatMatchAndARowOpensTheFile() throws Exception {
        login("daibiao");
        SearchRemarkActivity activity = Robolectric.buildActivity(SearchRemarkActivity.class).setup().get();
        final TextView number = (TextView) activity.findViewById(R.id.tv_number);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("预算");
        // The search runs asynchronously after the text changes, so the test polls the count label
        // rather than the list.
        waitFor(() -> number.getText().toString().equals("共1条记录"));

        ListView list = (ListView) activity.findViewById(R.id.meet_listview);
        View row = list.getAdapter().getView(1, null, list);  // row 0 is the pull-to-refresh header
        assertEquals("关于2026年市级预算调整方案的报告", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Because of the header, the click uses position 1 for the first file; the started intent
        // must carry both viewUrl and fileId.
        list.performItemClick(row, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("meet/files/F1002.pdf", intent.getStringExtra("viewUrl"));
        assertEquals("F1002", intent.getStringExtra("fileId"));
    }
}
