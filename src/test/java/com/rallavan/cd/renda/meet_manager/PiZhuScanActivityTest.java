/*
 * Opens the annotation viewer for one file with storage permissions granted. It checks the
 * download and the icon, which shows one image before an annotation exists and another after. It
 * creates an annotation on the server, then edits it, and checks the result handed back on exit.
 * The helpers read the server's remark records and drive the popup editor that the icon opens:
 * editorText reads the editor and closes it with its back button, and annotate types a note and
 * saves it.
 */
package com.rallavan.cd.renda.meet_manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PiZhuScanActivityTest extends ServerTestBase {

    /**
     * Collects every remark of this user and file in record order; an empty list means none has
     * been saved.
     */
    private static List<JSONObject> remarks(String usercode, String fileid) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.records("remarks")) {
            JSONObject remark = (JSONObject) o;
            if (remark.getString("usercode").equals(usercode) && remark.getString("fileid").equals(fileid)) found.add(remark);
        }
        return found;
    }

    private static int icon(PiZhuScanActivity activity) {
        // Robolectric's shadow records which resource a drawable came from, so this tells which
        // icon is showing.
        return shadowOf(((ImageView) activity.findViewById(R.id.tvRInfo)).getDrawable()).getCreatedFromResId();
    }

    /** taps the annotation icon: the editor, filled with the current annotation */
    private static PopupWindow editor(PiZhuScanActivity activity) {
        activity.findViewById(R.id.tvRInfo).performClick();
        // The editor is a popup, found as the application's latest popup window right after the
        // tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String editorText(PiZhuScanActivity activity) {
        PopupWindow popup = editor(activity);
        String text = ((EditText) popup.getContentView().findViewById(R.id.edt_bumen_name)).getText().toString();
        // The editor is closed again so the next tap opens a new popup, which the next lookup
        // finds.
        popup.getContentView().findViewById(R.id.btMenuGoBack).performClick();
        return text;
    }

    private static void annotate(PiZhuScanActivity activity, String text) {
        PopupWindow popup = editor(activity);
        ((EditText) popup.getContentView().findViewById(R.id.edt_bumen_name)).setText(text);
        // The save is asynchronous, so callers wait on the icon or the editor text afterwards.
        popup.getContentView().findViewById(R.id.btMenuNext).performClick();
    }

    @Test
    public void readsTheFileAndWritesThenEditsAnAnnotation() throws Exception {
        login("renda");
        // Both storage permissions are granted before the screen is built, so any check it makes
        // on start passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PiZhuScanActivity.class)
                .putExtra("viewUrl", "meet/files/F1004.pdf").putExtra("fileId", "F1004");
        final PiZhuScanActivity activity = Robolectric.buildActivity(PiZhuScanActivity.class, intent).setup().get();

        // the PDF is downloaded into the cache and handed to the PDF view (its page list gets an adapter)
        final ListView pages = (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.pdfView)).getChildAt(0)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null);
        // The cached copy is found by its name suffix, and exactly one is expected.
        File[] cached = activity.getCacheDir().listFiles((dir, name) -> name.endsWith("adb.pdf"));
        assertEquals(1, cached.length);
        // The cached copy must match the server's bytes exactly.
        assertArrayEquals(server.files.get("meet/files/F1004.pdf"), Files.readAllBytes(cached[0].toPath()));
        // ic_message3 marks a file with no annotation yet.
        waitFor(() -> icon(activity) == R.mipmap.ic_message3);

        // a first annotation
        assertEquals("", editorText(activity));
        annotate(activity, "请补充绿化面积的数据");
        // The icon switches to ic_message2 once the save has been answered.
        waitFor(() -> icon(activity) == R.mipmap.ic_message2);
        assertEquals("请补充绿化面积的数据", remarks("renda", "F1004").get(0).getString("remark"));

        // edited: the editor shows it, and saving changes the same annotation
        assertEquals("请补充绿化面积的数据", editorText(activity));
        annotate(activity, "请补充各区县绿化面积的数据");
        // Each poll reopens the editor, until it shows the edited note.
        waitFor(() -> "请补充各区县绿化面积的数据".equals(editorText(activity)));
        // Editing updates the one saved record instead of adding a second one.
        assertEquals(1, remarks("renda", "F1004").size());
        assertEquals("请补充各区县绿化面积的数据", remarks("renda", "F1004").get(0).getString("remark"));

        // back hands the annotation to the list that opened the file
        activity.findViewById(R.id.topLeftFinish).performClick();
        // Back finishes with RESULT_OK and the latest note under "content", which is the result
        // MeetManagerActivityTest feeds back into its lists.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("请补充各区县绿化面积的数据", shadowOf(activity).getResultIntent().getStringExtra("content"));
    }
}
