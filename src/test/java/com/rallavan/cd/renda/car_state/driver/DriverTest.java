/*
 * Tests the driver's trip screen: departing by dragging a slide control fully across, returning
 * the car, opening a past trip from the history, and the empty state for an account with no trip.
 * Touch events are built and sent with touch. After each step the car's stored gooutstates code is
 * read back through car(), which shows that the screen's action reached the server.
 */
package com.rallavan.cd.renda.car_state.driver;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.CarTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DriverTest extends CarTestBase {

    /**
     * Sends one MotionEvent at x and half the view's height; the event is recycled after dispatch
     * because obtain draws it from a shared pool.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void driverSlidesToDepartThenReturnsTheCar() throws Exception {
        login("siji");
        // Opened without an Intent, the screen loads the logged-in driver's current trip.
        OderSystemActivity order = Robolectric.buildActivity(OderSystemActivity.class).setup().get();
        waitMoving(() -> text(order, R.id.apply_people).length() > 0);
        assertEquals("石棉县", text(order, R.id.apply_address));
        assertEquals("川T·A1234", text(order, R.id.car_number));
        View slide = order.findViewById(R.id.activity_slide_slideview);
        View back = order.findViewById(R.id.btn_haha);
        assertEquals(View.VISIBLE, slide.getVisibility());
        assertEquals(View.GONE, back.getVisibility());

        // 中途松手不出车
        touch(slide, MotionEvent.ACTION_DOWN, 10);
        // Dragging only halfway and releasing must not depart, so the stored code stays 00.
        touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth() / 2f);
        touch(slide, MotionEvent.ACTION_UP, slide.getWidth() / 2f);
        assertEquals("00", car().getString("gooutstates"));

        touch(slide, MotionEvent.ACTION_DOWN, 10);
        // A drag to the full width departs: the slide hides, the return button shows, and the code
        // becomes 01.
        touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth());
        touch(slide, MotionEvent.ACTION_UP, slide.getWidth());
        waitMoving(() -> back.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, slide.getVisibility());
        assertEquals("01", car().getString("gooutstates"));

        // Returning the car moves the code to 02 and hides the whole slide area, with a success
        // toast.
        back.performClick();
        waitMoving(() -> order.findViewById(R.id.activity_slide).getVisibility() == View.GONE);
        assertEquals("02", car().getString("gooutstates"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first car of the request behind this driver's trip, read from the server on each call so
     * every assertion sees the latest state.
     */
    private static JSONObject car() {
        return application("A1006").getJSONArray("cars").getJSONObject(0);
    }

    @Test
    public void driverOpensATripFromTheHistory() throws Exception {
        login("siji");
        OderSystemActivity order = Robolectric.buildActivity(OderSystemActivity.class).setup().get();
        // The history button shows on the driver's current trip.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tvRInfo).getVisibility());
        order.findViewById(R.id.tvRInfo).performClick();
        OutOfCarHistoryActivity history = Robolectric.buildActivity(OutOfCarHistoryActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        final ListView trips = (ListView) history.findViewById(R.id.out_car_history_listview);
        waitMoving(() -> rowOf(trips, "A1007") > 0);
        assertEquals("已结束", ((TextView) row(trips, rowOf(trips, "A1007"))
                .findViewById(R.id.tv_meet_state)).getText().toString());
        trips.performItemClick(null, rowOf(trips, "A1007"), 0);

        // The history opens the same trip screen through an Intent; opened that way it is
        // read-only, with no history button and no slide.
        OderSystemActivity trip = Robolectric.buildActivity(OderSystemActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        waitMoving(() -> text(trip, R.id.apply_address).length() > 0);
        assertEquals("汉源县", text(trip, R.id.apply_address));
        assertEquals("1 人", text(trip, R.id.apply_number));
        assertEquals(View.GONE, trip.findViewById(R.id.tvRInfo).getVisibility());
        assertEquals(View.GONE, trip.findViewById(R.id.activity_slide).getVisibility());
    }

    @Test
    public void userWithoutTripsSeesTheEmptyTip() throws Exception {
        // An account with no trip gets the empty tip in place of the details and the slide.
        login("zhuren");
        OderSystemActivity order = Robolectric.buildActivity(OderSystemActivity.class).setup().get();
        waitMoving(() -> order.findViewById(R.id.empty_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, order.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.activity_slide).getVisibility());
    }
}
