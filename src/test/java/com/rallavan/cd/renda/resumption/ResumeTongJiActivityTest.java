/*
 * Robolectric tests for the statistics screen of duty records and the screens it leads to. Each
 * test logs in as a user and waits for the rank line to fill. It then picks a period, either by
 * feeding MonthTimeActivity's result in directly or by tapping day cells in a real picker. It
 * checks the per-category counts and the rank text, and follows the taps into ResumeTypeActivity
 * and the poverty-relief detail screens. A test that seeds its own record removes it in a finally
 * block, so the shared server data stays as the other tests expect.
 */
package com.rallavan.cd.renda.resumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.hotel_calendar.MonthTimeActivity;
import com.rallavan.cd.renda.resumption.bean.PoorPeople;
import com.rallavan.cd.renda.resumption.bean.Resume;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static com.rallavan.cd.renda.hotel_calendar.MonthTimeActivityTest.dayCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumeTongJiActivityTest extends DutyTestBase {

    /**
     * Builds a fresh row view (null convertView) and joins the category label and the count label
     * with nothing added between them, so the " :" in expected values such as "视察调研 :1" comes from
     * the row's own texts.
     */
    private static String count(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.tv_type_name)).getText() + ""
                + ((TextView) view.findViewById(R.id.tv_type_num3)).getText();
    }

    @Test
    public void ownStatisticsByCategoryOverAPeriodThenACategorysRecords() throws Exception {
        login("daibiao");
        ResumeTongJiActivity stats = Robolectric.buildActivity(ResumeTongJiActivity.class).setup().get();
        TextView rank = (TextView) stats.findViewById(R.id.tv_rank);
        // Waits for the first load to finish before the period changes, so the later wait sees
        // text from the new period and not the default one.
        waitMoving(() -> rank.length() > 0);

        // 选2018年上半年
        stats.findViewById(R.id.tongji_time).performClick();
        // The time button starts the picker for a result, so the period comes back through
        // receiveResult rather than a plain start.
        Intent pick = shadowOf(stats).getNextStartedActivityForResult().intent;
        assertEquals(MonthTimeActivity.class.getName(), pick.getComponent().getClassName());
        // Months in these extras are one-based: start 2018/1/1 and end 2018/6/30 show as
        // "2018年01月01日--2018年06月30日", as asserted below.
        shadowOf(stats).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("start_year", 2018).putExtra("start_month", 1).putExtra("start_day", 1)
                .putExtra("end_year", 2018).putExtra("end_month", 6).putExtra("end_day", 30));
        // The rank line already has text from the first load, so the wait looks for the new
        // period's count rather than for any text.
        waitMoving(() -> rank.getText().toString().contains("4次"));
        assertEquals("2018年01月01日--2018年06月30日", ((TextView) stats.findViewById(R.id.tongji_time)).getText().toString());
        assertEquals("王代表共履职4次，在8名代表中排第2名", rank.getText().toString());
        ListView list = (ListView) stats.findViewById(R.id.tongli_listview);
        // The list holds one row per category, five in all, even where the count is zero, as row 2
        // shows.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("视察调研 :1", count(list, 0));
        assertEquals("参加会议 :0", count(list, 2));
        assertEquals("脱贫攻坚 :1", count(list, 4));

        // 点脱贫攻坚：这一类在这段时间的履职，上面是结对帮扶的贫困户
        list.performItemClick(null, 4, 4);
        Intent next = shadowOf(stats).getNextStartedActivity();
        Bundle bundle = next.getBundleExtra("Bundle");
        assertEquals("05", bundle.getString("typeCode"));
        // The next screen gets the period as yyyy-MM-dd strings, not as the picker's year, month
        // and day numbers.
        assertEquals("2018-01-01", bundle.getString("startTime"));
        assertEquals("2018-06-30", bundle.getString("endTime"));
        ResumeTypeActivity type = Robolectric.buildActivity(ResumeTypeActivity.class, next).setup().get();
        assertEquals("脱贫攻坚", ((TextView) type.findViewById(R.id.tvTopInfo)).getText().toString());
        LinearLayout dots = (LinearLayout) type.findViewById(R.id.resume_linearLayout);
        // Waits both for records to arrive and for the layout above the records to hold two
        // children.
        waitMoving(() -> rows(type) > 0 && dots.getChildCount() == 2);
        boolean own = false;
        for (int i = 0; i < rows(type); i++) {
            Resume resume = record(type, i);
            assertEquals("05", resume.getDutiestype());
            // Compares as strings: any time on 2018-06-30 sorts below "2018-07", so the whole of
            // June counts, while July and later fail.
            assertTrue(resume.getDutiestime().compareTo("2018-01-01") >= 0 && resume.getDutiestime().compareTo("2018-07") < 0);
            // The loop requires at least one listed record to be DU003 and every listed record to
            // match the type and period.
            own |= resume.getDutiesid().equals("DU003");
        }
        assertTrue(own);
    }

    @Test
    public void aRangeOfLastMonthIsPickedInThePickerAndItsRecordsCounted() throws Exception {
        Calendar last = Calendar.getInstance();
        // Moves the calendar back one month; the day of month is only used for its year and month
        // below.
        last.add(Calendar.MONTH, -1);
        String id = seed("走访选民");
        // The format gives the 15th of last month at 09:00:00, with the year and a two-digit month
        // taken from the same calendar through %<t.
        duty(id).put("dutiestime", String.format("%tY-%<tm-15 09:00:00", last));
        try {
            login("renda");
            ResumeTongJiActivity stats = Robolectric.buildActivity(ResumeTongJiActivity.class).setup().get();
            TextView rank = (TextView) stats.findViewById(R.id.tv_rank);
            waitMoving(() -> rank.length() > 0);
            stats.findViewById(R.id.tongji_time).performClick();
            Intent pick = shadowOf(stats).getNextStartedActivityForResult().intent;
            Activity picker = Robolectric.buildActivity(MonthTimeActivity.class, pick).setup().get();
            RecyclerView days = (RecyclerView) picker.findViewById(R.id.rv_month_time);
            // Taps day 1 and then the last day of the month one back from the current one, so the
            // range covers the whole of last month.
            dayCell(days, -1, 1).performClick();
            // getActualMaximum gives that month's real length, 28 to 31 days, so the last cell
            // matches the month.
            dayCell(days, -1, last.getActualMaximum(Calendar.DAY_OF_MONTH)).performClick();
            // Forwards the picker's own result intent, so the extras the stats screen reads are
            // the ones the picker builds.
            shadowOf(stats).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            // For this user the seeded record is the only one in last month, so the rank line must
            // start with one duty.
            waitMoving(() -> rank.getText().toString().startsWith("陈代表共履职1次"));
        } finally {
            // The seeded record is removed even when an assertion fails, so later tests see the
            // usual counts.
            remove(id);
        }
    }

    @Test
    public void thePovertyReliefHouseholdsOfARepresentative() throws Exception {
        login("zhuxi");
        // Builds by hand the bundle the stats screen would pass, here for representative D003 over
        // 2017–2018.
        Bundle bundle = new Bundle();
        bundle.putString("typeCode", "05");
        bundle.putString("typeName", "脱贫攻坚");
        bundle.putString("type", "2");
        bundle.putString("startTime", "2017-01-01");
        bundle.putString("endTime", "2018-12-31");
        bundle.putString("delidID", "D003");
        ResumeTypeActivity type = Robolectric.buildActivity(ResumeTypeActivity.class, intent(ResumeTypeActivity.class, bundle)).setup().get();
        ViewPager pager = (ViewPager) type.findViewById(R.id.resumeViewPager);
        // Waits for the two records and for the pager to hold its single page.
        waitMoving(() -> rows(type) == 2 && pager.getAdapter().getCount() == 1);

        // instantiateItem returns the page view itself, so its fields and click can be reached
        // without scrolling the pager.
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("罗德明", ((TextView) page.findViewById(R.id.resume_pager_name)).getText().toString());
        page.performClick();
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals("罗德明", ((PoorPeople) next.getBundleExtra("Bundle").getSerializable("PoorPeople")).getPoorname());
        PoorDetailActivity detail = Robolectric.buildActivity(PoorDetailActivity.class, next).setup().get();
        assertEquals("因学致贫", ((TextView) detail.findViewById(R.id.pooer_cause)).getText().toString());
        assertEquals("男", ((TextView) detail.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("雨城区碧峰峡镇黄龙村", ((TextView) detail.findViewById(R.id.tv_yearsOlder)).getText().toString());
        assertEquals("13908351021", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());
        ListView family = (ListView) detail.findViewById(R.id.member_listview);
        assertEquals(1, family.getAdapter().getCount());
        View member = family.getAdapter().getView(0, null, family);
        assertEquals("罗晓燕", ((TextView) member.findViewById(R.id.familyName)).getText().toString());
        assertEquals("女", ((TextView) member.findViewById(R.id.sex)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.li_family).getVisibility());
    }
}
