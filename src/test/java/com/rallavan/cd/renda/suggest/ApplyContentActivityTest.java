/*
 * Robolectric tests for the replies to a suggestion and the feedback that follows them. Each
 * handling unit's reply is shown by tapping its tag. The reply button leads either to
 * SuggestFeedBackActivity, where feedback is given, or to FeedBackMsgActivity, where feedback
 * already given is shown locked. The static helpers replies, next and check are shared with
 * MySuggestActivityTest. The tests read the server's advices records and App.map to check what a
 * submission changed.
 */
package com.rallavan.cd.renda.suggest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.App;
import com.rallavan.cd.renda.tag.TagListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyContentActivityTest extends ListTestBase {

    private static JSONObject advice(String id) {
        // Looks up a suggestion in the test server's advices records by its id.
        return server.find("advices", "id", id);
    }

    /** the replies to a suggestion, opened from the suggestion box's first tab as LookSuggestActivity does */
    static ApplyContentActivity replies(String usercode, String adviceid) throws Exception {
        // Opening the suggestion box logs the user in first, so the replies screen loads as that
        // user.
        MySuggestActivityTest.open(usercode);
        Bundle bundle = new Bundle();
        bundle.putString("adviceid", adviceid);
        bundle.putString("title", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyContentActivity.class).putExtra("Bundle", bundle);
        final ApplyContentActivity activity = Robolectric.buildActivity(ApplyContentActivity.class, intent).setup().get();
        // The unit tags arrive with the replies; until at least one exists the screen has nothing
        // to show.
        waitFor(() -> ((TagListView) activity.findViewById(R.id.tv_back_unit_tagview)).getChildCount() > 0);
        return activity;
    }

    /** taps the reply's button and opens the screen it starts */
    static <T extends Activity> T next(Activity activity, Class<T> screen) {
        // Fails at the assert if the button starts a screen other than the one expected.
        activity.findViewById(R.id.imgButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Clicks each view in order; a checkbox listed twice is ticked and then unticked again.
     */
    static void check(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void eachHandlingUnitsReplyIsShownByItsTag() throws Exception {
        ApplyContentActivity activity = replies("daibiao", "J1001");
        TagListView units = (TagListView) activity.findViewById(R.id.tv_back_unit_tagview);
        assertEquals(2, units.getChildCount());
        assertEquals("市农业农村局", ((TextView) units.getChildAt(0)).getText().toString());
        assertEquals("关于加快雅安藏茶品牌建设的建议", text(activity, R.id.tv_title));
        assertEquals("市农业农村局", text(activity, R.id.tv_back_unit));
        // The first tag's reply is shown on opening: unit, time, result type "A" and content.
        assertEquals("2026-06-10 10:00:00", text(activity, R.id.tv_back_time));
        assertEquals("A", text(activity, R.id.tv_result_type));
        assertTrue(text(activity, R.id.tvContent).contains("统一使用区域公用品牌"));
        ListView files = (ListView) activity.findViewById(R.id.fileListview);
        assertEquals("关于藏茶品牌建设建议的答复", text(files, 0, R.id.tv_meet_name));
        files.performItemClick(null, 0, 0);
        // Tapping an attachment row passes its file path as viewUrl.
        assertEquals("advice/files/K1001.pdf", shadowOf(activity).getNextStartedActivity().getStringExtra("viewUrl"));

        // Tapping the second tag swaps every reply field to that unit; this unit has no files, so
        // the file block is GONE.
        units.getChildAt(1).performClick();
        assertEquals("市商务局", text(activity, R.id.tv_back_unit));
        assertEquals("B", text(activity, R.id.tv_result_type));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_reply_file).getVisibility());
        // this unit has its feedback already: the button shows it, not the first unit's
        final FeedBackMsgActivity feedback = next(activity, FeedBackMsgActivity.class);
        // The feedback text loads after the screen opens, so the test waits for it.
        waitFor(() -> "推介工作落实较好，希望持续跟进。".equals(text(feedback, R.id.edt_content)));
    }

    @Test
    public void submittedFeedbackClosesTheSuggestionAndReadsBack() throws Exception {
        ApplyContentActivity activity = replies("daibiao", "J1006");
        SuggestFeedBackActivity form = next(activity, SuggestFeedBackActivity.class);
        // The form gets the reply's own id, K1006, rather than the suggestion's id J1006.
        assertEquals("K1006", form.getIntent().getBundleExtra("Bundle").getString("conid"));
        assertEquals("关于加强城区夜间照明设施建设的建议", text(form, R.id.tv_title));
        // Contact made, the third option, ways 1 and 2, good progress and a satisfied result.
        check(form, R.id.radio_btn_contact, R.id.radio_btn_three, R.id.checkbox_contact1, R.id.checkbox_contact2,
                R.id.radio_progrss_good, R.id.radio_ok);
        ((EditText) form.findViewById(R.id.edt_content)).setText("路灯已经亮了，满意。");
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(form::isFinishing);

        // The two ticked ways are stored as "1,2", and the unit's status moves to "5".
        JSONObject unit = advice("J1006").getJSONArray("units").getJSONObject(0);
        assertEquals("5", unit.getString("dostatus"));
        assertEquals("1,2", unit.getString("connectway"));
        assertEquals("5", advice("J1006").getString("status"));
        // The app-wide map carries the new state "5" and an update flag after the form finishes.
        assertEquals("5", App.map.get("state"));
        assertEquals("true", App.map.get("isUpdate"));

        // read back: the reply now leads to the submitted form, all of it locked
        activity = replies("daibiao", "J1006");
        final FeedBackMsgActivity feedback = next(activity, FeedBackMsgActivity.class);
        waitFor(() -> ((RadioButton) feedback.findViewById(R.id.radio_ok)).isChecked());
        assertTrue(((RadioButton) feedback.findViewById(R.id.radio_btn_three)).isChecked());
        assertTrue(((CheckBox) feedback.findViewById(R.id.checkbox_contact2)).isChecked());
        // Only the ways submitted, 1 and 2, come back ticked; way 3 stays clear.
        assertFalse(((CheckBox) feedback.findViewById(R.id.checkbox_contact3)).isChecked());
        assertEquals("路灯已经亮了，满意。", text(feedback, R.id.edt_content));
        // Every answer is locked on read-back, including the options that were not chosen.
        assertFalse(feedback.findViewById(R.id.radio_progrss_bad).isEnabled());
    }

    @Test
    public void theFeedbackOfAClosedSuggestionIsShownAsGiven() throws Exception {
        final FeedBackMsgActivity feedback = next(replies("daibiao", "J1002"), FeedBackMsgActivity.class);
        // Waits on the last answer to load before checking the rest of the given feedback.
        waitFor(() -> ((RadioButton) feedback.findViewById(R.id.radio_result_good)).isChecked());
        assertEquals("关于完善城区停车设施的建议", text(feedback, R.id.tv_title));
        assertTrue(((RadioButton) feedback.findViewById(R.id.radio_btn_contact)).isChecked());
        assertTrue(((RadioButton) feedback.findViewById(R.id.radio_btn_three)).isChecked());
        assertTrue(((CheckBox) feedback.findViewById(R.id.checkbox_contact1)).isChecked());
        assertTrue(((CheckBox) feedback.findViewById(R.id.checkbox_contact3)).isChecked());
        assertTrue(((RadioButton) feedback.findViewById(R.id.radio_progrss_good)).isChecked());
        assertEquals("新建停车位已投入使用，满意。", text(feedback, R.id.edt_content));
        assertFalse(feedback.findViewById(R.id.edt_content).isEnabled());
    }

    @Test
    public void feedbackIsRefusedWhileARequiredAnswerIsMissing() throws Exception {
        SuggestFeedBackActivity form = next(replies("daibiao", "J1001"), SuggestFeedBackActivity.class);
        // The checks run in a fixed order, and each tap of the button shows the first unanswered
        // one: contact, then way, then result, then opinion.
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择是否联系", ShadowToast.getTextOfLatestToast());
        check(form, R.id.radio_btn_nocontact, R.id.radio_btn_two);
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择联系方式", ShadowToast.getTextOfLatestToast());
        // a way ticked and unticked again counts as none
        check(form, R.id.checkbox_contact3, R.id.checkbox_contact3);
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择联系方式", ShadowToast.getTextOfLatestToast());
        // Gives a way and a progress answer, so the next missing answer is the result.
        check(form, R.id.checkbox_contact3, R.id.radio_progrss_bad);
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择办理结果满意度", ShadowToast.getTextOfLatestToast());
        check(form, R.id.radio_result_bad);
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入对办理情况的具体意见", ShadowToast.getTextOfLatestToast());

        // Every refused submit leaves the form open and the suggestion and its unit at status "4".
        assertFalse(form.isFinishing());
        assertEquals("4", advice("J1001").getJSONArray("units").getJSONObject(0).getString("dostatus"));
        assertEquals("4", advice("J1001").getString("status"));
    }
}
