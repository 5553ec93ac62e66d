/*
 * Checks ImportWorkActivity's two pages, one for work in progress and one for finished work, and
 * the header that switches between them. It then opens a finished item's detail screen, checks its
 * fields and attachment list, and opens an attachment in the viewer. These lists are plain
 * ListViews with no refresh header, so position 0 is the first row.
 */
package com.rallavan.cd.renda.import_work;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImportWorkActivityTest extends ListTestBase {

    @Test
    public void workInProgressAndDoneAreListedAndOneReadsWithItsAttachments() throws Exception {
        // No login comes first, and the lists still load.
        ImportWorkActivity activity = Robolectric.buildActivity(ImportWorkActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.import_work_viewpager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        ListView doing = (ListView) pages.getItem(0).getView().findViewById(R.id.doing_listview);
        waitForRows(doing, 2);
        assertEquals("推进雅安市城市绿化条例立法工作", text(doing, 0, R.id.item_import_work_title));
        assertEquals("开展大气污染防治法执法检查", text(doing, 1, R.id.item_import_work_title));

        // The done header moves the pager to page 1 and shows its underline.
        activity.findViewById(R.id.Ll_done).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_done_view).getVisibility());
        ListView done = (ListView) pages.getItem(1).getView().findViewById(R.id.doing_listview);
        waitForRows(done, 2);
        assertEquals("完成市五届人大三次会议筹备工作", text(done, 0, R.id.item_import_work_title));
        // Position 0 is the first finished item, and its id goes to the detail screen as "workid"
        // inside the "Bundle" extra.
        done.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("W1003", intent.getBundleExtra("Bundle").getString("workid"));

        // Built from the started intent, so the detail screen loads that same item.
        ImportWorkDetailActivity detail = Robolectric.buildActivity(ImportWorkDetailActivity.class, intent).setup().get();
        ListView attachments = (ListView) detail.findViewById(R.id.import_work_attach_listview);
        waitForRows(attachments, 1);
        assertEquals("完成市五届人大三次会议筹备工作", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("办公室", ((TextView) detail.findViewById(R.id.detail_danwei)).getText().toString());
        assertEquals("1月", ((TextView) detail.findViewById(R.id.detail_time)).getText().toString());
        assertEquals("已完成", ((TextView) detail.findViewById(R.id.detail_state)).getText().toString());
        // The attachment section only shows when the item has attachments.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.import_work_detail_attach).getVisibility());
        assertEquals("会议筹备工作总结", text(attachments, 0, R.id.tv_meet_name));
        attachments.performItemClick(null, 0, 0);
        Intent file = shadowOf(detail).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("work/files/W1003_1.pdf", file.getStringExtra("viewUrl"));
        // As with document attachments, fileId carries the fixed text 浏览 instead of an id.
        assertEquals("浏览", file.getStringExtra("fileId"));
    }
}
