/*
 * Tests the ResumeTongJi2Activity statistics dashboard. Its period is chosen by a web page that
 * calls back into the activity through a JavaScript interface named "android". The tests call that
 * bridge object directly, with getYear for a whole year and jsWay for one month, and then wait for
 * the lists and the total to refresh. They cover the all-areas admin, an area admin limited to
 * delegation 0201 (as the in-test comment says), and a login with no statistics power.
 */
package com.rallavan.cd.renda.resumption;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.resumption.bean.DegationStatistic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumeTongJi2ActivityTest extends DutyTestBase {

    /**
     * Builds a fresh row view from the adapter to read one TextView, so the value comes from the
     * adapter's current data whether or not that row is on screen.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static String total(ResumeTongJi2Activity activity) {
        return ((TextView) activity.findViewById(R.id.dutiy_totalNumber)).getText().toString();
    }

    /** the dashboard with its period set to a year through the page's bridge object */
    private static ResumeTongJi2Activity dashboard(String year, String expectedTotal) throws Exception {
        // The dashboard is built with no intent extras; the year comes only from the bridge call
        // below.
        ResumeTongJi2Activity activity = Robolectric.buildActivity(ResumeTongJi2Activity.class).setup().get();
        bridge(activity).getYear(year);
        // Waits for the expected total because getYear reloads asynchronously and the total is the
        // last visible sign of it.
        waitMoving(() -> expectedTotal.equals(total(activity)));
        return activity;
    }

    private static ResumeTongJi2Activity.JsInterface bridge(ResumeTongJi2Activity activity) {
        // The bridge is registered on the WebView that is the first child of the detail_webview
        // container, not on the container itself.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.detail_webview)).getChildAt(0);
        return (ResumeTongJi2Activity.JsInterface) shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void theAdminDashboardWithCategoryAreaAndRepresentativeRankings() throws Exception {
        login("zhuxi");
        ResumeTongJi2Activity activity = dashboard("2018", "21");
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.detail_webview)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL carries no year; fetching it with &year=2018 added returns a page that
        // calls jsWay for 2018 and shows 4 for June.
        assertTrue(url.endsWith("mobileAction/getPeopleMap.html?code=db,19"));
        String page = fetch(url + "&year=2018");
        assertTrue(page.contains("window.android.jsWay('2018'") && page.contains("6月</a></td><td>4次"));

        ListView types = (ListView) activity.findViewById(R.id.payment_listview);
        // The first type's count may arrive after the adapter has its five rows, so both are
        // waited for.
        waitMoving(() -> types.getAdapter().getCount() == 5 && "6".equals(text(types, 0, R.id.tv_type_num3)));
        assertEquals("联系选民 :", text(types, 1, R.id.tv_type_name));
        assertEquals("3", text(types, 4, R.id.tv_type_num3));
        ListView areas = (ListView) activity.findViewById(R.id.area_statistic_listview);
        assertEquals(6, areas.getAdapter().getCount());
        assertEquals("雨城区代表团", text(areas, 0, R.id.tv_area3));
        // Area row 0 counts 11 for the year, the same total the 0201 area admin sees in the next
        // test.
        assertEquals("11", text(areas, 0, R.id.tv_agree_num3));
        assertEquals("5", text(areas, 1, R.id.tv_agree_num3));
        ListView ranking = (ListView) activity.findViewById(R.id.tongji_daibiao);
        // The dashboard ranking shows six representatives, while the full ranking opened below
        // lists eight.
        assertEquals(6, ranking.getAdapter().getCount());
        assertEquals("李明华", text(ranking, 0, R.id.daibiao_name));
        assertEquals("9", text(ranking, 0, R.id.daibiao_number));
        assertEquals("王代表", text(ranking, 1, R.id.daibiao_name));
        assertEquals("4", text(ranking, 3, R.id.img_rank));

        // 全部排名
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_more2).getVisibility());
        activity.findViewById(R.id.tv_more2).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        // The full ranking is passed the year's end date for the period chosen through getYear.
        assertEquals("2018-12-31", all.getBundleExtra("Bundle").getString("enddate"));
        TongJiDaibiaoActivity full = Robolectric.buildActivity(TongJiDaibiaoActivity.class, all).setup().get();
        ListView fullList = (ListView) full.findViewById(R.id.tongji_daibiao);
        // The full list's adapter holds two entries besides the representatives, so eight
        // representatives give a count of ten.
        waitMoving(() -> fullList.getAdapter().getCount() - 2 == 8);
        assertEquals("黄晓燕", ((DegationStatistic) fullList.getAdapter().getItem(8)).getDelname());
        assertEquals(View.VISIBLE, full.findViewById(R.id.tongji_daibiao_choose).getVisibility());

        // 2018年6月：总数、代表团的履职、类别的履职
        bridge(activity).jsWay("2018", "6");
        waitMoving(() -> "4".equals(total(activity)));
        // The time label shows the first and last day of the chosen month, zero-padded.
        assertEquals("2018年06月01日~2018年06月30日", ((TextView) activity.findViewById(R.id.resume_tongji_time)).getText().toString());
        waitMoving(() -> "2".equals(text(areas, 0, R.id.tv_agree_num3)));
        areas.performItemClick(null, 0, 0);
        Intent area = shadowOf(activity).getNextStartedActivity();
        // Area row 0 opens ResumeAreaActivity with areacode 0201, and for June it lists two
        // records.
        assertEquals("0201", area.getBundleExtra("Bundle").getString("areacode"));
        ResumeAreaActivity areaList = Robolectric.buildActivity(ResumeAreaActivity.class, area).setup().get();
        waitMoving(() -> rows(areaList) == 2);
        assertEquals("调研雨城区老旧小区改造", record(areaList, 0).getTitle());
        assertEquals("社区接待日接待选民", record(areaList, 1).getTitle());
        types.performItemClick(null, 0, 0);
        ResumeTypeActivity typeList = Robolectric.buildActivity(ResumeTypeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The type and area screens reuse the resumption_listview id, so DutyTestBase.rows and
        // record work on them too.
        waitMoving(() -> rows(typeList) == 3);
    }

    @Test
    public void anAreaAdminSeesOnlyTheirDelegationAndOthersAreRefused() throws Exception {
        // power 11: the 雨城区 delegation (0201)
        login("daibiao");
        ResumeTongJi2Activity activity = dashboard("2018", "11");
        ListView ranking = (ListView) activity.findViewById(R.id.tongji_daibiao);
        // The area admin's ranking holds only the two representatives of that delegation.
        waitMoving(() -> ranking.getAdapter().getCount() == 2);
        assertEquals("李明华", text(ranking, 0, R.id.daibiao_name));
        assertEquals("陈代表", text(ranking, 1, R.id.daibiao_name));
        ListView areas = (ListView) activity.findViewById(R.id.area_statistic_listview);
        waitMoving(() -> areas.getAdapter().getCount() == 6);
        areas.performItemClick(null, 1, 1);
        // Tapping another delegation's row starts nothing for an area admin; only the admin's own
        // row 0 opens its list.
        assertNull(shadowOf(activity).getNextStartedActivity());
        areas.performItemClick(null, 0, 0);
        assertEquals(ResumeAreaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("startdate", "2018-01-01");
        bundle.putString("enddate", "2018-12-31");
        TongJiDaibiaoActivity full = Robolectric.buildActivity(TongJiDaibiaoActivity.class,
                intent(TongJiDaibiaoActivity.class, bundle)).setup().get();
        ListView fullList = (ListView) full.findViewById(R.id.tongji_daibiao);
        waitMoving(() -> fullList.getAdapter().getCount() - 2 == 2);
        // The chooser is hidden for an area admin, while the all-areas admin's full ranking shows
        // it.
        assertEquals(View.GONE, full.findViewById(R.id.tongji_daibiao_choose).getVisibility());

        // no admin power: the counts are refused
        login("jiguan");
        ResumeTongJi2Activity refused = Robolectric.buildActivity(ResumeTongJi2Activity.class).setup().get();
        waitMoving(() -> "您暂无统计权限".equals(ShadowToast.getTextOfLatestToast()));
        // When statistics are refused, the toast appears and the total stays at "0".
        assertEquals("0", total(refused));
    }
}
