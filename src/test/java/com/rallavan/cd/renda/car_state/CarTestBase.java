package com.rallavan.cd.renda.car_state;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.car_state.send_car.bean.CarHistory;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.bean.DriverList;
import com.rallavan.cd.renda.car_state.send_car.bean.OutCarBean;




import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the car dispatch tests: rows by their record, the time picker, results handed back.
 */
public abstract class CarTestBase extends ServerTestBase {

    /** the server's record of an application */
    protected static JSONObject application(String applyid) {
        return server.find("carApplications", "applyid", applyid);
    }

    /** the list position (header included) of the row for this application, car or person; -1 if none */
    protected static int rowOf(ListView list, String key) {
        Adapter adapter = list.getAdapter();
        // A list without an adapter gives -1.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // && binds tighter than ||, so each type is checked against its own key. The first row
            // of any type that matches wins.
            if (item instanceof OutCarBean && key.equals(((OutCarBean) item).getApplyid())
                    || item instanceof CarHistory && key.equals(((CarHistory) item).getApplyid())
                    || item instanceof ChooseCar && key.equals(((ChooseCar) item).getVehicleid())
                    || item instanceof DriverList && key.equals(((DriverList) item).getDrivername())) {
                // Positions count the header, so the first record row is 1.
                return i;
            }
        }
        return -1;
    }

    /** the row's view as the list's adapter makes it */
    protected static View row(ListView list, int position) {
        // The fresh view carries the adapter's click listeners, so clicks on it act like clicks on
        // the list's row.
        return list.getAdapter().getView(position, null, list);
    }

    /** a started activity's request handed back to the caller with the callee's result */
    protected static void handBack(Activity caller, Intent request, Activity callee) {
        // The caller receives the result only through this call. The callee must have set its
        // result before finishing.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** opens the time picker with a click on the row and confirms today at hour:minute */
    protected static void pickTime(Activity activity, int rowId, int hour, int minute) {
        activity.findViewById(rowId).performClick();
        // The first three pickers are left alone, so the date stays today. Hour and minute go to
        // the 4th and 5th.
        confirmPickers(3, hour, minute);
    }
}
