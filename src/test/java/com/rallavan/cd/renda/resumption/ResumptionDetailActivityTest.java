/*
 * Robolectric tests for a duty record's detail screen. A record is reached from its
 * representative's list, and the read-only case and the owner's case are checked against the
 * server data. For another representative's record the edit and delete controls are hidden, and
 * the WebView's URL and fetched page are checked. For the owner's records the edit flow runs
 * EdtResumeOneActivity, then UpDateResumeActivity, and the test then reads the stored fields,
 * type, date, publicity flag and photos back from the server. The same tests cover deleting a
 * photo and deleting the record. Records that the tests seed are removed in finally blocks.
 */
package com.rallavan.cd.renda.resumption;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.rallavan.cd.renda.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumptionDetailActivityTest extends DutyTestBase {

    /** the record's detail screen, opened from its representative's list */
    private static ResumptionDetailActivity detail(String delid, String name, String title) throws Exception {
        // Opens the representative's record list and taps the row with this title; the started
        // screen must be the detail screen.
        Intent intent = open(records(delid, name), title);
        assertEquals(ResumptionDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ResumptionDetailActivity.class, intent).setup().get();
    }

    /** detail → edit → type (the grid's position) → 下一步: the second step of the edit */
    private static UpDateResumeActivity edit(ResumptionDetailActivity detail, int type) throws Exception {
        // tvRInfo is the edit control shown on the owner's own records; tapping it starts the
        // first edit step.
        detail.findViewById(R.id.tvRInfo).performClick();
        EdtResumeOneActivity one = Robolectric.buildActivity(EdtResumeOneActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        GridView types = (GridView) one.findViewById(R.id.resume_type_grideview);
        // The type grid fills after a load; five types must be present before a position can be
        // tapped.
        waitMoving(() -> types.getAdapter().getCount() == 5);
        // The type is the grid position, not a code: position 3 is saved as "04", as the edit test
        // checks.
        types.performItemClick(null, type, type);
        one.findViewById(R.id.btn_next).performClick();
        return Robolectric.buildActivity(UpDateResumeActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
    }

    @Test
    public void readsARecordOfAnotherRepresentative() throws Exception {
        login("jiguan");
        ResumptionDetailActivity screen = detail("D001", "王代表", "帮扶贫困户发展茶叶种植");
        // not the reader's own record: no edit, no delete
        assertEquals(View.GONE, screen.findViewById(R.id.tvRInfo).getVisibility());
        // Edit is GONE and delete is INVISIBLE, so delete keeps its place in the layout.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tvRInfo2).getVisibility());
        // and their words go with them
        assertEquals(View.GONE, screen.findViewById(R.id.tvRInfoWord).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tvRInfo2Word).getVisibility());
        String url = shadowOf((WebView) screen.findViewById(R.id.detail_webview)).getLastLoadedUrl();
        assertTrue(url.endsWith("mobileAction/getDutieDetails.html?dutiesid=DU003"));
        // Fetches the loaded URL itself, so the title, type, date and both photo paths are checked
        // in the page the WebView would show.
        String page = fetch(url);
        assertTrue(page.contains("帮扶贫困户发展茶叶种植") && page.contains("脱贫攻坚") && page.contains("2018-05-08"));
        assertTrue(page.contains("upload/duties/DU003_1.png") && page.contains("upload/duties/DU003_3.png"));
    }

    @Test
    public void editsTheFieldsTypeAndPhotosOfOwnRecord() throws Exception {
        login("renda");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String id = seed("走访社区听取意见");
        try {
            ResumptionDetailActivity detail = detail("D002", "陈代表", "走访社区听取意见");
            // Position 3 of the type grid; the type saved below is "04".
            UpDateResumeActivity update = edit(detail, 3);
            EditText title = (EditText) update.findViewById(R.id.edt_title);
            assertEquals("走访社区听取意见", title.getText().toString());
            title.setText("走访社区听取教育意见");
            ((EditText) update.findViewById(R.id.edt_content)).setText("听取家长对学校建设的意见");
            // The month is passed one-based here: 2017, 4, 5 is stored as "2017-04-05 00:00:00".
            pickDate(update, 2017, 4, 5);
            update.findViewById(R.id.rl_who).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.album_button).performClick();
            GridView photos = (GridView) update.findViewById(R.id.gridview);
            // With the record's one photo at position 0, position 1 is the add cell; the picker it
            // opens allows 8 more pictures.
            photos.performItemClick(null, 1, 1);
            Intent picker = shadowOf(update).getNextStartedActivityForResult().intent;
            assertEquals(8, picker.getIntExtra("max_num", 0));
            shadowOf(update).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    "picker_result", new ArrayList<>(Collections.singletonList(picture("c.png", 0x339966)))));
            // Two photos plus a trailing add cell: the add label is hidden on photo 0, and the
            // delete mark is hidden on cell 2.
            assertEquals(3, photos.getAdapter().getCount());
            assertEquals(View.GONE, photos.getAdapter().getView(0, null, photos).findViewById(R.id.tv_add).getVisibility());
            assertEquals(View.GONE, photos.getAdapter().getView(2, null, photos).findViewById(R.id.tv_delete).getVisibility());
            update.findViewById(R.id.btn_complete).performClick();
            // Saving finishes the edit screen and also the detail screen it came from, so the
            // stale detail is not shown again.
            waitMoving(update::isFinishing);
            assertTrue(detail.isFinishing());

            assertEquals("走访社区听取教育意见", duty(id).getString("title"));
            assertEquals("听取家长对学校建设的意见", duty(id).getString("content"));
            assertEquals("04", duty(id).getString("dutiestype"));
            assertEquals("2017-04-05 00:00:00", duty(id).getString("dutiestime"));
            // The stored publicity flag is "0" after the edit.
            assertEquals("0", duty(id).getString("ispub"));
            JSONArray imgs = duty(id).getJSONArray("imgs");
            assertEquals(2, imgs.size());
            // The new picture is stored as a second entry, and the server holds more than 100
            // bytes under its path, so the file upload itself is checked.
            assertTrue(server.files.get(imgs.getJSONObject(1).getString("path")).length > 100);
        } finally {
            remove(id);
        }
    }

    @Test
    public void deletesAPhotoOfOwnRecord() throws Exception {
        login("renda");
        String id = seed("参加代表小组活动");
        try {
            // Position 1 of the type grid; only the photos matter in this test.
            UpDateResumeActivity update = edit(detail("D002", "陈代表", "参加代表小组活动"), 1);
            GridView photos = (GridView) update.findViewById(R.id.gridview);
            // One photo plus the add cell.
            assertEquals(2, photos.getAdapter().getCount());
            String path = duty(id).getJSONArray("imgs").getJSONObject(0).getString("path");
            photos.performItemClick(null, 0, 0);
            // Deletion waits for a confirm dialog; once it is confirmed the server drops the entry
            // and the file before the edit is saved.
            confirm();
            waitMoving(() -> photos.getAdapter().getCount() == 1);
            assertEquals(0, duty(id).getJSONArray("imgs").size());
            assertNull(server.files.get(path));
            // with no photo left the edit is refused
            update.findViewById(R.id.btn_complete).performClick();
            // The edit is refused on the client with a toast when no photo remains.
            assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
        } finally {
            remove(id);
        }
    }

    @Test
    public void deletesOwnRecord() throws Exception {
        login("renda");
        String id = seed("视察农贸市场");
        ResumptionDetailActivity detail = detail("D002", "陈代表", "视察农贸市场");
        // On the reader's own record the delete control is VISIBLE, unlike the INVISIBLE state for
        // other representatives' records.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvRInfo2).getVisibility());
        detail.findViewById(R.id.tvRInfo2).performClick();
        confirm();
        waitMoving(detail::isFinishing);
        // The stored record is gone, and the reopened list must not show its title in any row.
        assertNull(duty(id));
        ResumeDaibiaoActivity list = records("D002", "陈代表");
        for (int i = 0; i < rows(list); i++) {
            assertTrue(!record(list, i).getTitle().equals("视察农贸市场"));
        }
    }
}
