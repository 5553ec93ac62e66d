/*
 * Searches the logged-in user's favourites, which hold two kinds of record, and checks that each
 * kind opens its own screen. A document opens ScannDocumentActivity with its DocumentManager in
 * the "Bundle" extra, and a file opens PiZhuScanActivity with its fileId extra. Clearing the
 * search text hides the list again.
 */
package com.rallavan.cd.renda.collect;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CollectSearchActivityTest extends ListTestBase {

    @Test
    public void searchFindsFavouritesOfBothKindsAndOpensEachAsItsKind() throws Exception {
        login("zhuren");
        CollectSearchActivity activity = Robolectric.buildActivity(CollectSearchActivity.class).setup().get();
        final TextView number = (TextView) activity.findViewById(R.id.tv_number);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("关于");
        // Typing alone starts the search; the count text is polled until it reports two records.
        waitFor(() -> number.getText().toString().equals("共2条记录"));

        XListView list = (XListView) activity.findViewById(R.id.meet_listview);
        assertEquals("关于报送2026年度工作总结的通知", text(list, 0, R.id.tv_name));
        assertEquals("关于2026年市级预算调整方案的报告", text(list, 1, R.id.tv_name));
        // Clicks take list positions, one more than the data index used by text above because of
        // the header, so position 1 is the first result, a document.
        list.performItemClick(null, 1, 0);
        Intent document = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannDocumentActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("G1002", ((DocumentManager) document.getBundleExtra("Bundle").getSerializable("document")).getDocid());
        // Position 2 is the second result, which is a file and so opens the other screen.
        list.performItemClick(null, 2, 0);
        Intent file = shadowOf(activity).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("F1002", file.getStringExtra("fileId"));

        ((EditText) activity.findViewById(R.id.edt_search)).setText("");
        // Clearing the text hides the list instead of showing every favourite.
        assertEquals(View.GONE, list.getVisibility());
    }
}
