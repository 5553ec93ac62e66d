package com.rallavan.cd.renda.document_manager;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 公文管理 as 我的 opens it: 办件 and 阅件.
 */
public class DocumentManagerActivityTest extends ListTestBase {

    /**
     * Assumes getItem(page) returns the fragment the pager already shows. A fragment that was
     * never attached has no view, so the lookup would throw.
     */
    private static XListView list(ViewPager pager, int page) {
        return (XListView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.read_listview);
    }

    @Test
    public void loggedOutAPullOnEitherTabJustStops() throws Exception {
        // Built without logging in first. Pulls on both tabs must end without adding any rows.
        DocumentManagerActivity activity = Robolectric.buildActivity(DocumentManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentManagerActivity.class)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.document_manager_viewpager);
        for (int page = 0; page < 2; page++) {
            // Pages 0 and 1 are 办件 and 阅件. Each tab fragment is itself its list's refresh and
            // load-more listener.
            XListView.IXListViewListener tab = (XListView.IXListViewListener) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
            tab.onRefresh();
            tab.onLoadMore();
            // An empty list after both a refresh and a load-more is the pass condition. A row or a
            // crash fails it.
            assertEquals(0, rows(list(pager, page)).getCount());
        }
    }

    @Test
    public void theTabsShowDocumentsToHandleAndToReadWithTheUnreadOnesMarked() throws Exception {
        // Log in before the activity is built, because the tabs start loading during setup.
        login("shenhe");
        DocumentManagerActivity activity = Robolectric.buildActivity(DocumentManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentManagerActivity.class)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.document_manager_viewpager);
        assertEquals("公文管理", ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());
        XListView toHandle = list(pager, 0);
        waitForRows(toHandle, 1);
        assertEquals("关于报送2026年度工作总结的通知", text(toHandle, 0, R.id.group_file_name));
        assertEquals("待完结", text(toHandle, 0, R.id.state));

        // Tapping the 阅件 header switches the pager to page 1 and moves the underline and label
        // colour with it.
        activity.findViewById(R.id.Ll_read).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_read_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_todo_view).getVisibility());
        // These colour constants must match the selected and unselected values the activity sets.
        assertEquals(0xFFB62019, ((TextView) activity.findViewById(R.id.tv_read)).getCurrentTextColor());
        XListView toRead = list(pager, 1);
        waitForRows(toRead, 2);
        assertEquals("市人大常委会2027年立法计划", text(toRead, 0, R.id.group_file_name));
        // read_state is the unread marker: shown on the first row, hidden on the second.
        assertEquals(View.VISIBLE, rows(toRead).getView(0, null, toRead).findViewById(R.id.read_state).getVisibility());
        assertEquals(View.GONE, rows(toRead).getView(1, null, toRead).findViewById(R.id.read_state).getVisibility());

        // swiping back to 办件 moves the header with it
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_todo_view).getVisibility());
        assertEquals(0xFF888888, ((TextView) activity.findViewById(R.id.tv_read)).getCurrentTextColor());
    }
}
