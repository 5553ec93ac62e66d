/*
 * Drives the applicant's side of car requests on Robolectric activities backed by the test server:
 * filling in and submitting a new request, opening a finished one, withdrawing a pending one, and
 * the form's refusal messages. Each screen is built from the Intent its predecessor started, taken
 * from the shadow with getNextStartedActivity. A sub-screen's result only reaches its caller
 * through handBack with the same request Intent, so a chosen value shows on the caller only after
 * that step. Each test then checks both the screen's text and the record the server stored.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.CarTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarApplyTest extends CarTestBase {

    @Test
    public void applyForACarWithStaffPassengersAndAContact() throws Exception {
        // The stored request is later expected to carry this login as its usercode.
        login("shenqing");
        // The controller is kept because, after submitting, the test pauses and resumes the list
        // before looking for the new row.
        ActivityController<CarApplyActivity> listController = Robolectric.buildActivity(CarApplyActivity.class).setup();
        CarApplyActivity list = listController.get();
        list.findViewById(R.id.tvRInfo).performClick();
        // The header button started the form; building it from that Intent gives it whatever
        // extras the list passed.
        AddApplyActivity apply = Robolectric.buildActivity(AddApplyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The applicant field is already filled from the logged-in account before anything is
        // entered.
        assertEquals("孙科员", text(apply, R.id.tv_person));

        // pickTime clicks the row and confirms today's date with the given hour and minute; the
        // seconds are not fixed, which is why the time checks below match only a prefix.
        pickTime(apply, R.id.rl_start_time, 9, 0);
        pickTime(apply, R.id.rl_end_time, 17, 30);
        // Today's date comes from the machine clock, the same day the pickers confirm, so the
        // start time is expected as that date followed by 09:00 and any seconds.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(apply, R.id.tv_start_time).startsWith(today + " 09:00:"));
        ((EditText) apply.findViewById(R.id.edt_destination)).setText("荥经县");

        // 乘车人：机关人员从人员列表选，其他人员手填
        apply.findViewById(R.id.rl_car_people).performClick();
        // The Intent is kept because handBack must deliver the passenger screen's result against
        // the same request.
        Intent toPassenger = shadowOf(apply).getNextStartedActivity();
        AddPassengerActivity passenger = Robolectric.buildActivity(AddPassengerActivity.class, toPassenger).setup().get();
        passenger.findViewById(R.id.rl_choose_passenger).performClick();
        Intent toPerson = shadowOf(passenger).getNextStartedActivity();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, toPerson).setup().get();
        final ListView staff = (ListView) person.findViewById(R.id.lvContact);
        // Staff rows arrive asynchronously, so the test waits for the row; the condition is > 0
        // because position 0 is the list header.
        waitMoving(() -> rowOf(staff, "张伟") > 0);
        // row() builds a fresh view from the adapter on each call, so the click reaches the
        // adapter's own listener and not a view on screen; the selection count below shows it is
        // kept outside these throwaway views.
        row(staff, rowOf(staff, "张伟")).findViewById(R.id.contactitem_layout).performClick();
        row(staff, rowOf(staff, "陈静")).findViewById(R.id.contactitem_layout).performClick();
        assertEquals("确定(2)", text(person, R.id.tvRInfo));
        person.findViewById(R.id.tvRInfo).performClick();
        // The person picker's result goes to the passenger screen, one level up, not to the form.
        handBack(passenger, toPerson, person);
        // The joined names come back in a different order from the clicks: the person clicked
        // first is listed second.
        assertEquals("陈静,张伟", text(passenger, R.id.tv_passenger));
        ((EditText) passenger.findViewById(R.id.edt_apply_reason)).setText("王老师，李老师");
        // Confirming returns both the picked staff and the typed outsiders to the form.
        passenger.findViewById(R.id.tvRInfo).performClick();
        handBack(apply, toPassenger, passenger);
        // The outsiders typed with a full-width comma are appended after the staff names with
        // plain commas; the head count 4 is two picked staff plus two typed outsiders.
        assertEquals("陈静,张伟,王老师,李老师", text(apply, R.id.person));
        assertEquals("4", text(apply, R.id.person_number));

        // The contact screen is reached the same way, and its Intent is kept for the hand-back.
        apply.findViewById(R.id.rl_link_people).performClick();
        Intent toContact = shadowOf(apply).getNextStartedActivity();
        AddContactActivity contact = Robolectric.buildActivity(AddContactActivity.class, toContact).setup().get();
        ((EditText) contact.findViewById(R.id.edt_contact_name)).setText("吴婷");
        ((EditText) contact.findViewById(R.id.edt_contact_phone)).setText("13912345678");
        contact.findViewById(R.id.tvRInfo).performClick();
        // Name and phone come back to the form here; they are only checked later, in the stored
        // record.
        handBack(apply, toContact, contact);

        ((EditText) apply.findViewById(R.id.edt_apply_reason)).setText("到荥经县走访代表");
        // The counter is the reason's length over its limit: the eight-character reason gives
        // 8/200.
        assertEquals("8/200", text(apply, R.id.tv_people_number));
        apply.findViewById(R.id.tvRInfo).performClick();
        // The server's records are only read after the form has finished.
        waitMoving(apply::isFinishing);

        // The new record is found by its reason text; if several match, the last one wins, and if
        // none match app stays null and the next line fails with a NullPointerException.
        JSONObject app = null;
        for (Object o : server.records("carApplications")) {
            if ("到荥经县走访代表".equals(((JSONObject) o).getString("applycontent"))) app = (JSONObject) o;
        }
        assertEquals("shenqing", app.getString("usercode"));
        assertTrue(app.getString("endtime").startsWith(today + " 17:30:"));
        // The head count is stored as the string "4", and the outsiders are stored with the plain
        // commas shown on the form.
        assertEquals("4", app.getString("numberpeople"));
        assertEquals("王老师,李老师", app.getString("outsiders"));
        // Index 1 is the second stored passenger, matching the displayed order in which the
        // first-clicked person comes second.
        assertEquals("张伟", app.getJSONArray("passengers").getJSONObject(1).getString("username"));
        assertEquals("吴婷 13912345678", app.getString("contactname") + " " + app.getString("conttelephone"));

        // 回到列表：新申请在最前，待派车
        listController.pause().resume();
        // The same list activity is reused after its pause and resume, so its list view is looked
        // up again here.
        final ListView applications = (ListView) list.findViewById(R.id.apply_listview);
        final String applyid = app.getString("applyid");
        // == 1 requires the new request to be the first data row, right after the header at 0, not
        // merely somewhere in the list.
        waitMoving(() -> rowOf(applications, applyid) == 1);
        assertEquals("待派车", ((TextView) row(applications, 1).findViewById(R.id.tv_meet_state)).getText().toString());
    }

    @Test
    public void followOwnApplicationToItsDispatchedCar() throws Exception {
        login("shenqing");
        CarApplyActivity list = Robolectric.buildActivity(CarApplyActivity.class).setup().get();
        final ListView applications = (ListView) list.findViewById(R.id.apply_listview);
        // Rows load asynchronously; position 0 is the header, hence > 0.
        waitMoving(() -> rowOf(applications, "A1011") > 0);
        int position = rowOf(applications, "A1011");
        assertEquals("已完成", ((TextView) row(applications, position).findViewById(R.id.tv_meet_state)).getText().toString());
        // performItemClick takes the list position with the header counted, which is what rowOf
        // returns.
        applications.performItemClick(null, position, 0);

        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail fills in after setup, so the car plate is polled before any assertion.
        waitMoving(() -> text(detail, R.id.tv_car_number).length() > 0);
        assertEquals("川T·D3456", text(detail, R.id.tv_car_number));
        assertEquals("刘师傅", text(detail, R.id.tv_car_driver));
        assertEquals("孙科员,张伟", text(detail, R.id.person));
        // The count on the detail screen carries a unit suffix, unlike the bare number on the
        // form.
        assertEquals("2 人", text(detail, R.id.person_number));
        // Driver phones are rendered as TextView children inside this layout; the first child
        // holds the assigned driver's number.
        LinearLayout phones = (LinearLayout) detail.findViewById(R.id.tv_driver_phone2);
        assertEquals("13900000002", ((TextView) phones.getChildAt(0)).getText().toString());
        // A completed request shows the driver block and hides the header action.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_driver).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvRInfo).getVisibility());
    }

    @Test
    public void withdrawAPendingApplication() throws Exception {
        login("shenqing");
        // The detail screen reads applyid and applystate from a Bundle stored under the extra key
        // "Bundle"; here state "0" is passed for a request that is still pending.
        Bundle bundle = new Bundle();
        bundle.putString("applyid", "A1003");
        bundle.putString("applystate", "0");
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class,
                new Intent().putExtra("Bundle", bundle)).setup().get();
        waitMoving(() -> text(detail, R.id.tv_person).length() > 0);
        // A request that has not been dispatched shows no car row.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_car_number).getVisibility());
        detail.findViewById(R.id.tvRInfo).performClick();
        // changePopView is the confirmation popup that the header button opened; its sure button
        // sends the withdrawal.
        detail.changePopView.findViewById(R.id.btnSure).performClick();
        waitMoving(detail::isFinishing);
        // The withdrawal is checked on the server record, not on the screen.
        assertEquals("cancelled", application("A1003").getString("state"));
    }

    @Test
    public void incompleteApplicationIsRefusedWithTheScreensMessage() throws Exception {
        login("shenqing");
        // The form is built without an Intent, and nothing is filled in before the first submit.
        AddApplyActivity apply = Robolectric.buildActivity(AddApplyActivity.class).setup().get();
        TextView start = (TextView) apply.findViewById(R.id.tv_start_time);
        TextView end = (TextView) apply.findViewById(R.id.tv_end_time);
        View submit = apply.findViewById(R.id.tvRInfo);
        // Each submit stops at the first failing check, so the fields are filled one at a time in
        // the order the form checks them.
        submit.performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        start.setText("2026-06-01 09:00:00");
        submit.performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // An end time equal to the start is refused, and so is an earlier one below: the end must
        // be strictly later.
        end.setText("2026-06-01 09:00:00");
        submit.performClick();
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        end.setText("2026-06-01 08:00:00");
        submit.performClick();
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        // One hour after the start passes the time checks, so the next refusal concerns the
        // destination.
        end.setText("2026-06-01 10:00:00");
        submit.performClick();
        assertEquals("请输入目的地", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.edt_destination)).setText("雨城区");
        submit.performClick();
        // No passengers were chosen, which is the last check exercised.
        assertEquals("请选择乘车人数", ShadowToast.getTextOfLatestToast());
        // After every refusal the form stays open and has started no other screen.
        assertFalse(apply.isFinishing());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }
}
