/*
 * Tests RepresentResumptionActivity as it is started with no extras, under three logins. A
 * representative's own records load ten per page and can be filtered by type through a wheel
 * dialog. The all-areas admin also gets a drawer of representatives grouped by delegation and a
 * statistics item in the popup. A login with neither role gets a toast and the screen finishes.
 * open() and more() build the screen and open its 更多 popup; pickOnWheel and started come from
 * MeetManagerActivityTest.
 */
package com.rallavan.cd.renda.resumption;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.resumption.bean.Resume;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.rallavan.cd.renda.meet_manager.MeetManagerActivityTest.pickOnWheel;
import static com.rallavan.cd.renda.meet_manager.MeetManagerActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 代表履职 as 我的 opens it: the records, the type filter, the admin's menu.
 */
public class RepresentResumptionActivityTest extends DutyTestBase {

    /** started the way MyFragment starts it with a token: no extras */
    private static RepresentResumptionActivity open() {
        // setup() runs the create, start and resume steps, so the first page request is already on
        // its way when this returns.
        return Robolectric.buildActivity(RepresentResumptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepresentResumptionActivity.class)).setup().get();
    }

    /** the 更多 popup */
    private static View more(RepresentResumptionActivity activity) {
        // The popup is read back from the shadow application as its latest popup window, because
        // the activity exposes no handle to it.
        activity.findViewById(R.id.tvRInfo).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aRepresentativesOwnRecordsLoadPageByPageAndTheTypeFilterStartsFromTheFirstPage() throws Exception {
        login("lidaibiao");
        RepresentResumptionActivity activity = open();
        // The first page holds ten rows; onLoadMore is called directly and appends the two
        // remaining ones, for twelve.
        waitMoving(() -> rows(activity) == 10);
        assertEquals("调研雨城区老旧小区改造", record(activity, 0).getTitle());
        activity.onLoadMore();
        waitMoving(() -> rows(activity) == 12);

        // the types come with the list: the wheel opens once they are there
        waitFor(() -> {
            activity.findViewById(R.id.rl_choose).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.whellView) != null;
        });
        assertEquals("类型选择", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogType)).getText().toString());
        // Wheel entry 2 is the type 联系选民 with code "02". Choosing it reloads from the first page,
        // so the four matching rows replace the twelve rather than being added to them.
        pickOnWheel(2);
        waitMoving(() -> rows(activity) == 4);
        assertEquals("联系选民", ((TextView) activity.findViewById(R.id.edt_search)).getText().toString());
        for (int i = 0; i < 4; i++) assertEquals("02", record(activity, i).getDutiestype());

        Intent detail = open(activity, "走访辖区企业听取意见");
        assertEquals(ResumptionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole Resume as a serializable in the Bundle, and its
        // dutiesid identifies the tapped row.
        assertEquals("DU014", ((Resume) detail.getBundleExtra("Bundle").getSerializable("resume")).getDutiesid());
    }

    @Test
    public void onlyAdminsGetTheRepresentativesMenu() throws Exception {
        // a plain representative: no drawer button, no admin items, but adding a record
        login("lidaibiao");
        RepresentResumptionActivity plain = open();
        // For a plain representative the drawer button and its label are hidden, and the popup's
        // representatives and statistics items are GONE too.
        assertEquals(View.GONE, plain.findViewById(R.id.tvRInfo2).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvRInfo2Word).getVisibility());
        View menu = more(plain);
        assertEquals(View.GONE, menu.findViewById(R.id.pop_daibiao).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.pop_tongji2).getVisibility());
        menu.findViewById(R.id.pop_add_resume).performClick();
        started(plain, AddResumeOneActivity.class);

        // the admin of all areas: every record, the representatives by delegation, the statistics
        login("zhuxi");
        RepresentResumptionActivity admin = open();
        waitMoving(() -> rows(admin) == 10);
        // tvRInfo2 opens the drawer. Its heading includes the count of representatives once the
        // list has loaded, hence the wait on the text.
        admin.findViewById(R.id.tvRInfo2).performClick();
        TextView title = (TextView) admin.findViewById(R.id.tv_meetName);
        waitFor(() -> title.getText().toString().equals("第五届人民代表大会代表名单(8名)"));
        ExpandableListView deputies = (ExpandableListView) admin.findViewById(R.id.expandle_list);
        // Group 3 is already expanded when the list appears, so child 1 can be tapped without
        // expanding it first.
        assertTrue(deputies.isGroupExpanded(3));
        deputies.getExpandableListAdapter().getChildView(3, 1, true, null, deputies).performClick();
        Intent records = started(admin, ResumeDaibiaoActivity.class);
        assertEquals("D008", records.getBundleExtra("Bundle").getString("delidID"));
        // The drawer starts ResumeDaibiaoActivity with type "2", whereas DutyTestBase.records
        // opens the same screen with type "1".
        assertEquals("2", records.getBundleExtra("Bundle").getString("type"));
        more(admin).findViewById(R.id.pop_tongji2).performClick();
        started(admin, ResumeTongJi2Activity.class);

        // neither: turned away
        login("jiguan");
        RepresentResumptionActivity none = open();
        // A login with no representative power is refused at start: the toast is shown and the
        // activity finishes itself.
        assertEquals("抱歉,您暂时没有代表操作权限", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
