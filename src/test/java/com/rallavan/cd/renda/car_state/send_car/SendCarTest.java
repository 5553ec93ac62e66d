/*
 * Covers the dispatcher's side of car requests: the manager's three tabs, the audit screen where
 * cars and drivers are chosen and a request is passed or rejected, the checks that refuse an
 * incomplete dispatch, cancelling a dispatch or sending it back, a paging case, and the fleet
 * overview down to a single trip. Helpers look up fragments, switch tabs, or build detail and
 * audit screens straight from a Bundle. Chosen cars and drivers come back through handBack, and
 * each action is then checked against the request stored on the server.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.CarTestBase;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.fragment.CompleteFragment;
import com.rallavan.cd.renda.car_state.send_car.fragment.UnGoFragment;
import com.rallavan.cd.renda.todo.CarDetailActivity;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SendCarTest extends CarTestBase {

    /**
     * Returns the first attached fragment of the given class, or null if none is attached; callers
     * call getView on the result, so a missing fragment fails with a NullPointerException.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** the request list of the manager's tab (0 待派车, 1 已派车, 2 已完成) */
    private static ListView tab(SendCarManagerActivity manager, int page) throws Exception {
        ((ViewPager) manager.findViewById(R.id.viewpager)).setCurrentItem(page);
        // Fragments are created as pages are shown, so the test waits for at least page + 1 of
        // them before indexing.
        waitMoving(() -> manager.getSupportFragmentManager().getFragments().size() > page);
        // Fragments are indexed by page number, which relies on the fragment manager listing them
        // in tab order.
        Fragment f = manager.getSupportFragmentManager().getFragments().get(page);
        return (ListView) f.getView().findViewById(R.id.sendCarListview);
    }

    /**
     * Opens the dispatch detail directly with applyid, state and type "1" in the "Bundle" extra;
     * the manager itself sends type "2" for completed requests.
     */
    private static CarApplyDetailActivity dispatchDetail(String applyid, String state) {
        Bundle bundle = new Bundle();
        bundle.putString("applyid", applyid);
        bundle.putString("state", state);
        bundle.putString("type", "1");
        return Robolectric.buildActivity(CarApplyDetailActivity.class, new Intent().putExtra("Bundle", bundle)).setup().get();
    }

    /**
     * Opens the audit screen for one request and returns only once its applicant field is filled,
     * so callers start from loaded data.
     */
    private static CarAuditActivity audit(String applyid) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("applyid", applyid);
        CarAuditActivity audit = Robolectric.buildActivity(CarAuditActivity.class,
                new Intent().putExtra("Bundle", bundle)).setup().get();
        waitMoving(() -> text(audit, R.id.tv_person).length() > 0);
        return audit;
    }

    @Test
    public void dispatchAPendingRequestWithACarAndItsDriver() throws Exception {
        login("shenhe");
        SendCarManagerActivity manager = Robolectric.buildActivity(SendCarManagerActivity.class).setup().get();
        // Tab 0 holds requests waiting for a car.
        final ListView pending = tab(manager, 0);
        waitMoving(() -> rowOf(pending, "A1001") > 0);
        pending.performItemClick(null, rowOf(pending, "A1001"), 0);
        CarAuditActivity audit = Robolectric.buildActivity(CarAuditActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        waitMoving(() -> text(audit, R.id.tv_person).length() > 0);
        assertEquals("孙科员", text(audit, R.id.tv_person));
        assertEquals("2026-05-11 09:00:00", text(audit, R.id.tv_start_time));

        // 添加车辆：该时段空闲的车可选，已出车的（川T·C9012）不在其中
        audit.findViewById(R.id.ll_add_car).performClick();
        Intent toCars = shadowOf(audit).getNextStartedActivity();
        CarChooseActivity choose = Robolectric.buildActivity(CarChooseActivity.class, toCars).setup().get();
        // The free cars are listed by the chooser's UnGoFragment; the test waits for >= 0 because
        // this list can have the car at position 0.
        final ListView free = (ListView) fragment(choose, UnGoFragment.class).getView().findViewById(R.id.car_listview);
        waitMoving(() -> rowOf(free, "V02") >= 0);
        assertEquals(-1, rowOf(free, "V03"));
        row(free, rowOf(free, "V02")).findViewById(R.id.item_car).performClick();
        // The confirm button's count rises with each ticked car.
        assertEquals("确定(1)", text(choose, R.id.tvRInfo));
        choose.findViewById(R.id.tvRInfo).performClick();
        handBack(audit, toCars, choose);
        assertEquals("川T·B5678", text(audit, R.id.car_number));

        // 点车辆那一行，为它选驾驶员
        ListView cars = (ListView) audit.findViewById(R.id.car_listview);
        // The car list has no header, so position 0 is the chosen car; clicking it opens the
        // driver picker for that car.
        cars.performItemClick(null, 0, 0);
        Intent toDrivers = shadowOf(audit).getNextStartedActivity();
        AddDriverActivity drivers = Robolectric.buildActivity(AddDriverActivity.class, toDrivers).setup().get();
        final ListView driverList = (ListView) drivers.findViewById(R.id.lvContact);
        waitMoving(() -> rowOf(driverList, "刘师傅") > 0);
        // A driver who is busy at that time can be ticked, but confirming is then refused with a
        // toast and the picker stays open.
        row(driverList, rowOf(driverList, "欧阳师傅")).findViewById(R.id.contactitem_layout).performClick();
        drivers.findViewById(R.id.tvRInfo).performClick();
        assertEquals("请选择一个驾驶人", ShadowToast.getTextOfLatestToast());  // 欧阳师傅 is out at that time
        // Ticking a free driver lets the confirm go through.
        row(driverList, rowOf(driverList, "刘师傅")).findViewById(R.id.contactitem_layout).performClick();
        drivers.findViewById(R.id.tvRInfo).performClick();
        handBack(audit, toDrivers, drivers);
        // The car row then shows the driver's name and phone, separated by two spaces.
        assertEquals("刘师傅  13900000002",
                ((TextView) row(cars, 0).findViewById(R.id.arrange_driver)).getText().toString());

        // Passing stores the request as dispatched with the chosen vehicle and driver ids; the car
        // starts at gooutstates 00, the not-yet-departed code the driver test starts from.
        audit.findViewById(R.id.btn_pass).performClick();
        waitMoving(audit::isFinishing);
        JSONObject app = application("A1001");
        assertEquals("dispatched", app.getString("state"));
        JSONObject car = app.getJSONArray("cars").getJSONObject(0);
        assertEquals("V02", car.getString("vehicleid"));
        assertEquals("D02", car.getString("driverid"));
        assertEquals("00", car.getString("gooutstates"));
    }

    @Test
    public void rejectARequestWithAReason() throws Exception {
        login("shenhe");
        CarAuditActivity audit = audit("A1002");
        audit.findViewById(R.id.btn_disagree).performClick();
        View sure = audit.changePopView.findViewById(R.id.btnSure);
        // Confirming with an empty reason is refused by toast, and the popup stays open for the
        // text.
        sure.performClick();
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) audit.changePopView.findViewById(R.id.edt_reason)).setText("当天无空闲车辆");
        sure.performClick();
        waitMoving(audit::isFinishing);
        // Both the state and the reason text are stored on the request.
        assertEquals("rejected", application("A1002").getString("state"));
        assertEquals("当天无空闲车辆", application("A1002").getString("refuse"));
    }

    @Test
    public void passIsRefusedWithoutCarsDriversOrSeats() throws Exception {
        login("shenhe");
        CarAuditActivity audit = audit("A1001");
        View pass = audit.findViewById(R.id.btn_pass);
        // With no car chosen, pass is refused first.
        pass.performClick();
        assertEquals("请选择车辆！", ShadowToast.getTextOfLatestToast());
        // 没选车时“驾驶员”一行不打开驾驶员选择
        audit.findViewById(R.id.rl_car_people).performClick();
        // The driver row gives the same toast while no car is chosen and starts no picker.
        assertEquals("请选择车辆！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(audit).getNextStartedActivity());

        // Cars are put straight into chooseCarList, bypassing the chooser, so each pass check can
        // be reached in turn; numberofpeople is the seat count of each car.
        ChooseCar first = car("V02", "2");
        ChooseCar second = car("V04", "5");
        audit.chooseCarList.add(first);
        audit.chooseCarList.add(second);
        first.setDriverid("D02");
        // Only the first car has a driver, so pass is refused until every car has one.
        pass.performClick();
        assertEquals("请保证每个车都有驾驶人！", ShadowToast.getTextOfLatestToast());
        second.setDriverid("D02");
        // The same driver on both cars is refused as a duplicate.
        pass.performClick();
        assertEquals("驾驶员重复！", ShadowToast.getTextOfLatestToast());
        audit.chooseCarList.remove(second);
        first.setNumberofpeople("1");
        // With only one car of one seat left, the seats are too few for the request's passengers,
        // and pass is refused.
        pass.performClick();
        assertEquals("乘车人较多,车辆不足!", ShadowToast.getTextOfLatestToast());
        assertFalse(audit.isFinishing());

        // 已有车时，驾驶员选择会带上已安排的驾驶员
        audit.findViewById(R.id.rl_car_people).performClick();
        // With a car present, the driver picker is started with the assigned driver's id as its
        // driverid extra.
        assertEquals("D02", shadowOf(audit).getNextStartedActivity().getStringExtra("driverid"));
    }

    /**
     * A bare ChooseCar with only its vehicle id and seat count; the test sets the driver later.
     */
    private static ChooseCar car(String vehicleid, String seats) {
        ChooseCar car = new ChooseCar();
        car.setVehicleid(vehicleid);
        car.setNumberofpeople(seats);
        return car;
    }

    @Test
    public void reviewDispatchedAndCompletedRequests() throws Exception {
        login("shenhe");
        SendCarManagerActivity manager = Robolectric.buildActivity(SendCarManagerActivity.class).setup().get();
        // Tab 1 holds dispatched requests.
        final ListView dispatched = tab(manager, 1);
        waitMoving(() -> rowOf(dispatched, "A1010") > 0);
        assertEquals("已发车", ((TextView) row(dispatched, rowOf(dispatched, "A1010"))
                .findViewById(R.id.tv_meet_state)).getText().toString());
        dispatched.performItemClick(null, rowOf(dispatched, "A1010"), 0);
        CarApplyDetailActivity detail = Robolectric.buildActivity(CarApplyDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        waitMoving(() -> text(detail, R.id.car_number2).length() > 0);
        assertEquals("川T·C9012", text(detail, R.id.car_number2));
        assertEquals("欧阳师傅", text(detail, R.id.tv_car_model));
        assertEquals("安然,欧阳明", text(detail, R.id.passenger));
        // On a dispatched request the header action is INVISIBLE, keeping its space, not GONE.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tvRInfo).getVisibility());

        // Tab 2 holds finished requests; both rows are awaited because they may arrive together or
        // one after the other.
        final ListView done = tab(manager, 2);
        waitMoving(() -> rowOf(done, "A1007") > 0 && rowOf(done, "A1009") > 0);
        // A withdrawn request appears among the finished ones with its own state label.
        assertEquals("取消申请", ((TextView) row(done, rowOf(done, "A1009"))
                .findViewById(R.id.tv_meet_state)).getText().toString());
        assertEquals(-1, rowOf(done, "A1008"));  // rejected requests leave the auditor's lists
        // Only the Intent is checked here: a finished request is opened with state "3" and type
        // "2" in its Bundle.
        done.performItemClick(null, rowOf(done, "A1007"), 0);
        Intent toDetail = shadowOf(manager).getNextStartedActivity();
        assertEquals("3", toDetail.getBundleExtra("Bundle").getString("state"));
        assertEquals("2", toDetail.getBundleExtra("Bundle").getString("type"));
    }

    @Test
    public void reloadAfterLoadMoreDoesNotRepeatRows() throws Exception {
        login("shenhe");
        ActivityController<SendCarManagerActivity> controller = Robolectric.buildActivity(SendCarManagerActivity.class).setup();
        // The dispatched tab's list is an XListView, and CompleteFragment is looked up separately
        // so that its onLoadMore can be called.
        final XListView dispatched = (XListView) tab(controller.get(), 1);
        CompleteFragment fragment = fragment(controller.get(), CompleteFragment.class);
        waitMoving(() -> rowOf(dispatched, "A1010") > 0);
        // The row count after the first load, taken from the adapter with any header it holds.
        final int rows = dispatched.getAdapter().getCount();
        fragment.onLoadMore();  // the next page is empty
        // Pause and resume start a reload after the empty next page.
        controller.pause().resume();
        // Waiting first for the count to change makes sure the reload has begun before the final
        // checks.
        waitMoving(() -> dispatched.getAdapter().getCount() != rows);
        waitMoving(() -> rowOf(dispatched, "A1010") > 0);
        // The reloaded list must end with the same count, so no rows from the earlier load are
        // kept alongside the new ones.
        assertEquals(rows, dispatched.getAdapter().getCount());
    }

    @Test
    public void cancelADispatch() throws Exception {
        login("shenhe");
        // State "1" opens the detail of a dispatched request, which offers cancelling.
        CarApplyDetailActivity detail = dispatchDetail("A1004", "1");
        waitMoving(() -> text(detail, R.id.car_number2).length() > 0);
        assertEquals("取消派车", text(detail, R.id.tvRInfo));
        detail.findViewById(R.id.tvRInfo).performClick();
        // The popup shows its question in the reason field.
        assertEquals("是否取消派车?", ((TextView) detail.changePopView.findViewById(R.id.edt_reason)).getText().toString());
        detail.changePopView.findViewById(R.id.btnSure).performClick();
        waitMoving(detail::isFinishing);
        assertEquals("cancelled", application("A1004").getString("state"));
    }

    @Test
    public void sendADispatchBackToPending() throws Exception {
        login("shenhe");
        CarApplyDetailActivity detail = dispatchDetail("A1005", "1");
        waitMoving(() -> text(detail, R.id.car_number2).length() > 0);
        // The second header button sends the request back.
        detail.findViewById(R.id.tvRInfo2).performClick();
        assertEquals("将退回到待审核的状态", ((TextView) detail.changePopView.findViewById(R.id.edt_reason)).getText().toString());
        detail.changePopView.findViewById(R.id.btnSure).performClick();
        waitMoving(detail::isFinishing);
        JSONObject app = application("A1005");
        // Sending back returns the request to pending and empties its cars.
        assertEquals("pending", app.getString("state"));
        assertEquals(0, app.getJSONArray("cars").size());
    }

    @Test
    public void fleetStateAndOneCarsTrips() throws Exception {
        login("shenhe");
        SendCarManagerActivity manager = Robolectric.buildActivity(SendCarManagerActivity.class).setup().get();
        manager.findViewById(R.id.tvRInfo).performClick();
        AllCarStateActivity fleet = Robolectric.buildActivity(AllCarStateActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        final GridView grid = (GridView) fleet.findViewById(R.id.all_car_state_listview);
        // The grid is expected to hold four cars; position 2 is built straight from the adapter to
        // read its plate and state.
        waitMoving(() -> grid.getAdapter().getCount() == 4);
        View bus = grid.getAdapter().getView(2, null, grid);
        assertEquals("川T·C9012", ((TextView) bus.findViewById(R.id.all_car_name)).getText().toString());
        assertEquals("出车中", ((TextView) bus.findViewById(R.id.all_car_state)).getText().toString());
        // The grid has no header, so position 0 is the first car, whose plate titles the history
        // screen.
        grid.performItemClick(null, 0, 0);

        CarHistoryActivity history = Robolectric.buildActivity(CarHistoryActivity.class,
                shadowOf(fleet).getNextStartedActivity()).setup().get();
        assertEquals("川T·A1234", text(history, R.id.tvTopInfo));
        final ListView trips = (ListView) history.findViewById(R.id.car_history_listview);
        waitMoving(() -> rowOf(trips, "A1007") > 0);
        assertEquals("参加全市人大工作会议", ((TextView) row(trips, rowOf(trips, "A1007"))
                .findViewById(R.id.tv_meet_title)).getText().toString());
        trips.performItemClick(null, rowOf(trips, "A1007"), 0);

        CarDetailActivity trip = Robolectric.buildActivity(CarDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        waitMoving(() -> text(trip, R.id.tv_car_driver).length() > 0);
        assertEquals("赵师傅", text(trip, R.id.tv_car_driver));
        assertEquals("汉源县", text(trip, R.id.tv_destination));
        // Phones are child TextViews here as well; the first holds the trip driver's number.
        assertEquals("13800000004", ((TextView) ((LinearLayout) trip.findViewById(R.id.tv_driver_phone2))
                .getChildAt(0)).getText().toString());
    }
}
