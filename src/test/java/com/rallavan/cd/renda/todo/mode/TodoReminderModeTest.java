/*
 * Calls the to-do mode classes directly, each with a callback that keeps the raw JSON reply, and
 * waits for that reply. It checks the unread total, then that setting a reminder on L301 with "30"
 * gives a reminder status and time. Deleting the reminder must reset the status to 0.
 */
package com.rallavan.cd.renda.todo.mode;

import android.content.Context;

import com.rallavan.cd.renda.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class TodoReminderModeTest extends ServerTestBase {

    private static final Context CONTEXT = RuntimeEnvironment.getApplication();

    /** the user's only to-do as getMyTodo.json lists it */
    private static JSONObject onlyTodo() throws Exception {
        // The reply leaves the callback through this AtomicReference, and the wait ends when it
        // stops being null.
        final AtomicReference<String> answer = new AtomicReference<>();
        TodoMode mode = new TodoMode(CONTEXT);
        mode.setToDoBack(answer::set);
        mode.loadData(false);
        waitFor(() -> answer.get() != null);
        // The reply is read as body, then list, then that list's first element.
        return new JSONObject(answer.get()).getJSONObject("body").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void aReminderIsSetBeforeTheToDoAndDeletedAndTheUnreadAreCounted() throws Exception {
        login("shenqing");
        final AtomicReference<String> count = new AtomicReference<>();
        MyTodoCountMode countMode = new MyTodoCountMode(CONTEXT);
        countMode.setToDoBack(count::set);
        countMode.loadData(false);
        waitFor(() -> count.get() != null);
        assertEquals("1", new JSONObject(count.get()).getJSONObject("body").getString("total"));

        final AtomicReference<String> set = new AtomicReference<>();
        SetTodoReminderMode setMode = new SetTodoReminderMode(CONTEXT, "L301", "30");
        setMode.setGetReminderBack(set::set);
        setMode.loadData(false);
        waitFor(() -> set.get() != null);
        JSONObject todo = onlyTodo();
        assertEquals("1", todo.getString("remindstatus"));
        // The reminder time is read back through a fresh to-do load, not from the set call's
        // reply.
        assertEquals("2026-05-20 08:30:00", todo.getString("remindtime"));

        final AtomicReference<String> deleted = new AtomicReference<>();
        DelTodoRemindMode delMode = new DelTodoRemindMode(CONTEXT, "L301");
        delMode.setDelTodoRemindBack(deleted::set);
        delMode.loadData(false);
        waitFor(() -> deleted.get() != null);
        assertEquals("0", onlyTodo().getString("remindstatus"));
    }
}
