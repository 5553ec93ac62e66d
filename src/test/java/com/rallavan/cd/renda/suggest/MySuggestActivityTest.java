/*
 * Robolectric tests for the suggestion box. Tab 0 lists the user's own suggestions newest first
 * and can be filtered with a status wheel. Tab 1 lists the suggestions the user seconded, together
 * with their authors. The tests also cover the search screen and its 20-row pages, and feedback
 * given through search that must update only that suggestion's row when the box resumes. The last
 * test covers the detail screen's folding and its attachment. open, list and openRow are shared
 * with ApplyContentActivityTest. The feedback test changes the shared server record J1001 and
 * restores it in a finally block.
 */
package com.rallavan.cd.renda.suggest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rallavan.cd.renda.ListTestBase;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.suggest.bean.Advice;
import com.rallavan.cd.renda.view.WheelView;
import com.rallavan.cd.renda.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MySuggestActivityTest extends ListTestBase {

    /** the suggestion box with its two tabs */
    static MySuggestActivity open(String usercode) {
        // Logs in before the activity is built, so its first load is for this user.
        login(usercode);
        return Robolectric.buildActivity(MySuggestActivity.class).setup().get();
    }

    /** the list of tab 0 (领衔) or 1 (附议) */
    static XListView list(MySuggestActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.suggest_viewpager);
        // Reads the list from the fragment the pager adapter returns for the tab and finds the
        // view inside it.
        return (XListView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.meet_listview);
    }

    /** taps a row of the list and opens the screen it starts */
    static <T extends android.app.Activity> T openRow(android.app.Activity activity, ListView list, int row, Class<T> screen) {
        // The list position is one more than the data row, since the XListView keeps one row ahead
        // of the data; text() and rows() use the data index.
        list.performItemClick(null, row + 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** picks the status at this place of the 状态 wheel and confirms */
    private static void pickState(MySuggestActivity activity, int index) throws Exception {
        // the states arrive with the lists; until then the button shows nothing
        waitFor(() -> {
            // Keeps tapping the status button until a dialog holding the wheel appears, since the
            // button does nothing before the states load.
            if (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.whellView) == null) {
                activity.findViewById(R.id.tvRInfo).performClick();
            }
            return ShadowDialog.getLatestDialog().findViewById(R.id.whellView) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the wheel is laid out and its item heights are measured
        // before scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.whellView);
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getMeasuredHeight();
        // Scrolls by whole items: index 2 with 40-pixel items scrolls 80 pixels, which lands on
        // the third status.
        wheel.scrollTo(0, index * itemHeight);
        // The release event makes the wheel settle on the item under it, as a finger lifting
        // would.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Lets the wheel's settling run for 200 ms before confirming, so the choice is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        dialog.findViewById(R.id.tvDialogConfirme).performClick();
    }

    @Test
    public void myOwnSuggestionsAreListedNewestFirstAndTheStatusPickerFiltersThem() throws Exception {
        MySuggestActivity activity = open("daibiao");
        XListView list = list(activity, 0);
        // Six own suggestions, newest first: the draft dated 2026-12-01 comes first and an 已办结 one
        // comes last.
        waitForRows(list, 6);
        assertEquals("关于规范校外培训机构的建议", text(list, 0, R.id.advice_title));
        assertEquals("2026-12-01", text(list, 0, R.id.advice_time));
        assertEquals("草稿", text(list, 0, R.id.advice_state));
        assertEquals("已办结", text(list, 5, R.id.advice_state));

        // Index 2 of the wheel is 待审核; the button then shows the chosen status, and only one row
        // matches it.
        pickState(activity, 2);
        waitForRows(list, 1);
        assertEquals("待审核", ((TextView) activity.findViewById(R.id.tvRInfo)).getText().toString());
        assertEquals("关于支持名山区茶旅融合发展的建议", text(list, 0, R.id.advice_title));
        assertEquals("待审核", text(list, 0, R.id.advice_state));
    }

    @Test
    public void theSecondTabListsTheSuggestionsISecondedWithTheirAuthors() throws Exception {
        MySuggestActivity activity = open("daibiao");
        activity.findViewById(R.id.my_second_suggest).performClick();
        // Tapping the second tab's header moves the pager to page 1 and sets fragmentType to 2.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.suggest_viewpager)).getCurrentItem());
        assertEquals(2, activity.fragmentType);
        XListView list = list(activity, 1);
        waitForRows(list, 2);
        assertEquals("关于改善雨城区中小学校周边交通的建议", text(list, 0, R.id.tv_second_title));
        assertEquals("陈代表", text(list, 0, R.id.tv_second_dbName));
        assertEquals("办理中", text(list, 0, R.id.tv_second_state));
        assertEquals("已审核", text(list, 1, R.id.tv_second_state));

        LookSuggestActivity look = openRow(activity, list, 0, LookSuggestActivity.class);
        waitFor(() -> ((TextView) look.findViewById(R.id.tv_userName)).getText().toString().equals("陈代表"));
        // The seconder's view of another author's suggestion has no reply button.
        assertEquals(View.GONE, look.findViewById(R.id.imgButton).getVisibility());
    }

    @Test
    public void searchMatchesTitlesAndLoadsTheNextPageWithoutRepeatingRows() throws Exception {
        MySuggestActivity activity = open("renda");
        activity.findViewById(R.id.li_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The search screen is told which tab it came from; "1" for the first tab.
        assertEquals("1", intent.getBundleExtra("Bundle").getString("type"));
        SearchSuggestActivity search = Robolectric.buildActivity(SearchSuggestActivity.class, intent).setup().get();
        final TextView number = (TextView) search.findViewById(R.id.tv_number);

        ((EditText) search.findViewById(R.id.edt_search)).setText("交通");
        // The label counts the rows loaded so far: with one match it reads 共1条记录.
        waitFor(() -> number.getText().toString().equals("共1条记录"));
        XListView list = (XListView) search.findViewById(R.id.meet_listview);
        assertEquals("关于改善雨城区中小学校周边交通的建议", text(list, 0, R.id.tv_name));

        // 22 match: a page of 20, then the other 2
        ((EditText) search.findViewById(R.id.edt_search)).setText("建议");
        waitFor(() -> number.getText().toString().equals("共20条记录"));
        list.startLoadMore();
        waitFor(() -> number.getText().toString().equals("共22条记录"));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 22; i++) {
            // Collects ids from all 22 rows; a set of 22 proves the second page added no row
            // already shown.
            ids.add(((Advice) rows(list).getItem(i)).getId());
        }
        assertEquals(22, ids.size());
    }

    /** id:status of the rows */
    private static String statuses(ListView list) {
        StringBuilder statuses = new StringBuilder();
        for (int i = 0; i < rows(list).getCount(); i++) {
            Advice advice = (Advice) rows(list).getItem(i);
            // Each entry ends in a space, so a check for "J1001:4 " cannot match a longer status
            // such as 40.
            statuses.append(advice.getId()).append(':').append(advice.getStatus()).append(' ');
        }
        return statuses.toString();
    }

    @Test
    public void feedbackGivenThroughTheSearchChangesOnlyThatSuggestionsRow() throws Exception {
        JSONArray advices = server.records("advices");
        // The record is saved as a JSON string so that the finally block can restore J1001 as it
        // was for later tests.
        int at = advices.indexOf(server.find("advices", "id", "J1001"));
        String kept = advices.getJSONObject(at).toJSONString();
        try {
            login("daibiao");
            ActivityController<MySuggestActivity> controller = Robolectric.buildActivity(MySuggestActivity.class).setup();
            MySuggestActivity activity = controller.get();
            XListView list = list(activity, 0);
            waitForRows(list, 6);
            // Statuses before the feedback, to compare with those after the box resumes.
            String before = statuses(list);
            assertTrue(before.contains("J1005:0 ") && before.contains("J1001:4 "));
            // a row opened from the list first, then J1001 through the search
            openRow(activity, list, 1, LookSuggestActivity.class);
            activity.findViewById(R.id.li_search).performClick();
            SearchSuggestActivity search = Robolectric.buildActivity(SearchSuggestActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            ((EditText) search.findViewById(R.id.edt_search)).setText("藏茶");
            waitFor(() -> ((TextView) search.findViewById(R.id.tv_number)).getText().toString().equals("共1条记录"));
            LookSuggestActivity look = openRow(search, (ListView) search.findViewById(R.id.meet_listview), 0, LookSuggestActivity.class);
            final ApplyContentActivity replies = ApplyContentActivityTest.next(look, ApplyContentActivity.class);
            // The unit tags must load before the reply button leads to the right form.
            waitFor(() -> ((android.view.ViewGroup) replies.findViewById(R.id.tv_back_unit_tagview)).getChildCount() > 0);
            final SuggestFeedBackActivity form = ApplyContentActivityTest.next(replies, SuggestFeedBackActivity.class);
            // Contact made, third option, way 1, good progress, satisfied result.
            ApplyContentActivityTest.check(form, R.id.radio_btn_contact, R.id.radio_btn_three, R.id.checkbox_contact1, R.id.radio_progrss_good, R.id.radio_ok);
            ((EditText) form.findViewById(R.id.edt_content)).setText("满意。");
            form.findViewById(R.id.btn_commit).performClick();
            waitFor(form::isFinishing);

            // Pausing and resuming the box refreshes the list; the only change allowed is J1001's
            // status going from 4 to 5.
            controller.pause().resume();
            assertEquals(before.replace("J1001:4 ", "J1001:5 "), statuses(list));
        } finally {
            // Puts the saved J1001 back into the shared records, whether or not the test passed.
            advices.set(at, JSON.parseObject(kept));
        }
    }

    @Test
    public void aSuggestionShowsItsDetailsFoldsThemAndOpensItsAttachment() throws Exception {
        MySuggestActivity activity = open("daibiao");
        XListView list = list(activity, 0);
        waitForRows(list, 6);
        // Row 4 of the own list is J1001, the tea-brand suggestion.
        assertEquals("关于加快雅安藏茶品牌建设的建议", text(list, 4, R.id.advice_title));
        final LookSuggestActivity look = openRow(activity, list, 4, LookSuggestActivity.class);
        final ListView files = (ListView) look.findViewById(R.id.fileListview);
        // The detail fills after a load; the file list's adapter is set once it has arrived.
        waitFor(() -> files.getAdapter() != null);

        assertEquals("关于加快雅安藏茶品牌建设的建议", ((TextView) look.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王代表", ((TextView) look.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("2026-03-02", ((TextView) look.findViewById(R.id.suggest_time)).getText().toString());
        assertEquals("已答复待反馈", ((TextView) look.findViewById(R.id.suggest_state)).getText().toString());
        assertEquals("经济建设 | 农业农村", ((TextView) look.findViewById(R.id.tv_content_type)).getText().toString());
        assertEquals("市农业农村局", ((TextView) look.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("市商务局", ((TextView) look.findViewById(R.id.tv_unit2)).getText().toString());
        assertEquals("陈代表、张秀英", ((TextView) look.findViewById(R.id.tv_dbName)).getText().toString());
        // No fallback reason is shown for this suggestion.
        assertEquals(View.GONE, look.findViewById(R.id.ll_fallback_reason).getVisibility());
        assertTrue(((TextView) look.findViewById(R.id.tvContent)).getText().toString().contains("统一区域公用品牌"));

        // Folding hides the detail block and changes the button's text to 展开.
        look.findViewById(R.id.suggest_fold).performClick();
        assertEquals(View.GONE, look.findViewById(R.id.li_fold).getVisibility());
        assertEquals("展开", ((TextView) look.findViewById(R.id.suggest_fold)).getText().toString());

        assertEquals("雅安藏茶产业调研报告", text(files, 0, R.id.tv_meet_name));
        files.performItemClick(null, 0, 0);
        Intent file = shadowOf(look).getNextStartedActivity();
        assertEquals(PiZhuScanActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("advice/files/J1001_1.pdf", file.getStringExtra("viewUrl"));
        // Attachments open in PiZhuScanActivity with the file path as viewUrl and 浏览 as fileId.
        assertEquals("浏览", file.getStringExtra("fileId"));

        // answered: the button leads to the replies
        look.findViewById(R.id.imgButton).performClick();
        Intent replies = shadowOf(look).getNextStartedActivity();
        assertEquals(ApplyContentActivity.class.getName(), replies.getComponent().getClassName());
        // The replies screen gets the suggestion's own id, J1001.
        assertEquals("J1001", replies.getBundleExtra("Bundle").getString("adviceid"));
    }
}
