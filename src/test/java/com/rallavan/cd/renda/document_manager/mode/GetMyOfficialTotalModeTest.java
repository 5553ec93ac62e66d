package com.rallavan.cd.renda.document_manager.mode;

import com.rallavan.cd.renda.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * The badge on 公文管理 in the 我的 tab (fragment.MyFragment, which joins the build with the launcher).
 */
public class GetMyOfficialTotalModeTest extends ServerTestBase {

    /** the number MyFragment shows on the badge */
    public static int unread() throws Exception {
        // The answer arrives asynchronously, so it is handed over through an AtomicReference and
        // polled.
        final AtomicReference<String> answer = new AtomicReference<>();
        GetMyOfficialTotalMode mode = new GetMyOfficialTotalMode(RuntimeEnvironment.getApplication());
        mode.setGetMyOfficialTotalBack(answer::set);
        mode.loadData(false);
        waitFor(() -> answer.get() != null);
        // total is sent as a string inside body, so it is parsed here. A non-numeric value throws.
        return Integer.parseInt(new JSONObject(answer.get()).getJSONObject("body").getString("total"));
    }

    @Test
    public void theBadgeCountsMyUnreadDocumentsToRead() throws Exception {
        // G2001; G1002 is a 办件, which the app never marks read
        login("shenhe");
        assertEquals(1, unread());
        // Logging in again switches which user the next count is asked for.
        login("siji");
        assertEquals(0, unread());
    }
}
