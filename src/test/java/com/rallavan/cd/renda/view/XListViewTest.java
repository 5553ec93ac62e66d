/*
 * Puts an XListView in a bare Robolectric activity with a three-item ArrayAdapter, enables both
 * pull-refresh and load-more, and counts listener calls. It checks that item positions include the
 * one header, and that a simulated drag calls onRefresh once until stopRefresh. It also checks
 * that startLoadMore and a footer tap call onLoadMore only while load-more is enabled.
 */
package com.rallavan.cd.renda.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rallavan.cd.renda.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private final List<String> items = Arrays.asList("a", "b", "c");
    private XListView list;
    /**
     * These counters are raised by the listener; JUnit creates a new test instance for each test,
     * so they start at zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XListView(activity, null);
        activity.setContentView(list);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // Idling the main looper runs the work queued during setup before any test body starts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void itemPositionsCountTheRefreshHeader() {
        final int[] clicked = {-1};
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = position;
            }
        });
        assertEquals(1, list.getHeaderViewsCount());
        // The count is the three items plus the header and the footer: 3 + 2 = 5.
        assertEquals(items.size() + 2, list.getCount());
        list.performItemClick(null, 2, 2);
        // Position 2 minus the one header gives index 1, item b, and getItemAtPosition must give
        // the same item for the unshifted position.
        assertEquals("b", items.get(clicked[0] - 1));
        assertEquals("b", list.getItemAtPosition(clicked[0]));
    }

    @Test
    public void pullDownRefreshesOnceUntilStopRefresh() {
        pullDown();
        assertEquals(1, refreshes);
        assertEquals("正在加载...", hint(R.id.xlistview_header_hint_textview));
        // A second pull while the refresh is still running must not call onRefresh again.
        pullDown();
        assertEquals(1, refreshes);

        list.stopRefresh();
        assertEquals("下拉刷新", hint(R.id.xlistview_header_hint_textview));
        pullDown();
        assertEquals(2, refreshes);
    }

    @Test
    public void startLoadMoreAndFooterTapCallOnLoadMore() {
        list.startLoadMore();
        assertEquals(1, loads);
        assertEquals("正在加载...", hint(R.id.xlistview_footer_hint_textview));
        list.stopLoadMore();
        assertEquals("查看更多", hint(R.id.xlistview_footer_hint_textview));

        // The last adapter position is the footer, and its view is kept to be tapped again below.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        assertEquals(2, loads);
        // With load-more off, tapping the same footer view must leave the count at 2.
        list.setPullLoadEnable(false);
        footer.performClick();
        assertEquals(2, loads);
    }

    /**
     * Drags from y 10 to 810 in 16 moves of 50 pixels (60 through 810), all with the same time
     * stamp. That distance is enough for the tests to expect a refresh.
     */
    private void pullDown() {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 60; y <= 810; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 810, 0));
    }

    private String hint(int id) {
        // The header hint lives in adapter position 0 and the footer hint in the last position.
        View root = id == R.id.xlistview_header_hint_textview
                ? list.getAdapter().getView(0, null, list)
                : list.getAdapter().getView(list.getCount() - 1, null, list);
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
