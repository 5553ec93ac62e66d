/*
 * Drives MyCollectActivity and MyCollect2Activity under Robolectric and checks the collected-items
 * screen that each login reaches. The first test opens the single-list activity once per fileType
 * and follows a row into the screen that opens it. For a meeting file, it feeds a result back and
 * checks that the row changes. The second test reaches the two-tab screen from the 我的 tab of
 * MainActivity. It checks that the pager and the tab headers stay in step, whether the change
 * comes from a header click or from paging.
 */
package com.rallavan.cd.renda.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.MainActivity;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.collect.bean.MyCollect;
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.rallavan.cd.renda.meet_manager.MeetManagerActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的收藏 as 我的 opens it: MyCollectActivity with the fileType of a representative ("01") or of the
 * staff ("02"), MyCollect2Activity with both tabs for someone who is both.
 */
public class MyCollectActivityTest extends ListTestBase {

    /**
     * Builds the same launch intent that 我的 would send: fileType sits inside a Bundle stored under
     * the extra key "Bundle", not as a top-level extra. setup() then takes the activity through
     * create, start and resume, so its list is already in place when the caller reads it.
     */
    private static MyCollectActivity open(String fileType) {
        Bundle bundle = new Bundle();
        bundle.putString("fileType", fileType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class).putExtra("Bundle", bundle);
        return Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
    }

    @Test
    public void eachFileTypeListsItsFavouritesAndOpensThemAsTheirKind() throws Exception {
        // Each login is followed by a fresh open(), so the activity built next loads its
        // favourites for that user.
        login("daibiao");
        MyCollectActivity files = open("01");
        XListView list = (XListView) files.findViewById(R.id.collect_listview);
        waitForRows(list, 1);
        assertEquals("我的收藏", ((TextView) files.findViewById(R.id.tvTopInfo)).getText().toString());
        assertEquals("市人大常委会第二十次会议议程", text(list, 0, R.id.group_file_name));

        // a meeting file opens for annotation; coming back with a note marks it annotated
        list.performItemClick(null, 1, 0);
        // Position 1 is the first data row, because position 0 of an XListView is its refresh
        // header. started() gives back the intent the activity launched for that row.
        Intent pdf = started(files, PiZhuScanActivity.class);
        assertEquals("F1001", pdf.getStringExtra("fileId"));
        // Hands the same intent back with RESULT_OK and a note in "content", as if the annotation
        // screen had returned. The activity then updates the row in place, with no reload.
        shadowOf(files).receiveResult(pdf, Activity.RESULT_OK, new Intent().putExtra("content", "已阅"));
        // FILES_REFILE of "1" is the flag that the next assertion sees drawn as the pizhu_pdf icon
        // in imgLeft.
        assertEquals("1", ((MyCollect) rows(list).getItem(0)).getFILES_REFILE());
        ImageView icon = (ImageView) rows(list).getView(0, null, list).findViewById(R.id.imgLeft);
        assertEquals(R.mipmap.pizhu_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // For the "02" fileType, the same click opens a document screen and passes the whole
        // DocumentManager as a Serializable under "document" inside the "Bundle" extra.
        login("zhuren");
        MyCollectActivity documents = open("02");
        XListView list2 = (XListView) documents.findViewById(R.id.collect_listview);
        waitForRows(list2, 1);
        list2.performItemClick(null, 1, 0);
        DocumentManager document = (DocumentManager) started(documents, ScannDocumentActivity.class)
                .getBundleExtra("Bundle").getSerializable("document");
        assertEquals("G1002", document.getDocid());
        assertEquals("关于报送2026年度工作总结的通知", document.getDocname());
        // The right-hand header text is the entry point to search.
        documents.findViewById(R.id.tvRInfo).performClick();
        started(documents, CollectSearchActivity.class);
    }

    @Test
    public void aRepresentativeWhoIsStaffGetsBothTabsWhichSwitchWithTheirHeaders() throws Exception {
        // The jianren login sees both kinds, so 我的 starts MyCollect2Activity instead of
        // MyCollectActivity. The activity is then built from the exact intent MainActivity
        // started.
        login("jianren");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(R.id.li_my_collect).performClick();
        MyCollect2Activity activity = Robolectric.buildActivity(MyCollect2Activity.class, started(main, MyCollect2Activity.class)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        XListView files = (XListView) pages.getItem(0).getView().findViewById(R.id.read_listview);
        waitForRows(files, 1);
        assertEquals("2026年市级预算调整表", text(files, 0, R.id.group_file_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.meet_view).getVisibility());

        // Clicking the read header moves the pager to page 1 and swaps the underline views. The
        // read tab's text colour changes from 0xFF888888 to 0xFF000000.
        activity.findViewById(R.id.Ll_read).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.read_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.meet_view).getVisibility());
        assertEquals(0xFF000000, ((TextView) activity.findViewById(R.id.tv_read)).getCurrentTextColor());
        XListView documents = (XListView) pages.getItem(1).getView().findViewById(R.id.read_listview);
        waitForRows(documents, 1);
        assertEquals("关于印发《机关公文处理办法》的通知", text(documents, 0, R.id.group_file_name));

        // swiping back moves the header with it
        pager.setCurrentItem(0);
        // Paging back with setCurrentItem resets the headers just as a header click does: the meet
        // underline returns and the read label goes back to 0xFF888888.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.meet_view).getVisibility());
        assertEquals(0xFF888888, ((TextView) activity.findViewById(R.id.tv_read)).getCurrentTextColor());
    }
}
