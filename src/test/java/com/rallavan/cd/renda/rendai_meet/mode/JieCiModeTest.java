/*
 * Checks that the session lookup model, called with a logged-in user's token, returns the latest
 * session. Its raw answer is caught through the callback and parsed for the session and meeting
 * numbers.
 */
package com.rallavan.cd.renda.rendai_meet.mode;

import com.rallavan.cd.renda.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class JieCiModeTest extends ServerTestBase {

    @Test
    public void theCurrentSessionIsTheLatest() throws Exception {
        // The callback runs asynchronously, so the answer is kept in an atomic reference that the
        // wait below polls.
        final AtomicReference<String> answer = new AtomicReference<>();
        JieCiMode mode = new JieCiMode(RuntimeEnvironment.getApplication());
        mode.setToken(login("daibiao"));
        mode.setGetJieCiBack(answer::set);
        mode.loadData(false);
        waitFor(() -> answer.get() != null);
        // The numbers sit under "body" then "data" in the raw answer, and they are parsed here
        // with `org.json`.
        JSONObject data = new JSONObject(answer.get()).getJSONObject("body").getJSONObject("data");
        assertEquals("5", data.getString("jie"));
        assertEquals("3", data.getString("ci"));
    }
}
