/*
 * Tests ResumeDaibiaoActivity, which lists one representative's records, opened through
 * DutyTestBase.records with delidID, delidName and type in a Bundle. The tests cover paging, a
 * reload on resume, and which logins see records that are not public. They also cover the
 * statistics popup item and how a refused refresh clears both the list and the stored login token.
 * lists() scans the visible rows for a dutiesid.
 */
package com.rallavan.cd.renda.resumption;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallavan.cd.renda.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumeDaibiaoActivityTest extends DutyTestBase {

    /**
     * A linear scan over the rows currently in the adapter, without headers or footers; an empty
     * list gives false.
     */
    private static boolean lists(ResumeDaibiaoActivity activity, String dutiesid) {
        for (int i = 0; i < rows(activity); i++) {
            if (record(activity, i).getDutiesid().equals(dutiesid)) return true;
        }
        return false;
    }

    @Test
    public void anAdminBrowsesARepresentativesRecordsPageByPageAndTheirStatistics() throws Exception {
        login("zhuxi");
        ResumeDaibiaoActivity activity = records("D003", "李明华");
        // The top title is the delidName passed in the Bundle followed by -代表履职.
        assertEquals("李明华-代表履职", ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());
        assertEquals(10, rows(activity));
        assertEquals("调研雨城区老旧小区改造", record(activity, 0).getTitle());
        // onLoadMore is called directly in place of scrolling; the second page adds two rows to
        // the first ten.
        activity.onLoadMore();
        waitMoving(() -> rows(activity) == 12);
        // the record that is not public is listed for the admin
        assertTrue(lists(activity, "DU013"));
        assertEquals("社区接待日接待选民", record(activity, 11).getTitle());
        // back on the list after a second page: its first page again, without repeats
        activity.onResume();
        waitMoving(() -> rows(activity) == 10);

        activity.findViewById(R.id.tvRInfo).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The statistics item passes the same delidID on to ResumeTongJiActivity, whose rank text
        // fills in later, hence the wait.
        menu.getContentView().findViewById(R.id.pop_resume_tongji).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("D003", next.getBundleExtra("Bundle").getString("delidID"));
        ResumeTongJiActivity stats = Robolectric.buildActivity(ResumeTongJiActivity.class, next).setup().get();
        TextView rank = (TextView) stats.findViewById(R.id.tv_rank);
        waitMoving(() -> rank.length() > 0);
        assertTrue(rank.getText().toString().startsWith("李明华共履职"));
    }

    @Test
    public void whoSeesTheRecordsThatAreNotPublic() throws Exception {
        // the admin of 名山区 (power 12) sees 王代表's record that is not public, a plain user does not
        login("renda");
        ResumeDaibiaoActivity admin = records("D001", "王代表");
        // The renda login sees four of D001's records, DU004 included; jiguan below sees three,
        // without it.
        assertEquals(4, rows(admin));
        assertTrue(lists(admin, "DU004"));
        login("jiguan");
        ResumeDaibiaoActivity plain = records("D001", "王代表");
        assertEquals(3, rows(plain));
        assertTrue(!lists(plain, "DU004"));
        // the admin of 雨城区 (power 11) sees all 12 of 李明华's, his private one included
        login("daibiao");
        ResumeDaibiaoActivity area = records("D003", "李明华");
        area.onLoadMore();
        waitMoving(() -> rows(area) == 12);
    }

    @Test
    public void aRefusedRefreshStopsAndEmptiesTheList() throws Exception {
        String token = login("jiguan");
        ResumeDaibiaoActivity activity = records("D001", "王代表");
        // Dropping the token on the server makes the next request be refused.
        server.tokens.remove(token);
        activity.onRefresh();
        waitMoving(() -> rows(activity) == 0);
        // After the refusal the token saved in the user_login_file preferences is cleared to an
        // empty string.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user_login_file", Context.MODE_PRIVATE)
                .getString("token", ""));
    }
}
