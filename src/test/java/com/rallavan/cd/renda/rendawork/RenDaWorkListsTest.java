/*
 * Checks the article list screens against the test server: decisions, personnel, bulletin,
 * knowledge, and the two-tab laws screen. Each list counts a header and a footer besides its
 * articles. Tapping an article opens the news reader with type "1" and the article's URL. The
 * decisions test also loads a second page and scrolls, so rows with three pictures and plain rows
 * are both recycled.
 */
package com.rallavan.cd.renda.rendawork;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RenDaWorkListsTest extends ServerTestBase {

    /** waits until the list holds this many articles (the screens fill it a moment after the answer) */
    static void waitForArticles(XListView list, int articles) throws Exception {
        // The count includes the list's header and footer, so ten articles make a count of twelve.
        waitMoving(() -> list.getCount() == articles + 2);
    }

    /** taps the article at this list position and returns the url the article reader is opened with */
    static String open(Activity activity, XListView list, int position) {
        // Asserts the started activity is the news reader with type "1" and returns the URL it was
        // given, so callers can compare it with the item's own URL.
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getBundleExtra("Bundle").getString("type"));
        return intent.getBundleExtra("Bundle").getString("url");
    }

    @Test
    public void decisionsLoadMoreAndRecycleBothRowKinds() throws Exception {
        // The decisions screen shows ten articles first, and the footer click adds two more for
        // twelve.
        RenDaMeetActivity activity = Robolectric.buildActivity(RenDaMeetActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.renda_listview);
        waitForArticles(list, 10);
        assertEquals("决定决议", ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());

        // the footer loads the next page
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        waitForArticles(list, 12);

        // rows with three pictures and plain rows, scrolled so that rows are recycled
        for (int position : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 1}) {
            list.setSelection(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 400);
        }
        // Subtracting the first visible position turns a list position into a child index, since
        // only the visible rows exist as children.
        View row1 = list.getChildAt(1 - list.getFirstVisiblePosition());
        View row2 = list.getChildAt(2 - list.getFirstVisiblePosition());
        News first = (News) list.getItemAtPosition(1);
        // The first article has three pictures, so its row uses the layout with a third image
        // view. The plain second row has none, even after recycling.
        assertEquals(3, first.getImg().size());
        assertNotNull(row1.findViewById(R.id.normal_img3));
        assertNull(row2.findViewById(R.id.normal_img3));

        assertEquals(first.getUrl(), open(activity, list, 1));
    }

    @Test
    public void sectionListsOpenTheirArticles() throws Exception {
        // Each entry gives the activity class, its title bar text, its article count and the title
        // of its first article.
        Object[][] sections = {
                {PersonnelActivity.class, "人事任免", 5, "雅安市人大常委会关于任免雅安市人民政府部分组成人员的决定"},
                {RenDaGongBaoActivity.class, "人大公报", 4, "雅安市人民代表大会常务委员会公报（2018年第一号）"},
                {JianDangActivity.class, "人大知识", 4, "人民代表大会制度是我国的根本政治制度"},
        };
        for (Object[] section : sections) {
            // The table holds raw `Object`s, so the class needs an unchecked cast before it can be
            // passed to `buildActivity`.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) section[0]).setup().get();
            XListView list = (XListView) activity.findViewById(R.id.renda_listview);
            waitForArticles(list, (Integer) section[2]);
            assertEquals(section[1], ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());
            News first = (News) list.getItemAtPosition(1);
            assertEquals(section[3], first.getTitle());
            assertEquals(first.getUrl(), open(activity, list, 1));
        }
    }

    @Test
    public void lawsAndWorkRulesAreTwoTabs() throws Exception {
        LawRegulationActivity activity = Robolectric.buildActivity(LawRegulationActivity.class).setup().get();
        // Both tabs are fragments already attached at setup: index 0 is the laws list and index 1
        // is the work rules list. Each is waited on separately.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        XListView laws = (XListView) pages.get(0).getView().findViewById(R.id.renda_listview);
        XListView rules = (XListView) pages.get(1).getView().findViewById(R.id.renda_listview);
        waitForArticles(laws, 5);
        waitForArticles(rules, 4);
        assertEquals("中华人民共和国宪法", ((News) laws.getItemAtPosition(1)).getTitle());

        // Tapping the second tab header moves the pager to page 1. It also shows that tab's
        // underline and hides the first one's.
        activity.findViewById(R.id.Ll_done).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.import_work_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_done_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_doing_view).getVisibility());
        // Position 2 is the second rules article, because position 0 is the header.
        News rule = (News) rules.getItemAtPosition(2);
        assertEquals("雅安市人大常委会主任会议议事规则", rule.getTitle());
        assertEquals(rule.getUrl(), open(activity, rules, 2));
    }
}
