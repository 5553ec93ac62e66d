/*
 * Checks LoginMode against the test server for three cases: a valid login, a rejected password and
 * a stopped server. A subclass records whichever callback fires, and the test waits for either of
 * them.
 */
package com.rallavan.cd.renda.home_news.adapter.mode;

import com.rallavan.cd.renda.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class LoginModeTest extends ServerTestBase {
    /**
     * A new test instance is made for each test, so both references start out null. Whichever one
     * gets set shows how the login ended.
     */
    private final AtomicReference<String> success = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    private void login(String usercode, String password) throws Exception {
        // Overrides not200Code so the failure message is captured while the class's own handling
        // still runs through super.
        LoginMode mode = new LoginMode(RuntimeEnvironment.getApplication(), usercode, password) {
            @Override
            protected void not200Code(String message) {
                super.not200Code(message);
                failure.set(message);
            }
        };
        mode.setLogonBack(success::set);
        mode.loadData();
        // Waits on either outcome, so a failure does not hang the test waiting for success.
        waitFor(() -> success.get() != null || failure.get() != null);
    }

    @Test
    public void rightPasswordGetsToken() throws Exception {
        login("daibiao", "123456");
        JSONObject body = new JSONObject(success.get()).getJSONObject("body");
        assertFalse(body.getString("token").isEmpty());
        assertEquals("db,11", body.getString("power"));
        // The returned token must be one the server has recorded.
        assertNotNull(server.tokens.get(body.getString("token")));
    }

    @Test
    public void wrongPasswordGetsServersMessage() throws Exception {
        login("daibiao", "wrong");
        assertEquals("账号或密码错误", failure.get());
    }

    @Test
    public void unreachableServerGoesToNot200Code() throws Exception {
        int port = server.port();
        server.stop();
        try {
            login("daibiao", "123456");
            assertEquals("网络异常,请重试", failure.get());
        } finally {
            // Brings the server back on the same port even if the assertion fails, so tests that
            // run later can still reach it.
            startServer(port);
        }
    }
}
