/*
 * Tests the two-step form for adding a duty record against the test server. The type grid in
 * AddResumeOneActivity passes a typeCode in a "Bundle" extra to AddResumptionActivity, which
 * collects the title, date, visibility and photos, and sends the record when complete is pressed.
 * The first test finds the stored record in server.records("duties") and checks its fields. It
 * then opens the record through the representative's list and the detail page, and removes it in a
 * finally block so the shared store is left as seeded. The second test presses complete with one
 * required value missing at a time and checks each refusal.
 */
package com.rallavan.cd.renda.resumption;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.sintn.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddResumptionActivityTest extends DutyTestBase {

    @Test
    public void addsARecordWithTwoPhotosThatThenShowsInTheListAndItsDetail() throws Exception {
        login("renda");
        // The camera permission is granted on the shadow application before either screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 第一步：选类型（参加会议不可选），下一步
        AddResumeOneActivity one = Robolectric.buildActivity(AddResumeOneActivity.class).setup().get();
        GridView types = (GridView) one.findViewById(R.id.resume_type_grideview);
        // The type grid fills after setup, so the taps wait until all five types are there.
        waitMoving(() -> types.getAdapter().getCount() == 5);
        // Position 2 is tapped and then position 0; the assertion below expects code "01", so the
        // second tap replaces the first choice.
        types.performItemClick(null, 2, 2);
        types.performItemClick(null, 0, 0);
        one.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals("01", next.getBundleExtra("Bundle").getString("typeCode"));

        // 第二步：标题、时间、内容、不公开、两张图片，完成
        AddResumptionActivity add = Robolectric.buildActivity(AddResumptionActivity.class, next).setup().get();
        TextView type = (TextView) add.findViewById(R.id.tv_regist_type);
        // The type label is filled from the passed typeCode after the screen starts; code "01"
        // shows as 视察调研.
        waitMoving(() -> type.length() > 0);
        assertEquals("视察调研", type.getText().toString());
        ((EditText) add.findViewById(R.id.edt_title)).setText("视察雨城区防汛工作");
        ((EditText) add.findViewById(R.id.edt_content)).setText("检查河堤和排涝设施");
        // pickDate takes months as 1-12 and subtracts one for the DatePicker. The label shows the
        // date unpadded ("2017-7-3"), while the stored time is padded with a midnight time
        // ("2017-07-03 00:00:00").
        pickDate(add, 2017, 7, 3);
        assertEquals("2017-7-3", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        add.findViewById(R.id.rl_who).performClick();
        PopupWindow who = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // In the visibility popup, album_button is the item that sets 不公开, which is stored as
        // ispub "0".
        who.getContentView().findViewById(R.id.album_button).performClick();
        assertEquals("不公开", ((TextView) add.findViewById(R.id.tv_who_can_see)).getText().toString());

        GridView photos = (GridView) add.findViewById(R.id.gridview);
        // With no photos, cell 0 is the add cell; tapping it starts PhotoPickerActivity for a
        // result, with max_num 9.
        photos.performItemClick(null, 0, 0);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(9, picker.getIntExtra("max_num", 0));
        // picture() writes 64x48 single-colour PNGs into the cache directory and returns their
        // absolute paths, which are handed back as the picker's "picker_result".
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(picture("a.png", 0x3366cc), picture("b.png", 0xcc6633)));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        // The count is the two picked photos plus one trailing add cell.
        assertEquals(3, photos.getAdapter().getCount());
        // a photo says it can be deleted, the last cell that it adds more
        View photo = photos.getAdapter().getView(0, null, photos), more = photos.getAdapter().getView(2, null, photos);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, photo.findViewById(R.id.tv_add).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_add).getVisibility());
        add.findViewById(R.id.btn_complete).performClick();
        // Completing uploads the record and finishes the screen, so the test waits for isFinishing
        // rather than checking at once.
        waitMoving(add::isFinishing);
        // Finishing the second step also finishes the first step's screen.
        assertTrue(one.isFinishing());

        JSONObject created = null;
        for (Object o : server.records("duties")) {
            if (((JSONObject) o).getString("title").equals("视察雨城区防汛工作")) created = (JSONObject) o;
        }
        try {
            // The record is stored under D002, the same delid whose list is opened below to find
            // it again.
            assertEquals("D002", created.getString("delid"));
            assertEquals("01", created.getString("dutiestype"));
            assertEquals("2017-07-03 00:00:00", created.getString("dutiestime"));
            assertEquals("0", created.getString("ispub"));
            assertEquals("检查河堤和排涝设施", created.getString("content"));
            JSONArray imgs = created.getJSONArray("imgs");
            assertEquals(2, imgs.size());

            // 列表里有它，详情页显示它和两张图片
            ResumeDaibiaoActivity list = records("D002", "陈代表");
            Intent detail = open(list, "视察雨城区防汛工作");
            ResumptionDetailActivity screen = Robolectric.buildActivity(ResumptionDetailActivity.class, detail).setup().get();
            assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.tvRInfo).getVisibility());
            // The detail WebView only records its last URL, so the page is fetched from the server
            // directly to check the title, the padded date and the type name.
            String page = fetch(shadowOf((android.webkit.WebView) screen.findViewById(R.id.detail_webview)).getLastLoadedUrl());
            assertTrue(page.contains("视察雨城区防汛工作") && page.contains("2017-07-03") && page.contains("视察调研"));
            for (Object o : imgs) {
                String path = ((JSONObject) o).getString("path");
                assertTrue(page.contains(path));
                // Each image path must be in server.files with more than 100 bytes, which shows
                // the picked picture content was stored.
                assertTrue(server.files.get(path).length > 100);
            }
        } finally {
            // Runs even when an assertion fails, so the new record never stays in the shared store
            // for later tests.
            remove(created.getString("dutiesid"));
        }
    }

    @Test
    public void theFormRefusesAMissingTypeTitleTimeContentOrPhotoAndADateAfterToday() throws Exception {
        login("renda");
        // The count taken before any attempt is compared at the end to prove no refusal stored a
        // record.
        int before = server.records("duties").size();
        AddResumeOneActivity one = Robolectric.buildActivity(AddResumeOneActivity.class).setup().get();
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择履职类型", ShadowToast.getTextOfLatestToast());

        Bundle bundle = new Bundle();
        // An empty typeCode reaches the second step only when it is started directly like this;
        // completing then asks the user to go back.
        bundle.putString("typeCode", "");
        AddResumptionActivity add = Robolectric.buildActivity(AddResumptionActivity.class,
                intent(AddResumptionActivity.class, bundle)).setup().get();
        add.findViewById(R.id.btn_complete).performClick();
        assertEquals("请返回上一步选择履职类型", ShadowToast.getTextOfLatestToast());

        // A fresh activity is built with code "04" so that no state from the refused screen
        // carries over.
        bundle.putString("typeCode", "04");
        add = Robolectric.buildActivity(AddResumptionActivity.class, intent(AddResumptionActivity.class, bundle)).setup().get();
        EditText title = (EditText) add.findViewById(R.id.edt_title);
        EditText content = (EditText) add.findViewById(R.id.edt_content);
        add.findViewById(R.id.btn_complete).performClick();
        // A missing title is reported as an error on the EditText, not as a toast.
        assertEquals("请输入您的标题", title.getError().toString());
        title.setText("关于加强校园周边交通安全的建议");
        add.findViewById(R.id.btn_complete).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        // Calendar months are 0-based, so one is added to fit pickDate's 1-12 months.
        pickDate(add, tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH) + 1,
                tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals("请选择今天之前的日期", ShadowToast.getTextOfLatestToast());
        // A rejected date leaves the label at its placeholder, so completing still reports that no
        // time is chosen.
        assertEquals("选择时间", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        add.findViewById(R.id.btn_complete).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

        java.util.Calendar today = java.util.Calendar.getInstance();
        // Today is accepted; only dates after today are refused.
        pickDate(add, today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        add.findViewById(R.id.btn_complete).performClick();
        assertEquals("请输入工作情况", content.getError().toString());
        content.setText("建议在学校门口增设减速带");
        add.findViewById(R.id.btn_complete).performClick();
        // The last check is for photos: at least one is required even when every text field is
        // filled.
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("duties").size());
    }
}
