/*
 * Checks the payslip screen against the test server. Each test seeds or relies on server payslips,
 * logs in a user, builds the activity and waits for the totals to fill. It then reads the split
 * net total, the month label, the item list and the fold toggle. The `pick` helper drives the
 * month picker, so a test can step through months and check how the screen changes, including a
 * month with no payslip.
 */
package com.rallavan.cd.renda.payment_details;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class PaymentDetailActivityTest extends ServerTestBase {

    /** picks a year and month in the calendar icon's picker */
    private static void pick(PaymentDetailActivity activity, int year, int month) {
        activity.findViewById(R.id.tvRInfo).performClick();
        confirmPickers(0, year, month);
    }

    @Test
    public void thisMonthsPayslipShowsOnOpening() throws Exception {
        // The payslip is seeded for the current month in the screen's own `yyyy-MM` form, because
        // that is the month the activity loads when it opens.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The two details net to 2000.00 + (-15.50) = 1984.50. That is the value the assertions
        // below expect, split into its whole part and its cents.
        server.records("payslips").add(JSON.parseObject("{\"usercode\": \"shenhe\", \"wagestime\": \"" + month + "\", \"details\": ["
                + "{\"name\": \"岗位工资\", \"value\": \"2000.00\"}, {\"name\": \"个人所得税\", \"value\": \"-15.50\"}]}"));
        login("shenhe");
        final PaymentDetailActivity activity = Robolectric.buildActivity(PaymentDetailActivity.class).setup().get();
        // The screen fills the totals only when the server's answer has arrived, so the test waits
        // until the whole-part field is no longer empty.
        waitFor(() -> text(activity, R.id.tv_totalMoney1).length() > 0);
        assertEquals(month + "   实发金额", text(activity, R.id.tv_time));
        // The net total is split at the decimal point: 1984.50 shows as "1984" in one field and
        // ".50" in the next.
        assertEquals("1984", text(activity, R.id.tv_totalMoney1));
        assertEquals(".50", text(activity, R.id.tv_totalMoney2));
        assertEquals(2, ((ListView) activity.findViewById(R.id.payment_listview)).getAdapter().getCount());
        // Two items are fewer than the fold limit, so the unfold toggle stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_more).getVisibility());
    }

    @Test
    public void moreThanNineItemsFoldAndAMonthWithoutAPayslipLeavesTheTotalsEmpty() throws Exception {
        login("zhuren");
        final PaymentDetailActivity activity = Robolectric.buildActivity(PaymentDetailActivity.class).setup().get();
        final ListView items = (ListView) activity.findViewById(R.id.payment_listview);
        final TextView more = (TextView) activity.findViewById(R.id.tv_more);
        // this month's answer first (its loading dialog goes)
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());

        pick(activity, 2026, 11);
        // The expected total comes from the server's fixture payslip for that month. Waiting on
        // the exact value ensures the picked month's answer, not an earlier one, is on screen.
        waitFor(() -> text(activity, R.id.tv_totalMoney1).equals("7040"));
        assertEquals("2026-11   实发金额", text(activity, R.id.tv_time));
        assertEquals(".64", text(activity, R.id.tv_totalMoney2));
        // The fixture month has twelve items. Only the first nine are shown while folded, and the
        // toggle appears with its unfold label.
        assertEquals(9, items.getAdapter().getCount());
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("展开查看更多", more.getText().toString());
        // Unfolding shows all twelve items and switches the label to collapse. The last one, at
        // index 11, is the tax line with its negative amount.
        more.performClick();
        assertEquals(12, items.getAdapter().getCount());
        assertEquals("点击收缩", more.getText().toString());
        assertEquals("个人所得税", ((TextView) items.getAdapter().getView(11, null, items).findViewById(R.id.name)).getText().toString());
        assertEquals("-245.36", ((TextView) items.getAdapter().getView(11, null, items).findViewById(R.id.money)).getText().toString());
        // A second tap folds the list back to nine and restores the unfold label.
        more.performClick();
        assertEquals(9, items.getAdapter().getCount());
        assertEquals("展开查看更多", more.getText().toString());

        // eight items: all shown, nothing to unfold
        pick(activity, 2026, 10);
        waitFor(() -> text(activity, R.id.tv_totalMoney1).equals("6293"));
        assertEquals(8, items.getAdapter().getCount());
        assertEquals(View.GONE, more.getVisibility());

        // no payslip that month
        pick(activity, 2026, 9);
        // For a month without a payslip, both total fields are emptied and the list is cleared.
        // The month label still shows the picked month, zero-padded to "09".
        waitFor(() -> text(activity, R.id.tv_totalMoney1).isEmpty());
        assertEquals("", text(activity, R.id.tv_totalMoney2));
        assertEquals("2026-09   实发金额", text(activity, R.id.tv_time));
        assertEquals(0, items.getAdapter().getCount());
        assertEquals(View.GONE, more.getVisibility());
    }
}
