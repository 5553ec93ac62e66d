/*
 * Follows a document from the handling list into ScannDocumentActivity. It checks that the PDF
 * gets downloaded to external storage byte for byte, and that the viewer is given the file. It
 * also checks the slide-in menu, which holds the handling flow and the attachments. The menu sits
 * off-screen until the right-hand header text is clicked, then animates in. The test advances the
 * main looper by hand to run that animation.
 */
package com.rallavan.cd.renda.document_manager;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.document_manager.fragment.BanJianFragment;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScannDocumentActivityTest extends ListTestBase {

    @Test
    public void aDocumentIsDownloadedAsPdfAndItsMenuHoldsTheHandlingFlowAndAttachments() throws Exception {
        login("jiguan");
        // Without these grants, the download into external storage would not be written, and the
        // page list would never get its adapter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BanJianFragment toHandle = host(new BanJianFragment());
        XListView documents = (XListView) toHandle.getView().findViewById(R.id.read_listview);
        waitForRows(documents, 3);
        // Position 1 is the first of the three rows, after the refresh header.
        documents.performItemClick(null, 1, 0);
        Intent intent = shadowOf(toHandle.getActivity()).getNextStartedActivity();
        final ScannDocumentActivity activity = Robolectric.buildActivity(ScannDocumentActivity.class, intent).setup().get();
        assertEquals("关于做好2027年元旦春节期间有关工作的通知", ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());

        // the PDF is downloaded into the documents folder and handed to the PDF view (its page list gets an adapter)
        final ListView pages = (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.pdfView)).getChildAt(0)).getChildAt(0);
        // The PDF view keeps its page ListView two levels down. That list receiving an adapter is
        // the sign that the downloaded file has been loaded.
        waitFor(() -> pages.getAdapter() != null);
        // The download goes into a documents folder under external storage. It must be the only
        // match, and its bytes must equal what the server holds for the document's path.
        File[] downloaded = new File(Environment.getExternalStorageDirectory(), "documents").listFiles((dir, name) -> name.endsWith("adb.pdf"));
        assertEquals(1, downloaded.length);
        assertArrayEquals(server.files.get("office/docs/G1001.pdf"), Files.readAllBytes(downloaded[0].toPath()));

        // the handling flow, latest step first and highlighted, and the attachments
        waitFor(() -> activity.findViewById(R.id.tvRInfo).getVisibility() == View.VISIBLE);
        ListView flow = (ListView) activity.findViewById(R.id.todo_listivew);
        // The menu container is three parents above the flow list, and its translationX shows
        // whether the menu is in view.
        View menu = (View) flow.getParent().getParent().getParent();
        // After idling, a positive translation means the menu is pushed off to the right. Clicking
        // tvRInfo and running the clock 500 ms slides it back to 0, within half a pixel.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getTranslationX() > 0);
        activity.findViewById(R.id.tvRInfo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, menu.getTranslationX(), 0.5f);
        assertEquals(2, flow.getAdapter().getCount());
        View latest = flow.getAdapter().getView(0, null, flow);
        assertEquals("已拟定值班安排，请审阅", text(latest, R.id.tv_meet_title));
        assertEquals("办理人: 李干部", text(latest, R.id.tv_meet_banliperson));
        assertEquals("2026-12-21", text(latest, R.id.tv_meet_time));
        // Row 0, the latest step, uses a different view type from the earlier step. This is how it
        // gets its own highlighted layout.
        assertTrue(flow.getAdapter().getItemViewType(0) != flow.getAdapter().getItemViewType(1));

        ListView attachments = (ListView) activity.findViewById(R.id.fujian_listivew);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.attach_file_tip).getVisibility());
        assertEquals("节日期间安全检查清单", text(attachments, 1, R.id.tv_meet_name));
        // Clicking attachment position 1 opens that attachment's own path in the annotation
        // viewer, with fileId set to the fixed text 浏览 instead of an id.
        attachments.performItemClick(null, 1, 0);
        Intent file = shadowOf(activity).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("office/attach/G1001_2.pdf", file.getStringExtra("viewUrl"));
        assertEquals("浏览", file.getStringExtra("fileId"));
    }
}
