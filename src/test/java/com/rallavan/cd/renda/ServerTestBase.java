package com.rallavan.cd.renda;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.codbking.calendar.CalendarDateView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import yard.YardServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server in-process on a free port and points the app at it (renda.server)
 * before the app's classes load; waits for replies while letting the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * Shared by every test class in the JVM: it is set once by the static block below, and again
     * only by a later startServer call.
     */
    public static YardServer server;

    static {
        // requests run where they are made, so replies reach the main looper in the order they were asked
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            // Port 0 lets the server take any free port, and base() reports the one it got. It
            // runs before any subclass test, so renda.server is set before the app reads it.
            startServer(0);
        } catch (IOException e) {
            // A static block can't throw a checked exception. If startup fails here, the class
            // fails to initialize and every subclass's tests error out.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call replaces both the shared server and renda.server. Nothing here stops the server it
     * replaces.
     */
    public static synchronized void startServer(int port) throws IOException {
        server = new YardServer(port, new File("stubs/server/data.json")).start();
        System.setProperty("renda.server", server.base());
    }

    /**
     * Logs a seeded user in the way LoginActivity saves a login (SP user_login_file), with a fresh token.
     */
    public static String login(String usercode) {
        JSONObject user = server.findUser(usercode);
        String token = server.newToken(usercode);
        SharedPreferences.Editor edit = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_login_file", Context.MODE_PRIVATE).edit();
        edit.putString("token", token);
        edit.putString("name", user.getString("name"));
        edit.putString("phone", user.getString("phone"));
        edit.putString("position", user.getString("position"));
        edit.putString("delidid", user.getString("delid"));
        edit.putString("power", user.getString("power"));
        edit.putString("isPC", user.getString("isPC"));
        // commit writes synchronously, so the login is on disk before the next activity is built.
        edit.commit();
        return token;
    }

    /**
     * Throws if the id is absent or its view is not a TextView.
     */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** sets the latest dialog's number pickers from the first'th on to the values, then taps 确定 */
    public static void confirmPickers(int first, int... values) {
        List<View> views = new ArrayList<>();
        // Only the most recently shown dialog is searched.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> pickers = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) pickers.add((NumberPicker) v);
        }
        // first counts pickers in depth-first order. pickTime passes 3, so the 4th and 5th pickers
        // get hour and minute. Too few pickers throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            pickers.get(first + i).setValue(values[i]);
        }
        for (View v : views) {
            // Every TextView reading 确定 is clicked, not just the first one.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        // The walk stops at a NumberPicker, so its inner views are neither listed nor searched for
        // 确定.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** the cell of a day of the month the calendar shows */
    public static View day(CalendarDateView pager, int day) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            // Only the page whose left edge equals the scroll offset is the month on screen.
            // Neighbouring pages are skipped.
            if (page.getLeft() != pager.getScrollX()) continue;
            for (int j = 0; j < page.getChildCount(); j++) {
                TextView text = (TextView) page.getChildAt(j).findViewById(R.id.text);
                // Cells with hidden text are passed over, so only a shown number matches.
                if (text.getVisibility() == View.VISIBLE && text.getText().toString().equals(String.valueOf(day))) {
                    return page.getChildAt(j);
                }
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no day " + day);
    }

    /** the dot under a day that has something on it, null when it has none */
    public static Object dot(CalendarDateView pager, int day) {
        // Index 3 is the bottom drawable (left, top, right, bottom).
        return ((TextView) day(pager, day).findViewById(R.id.chinaText)).getCompoundDrawables()[3];
    }

    /**
     * Like waitFor, with the looper's clock going on too: many screens take their rows a moment
     * (300–500 ms) after the answer.
     */
    public static void waitMoving(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll moves the looper clock 100 ms, so rows posted 300–500 ms late appear
            // within 3 to 5 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * Runs the main looper until the condition holds, at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time. Here the looper's clock only runs what is already due.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            // Gives the server's threads time to answer between polls.
            Thread.sleep(20);
        }
        // One last check after the deadline: a condition that just came true still passes, and one
        // that didn't fails with this message.
        assertTrue("timed out waiting", condition.call());
    }
}
