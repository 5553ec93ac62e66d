/*
 * Covers the forgotten-password flow against the test server. codeSent enters a fixed phone number
 * and asks for a code, which disables the button into a countdown; sentCode reads the code the
 * server recorded for that phone. One test enters the right code, sets a new password on
 * SurePasActivity and checks that the old password is refused and the new one accepted, then
 * restores the old password in a finally block. The other enters a wrong code and checks for the
 * server's message, with no next screen and no finish.
 */
package com.rallavan.cd.renda.pas;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.home_news.adapter.mode.LoginMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangePsdActivityTest extends ServerTestBase {

    private static final String PHONE = "13800000006";

    /** the code the server sent to this phone (it prints it in place of a text message) */
    private static String sentCode() {
        // Returns null when the server holds no code for the phone.
        JSONObject sms = server.find("smscodes", "phone", PHONE);
        return sms == null ? null : sms.getString("code");
    }

    /** the phone number entered and the code asked for */
    private static ExchangePsdActivity codeSent() throws Exception {
        ExchangePsdActivity activity = Robolectric.buildActivity(ExchangePsdActivity.class).setup().get();
        Button getCode = (Button) activity.findViewById(R.id.btn_get_code);
        ((EditText) activity.findViewById(R.id.tv_phone)).setText(PHONE);
        getCode.performClick();
        // The button disables once the request is sent, and its text then ends in "s" for the
        // seconds count.
        waitFor(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s"));
        return activity;
    }

    private static String login(String usercode, String password) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // The override routes a failure message into the same reference the success callback
        // fills, so the wait ends on either outcome and the caller compares the returned text.
        LoginMode mode = new LoginMode(RuntimeEnvironment.getApplication(), usercode, password) {
            @Override
            protected void not200Code(String message) {
                answer.set(message);
            }
        };
        mode.setLogonBack(answer::set);
        mode.loadData();
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        // The finally block puts back the server's password for shenqing, so later tests still log
        // in with the original one.
        try {
            ExchangePsdActivity activity = codeSent();
            ((EditText) activity.findViewById(R.id.tv_code)).setText(sentCode());
            activity.findViewById(R.id.go_on).performClick();
            // peek leaves the intent in place, so the following getNextStartedActivity still
            // returns it.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SurePasActivity.class.getName(), next.getComponent().getClassName());

            // Building the activity from the started intent passes on whatever extras the first
            // screen put there.
            SurePasActivity sure = Robolectric.buildActivity(SurePasActivity.class, next).setup().get();
            ((EditText) sure.findViewById(R.id.edt_pas)).setText("new654321");
            ((EditText) sure.findViewById(R.id.edt_sure_psd)).setText("new654321");
            sure.findViewById(R.id.btn_sure).performClick();
            // A successful reset finishes both the confirm screen and the code screen.
            waitFor(() -> sure.isFinishing() && activity.isFinishing());

            assertEquals("账号或密码错误", login("shenqing", "123456"));
            // A successful login returns the raw answer, which contains the "token" key.
            assertTrue(login("shenqing", "new654321").contains("\"token\""));
        } finally {
            server.findUser("shenqing").put("password", "123456");
        }
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        ExchangePsdActivity activity = codeSent();
        // Chooses a code guaranteed to differ from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        String wrong = "000000".equals(sentCode()) ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.tv_code)).setText(wrong);
        activity.findViewById(R.id.go_on).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no activity, keeps the screen open, and the code sent earlier
        // stays recorded on the server.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNotNull(sentCode());
    }
}
