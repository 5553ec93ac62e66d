package com.rallavan.cd.renda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.addressbook.AddressBookActivity;
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.car_state.apply_for.CarApplyActivity;
import com.rallavan.cd.renda.car_state.driver.OderSystemActivity;
import com.rallavan.cd.renda.car_state.send_car.SendCarManagerActivity;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.meet_manager.MeetManagerActivity;
import com.rallavan.cd.renda.pas.ExchangePsdActivity;
import com.rallavan.cd.renda.privacy.DialogPrivacy;
import com.rallavan.cd.renda.privacy.SpUtil;
import com.rallavan.cd.renda.rendawork.RenDaSearchActivity;
import com.rallavan.cd.renda.todo.CarDetailActivity;
import com.rallavan.cd.renda.todo.NotificationDetailActivity;
import com.rallavan.cd.renda.todo.ToDoSearchActivity;
import com.rallavan.cd.renda.utils.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void agreedAndLoggedOut() {
        SpUtil.saveBoolean(app, SpUtil.NAME_PRIVACY, true);
        SharedPfUtils.removeDatas2(app, "user_login_file", 0);
    }

    /** the main screen; with nobody logged in and the terms agreed it has opened the login first */
    static MainActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Read before building the activity, because checkLogin opens the login only under exactly
        // these conditions.
        boolean loggedOut = SpUtil.getBoolean(app, SpUtil.NAME_PRIVACY, false) && "".equals(SharedPfUtils.getDatas(app, "user_login_file", 0, "token"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Consumes the login intent, so later getNextStartedActivity calls see the test's own
        // screens.
        if (loggedOut) opened(main, LoginActivity.class);
        // Waits for the latest dialog to close, except the privacy dialog, which stays until it is
        // answered.
        waitMoving(() -> !ShadowDialog.getLatestDialog().isShowing() || ShadowDialog.getLatestDialog() instanceof DialogPrivacy);
        return main;
    }

    static Intent opened(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive screens.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int privacyDialogs() {
        int count = 0;
        // The shown-dialog list covers the whole test, not just the last start.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogPrivacy) count++;
        }
        return count;
    }

    private static Dialog lastPrivacyDialog() {
        Dialog privacy = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogPrivacy) privacy = dialog;
        }
        return privacy;
    }

    /** a view of one of the four tabs' fragments */
    static View inTab(MainActivity main, int tab, int id) {
        // The index follows the order onCreate adds the tabs: 0 home, 1 work, 2 to-do, 3 my.
        return main.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(id);
    }

    @Test
    public void firstRunAsksForThePrivacyTermsOnceAndDecliningCloses() throws Exception {
        // Clearing the file removes the agreement flag, so this counts as a first run.
        app.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity main = start();
        Dialog privacy = lastPrivacyDialog();
        assertTrue(privacy.isShowing());
        // Nothing is opened while the terms are unanswered.
        assertNull(shadowOf(main).getNextStartedActivity());
        privacy.findViewById(R.id.dialog_attention_tv_sure).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(SpUtil.getBoolean(app, SpUtil.NAME_PRIVACY, false));
        // agreed: the login opens
        opened(main, LoginActivity.class);
        start();
        // With the flag saved, the second start shows no new dialog.
        assertEquals(1, privacyDialogs());

        app.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity declined = start();
        lastPrivacyDialog().findViewById(R.id.dialog_attention_tv_cancel).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(SpUtil.getBoolean(app, SpUtil.NAME_PRIVACY, false));
    }

    @Test
    public void theStartOpensTheLoginWhichLogsInAndComesBackToMyTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Intent intent = opened(main, LoginActivity.class);
        // Stopped so that the later restart runs onResume, which selects the my tab after a login.
        controller.pause().stop();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        ((EditText) login.findViewById(R.id.edt_inputNum)).setText("daibiao");
        ((EditText) login.findViewById(R.id.edt_inputPas)).setText("123456");
        // a wrong captcha stops the login before it is sent
        EditText code = (EditText) login.findViewById(R.id.edt_inputCode);
        // The captcha is checked on the device, and the error is set on the field.
        code.setText("1");
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals("验证码不正确", String.valueOf(code.getError()));
        code.setText(CodeUtils.getInstance().getCode().toUpperCase());
        ((EditText) login.findViewById(R.id.edt_inputPas)).setText("654321");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.edt_inputPas)).setText("123456");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(login::isFinishing);
        String token = SharedPfUtils.getDatas(app, "user_login_file", 0, "token");
        assertEquals("daibiao", server.tokens.get(token));
        // isPC is kept without "remember password" too
        assertEquals("0", SharedPfUtils.getDatas(app, "user_login_file", 0, "isPC"));
        // A fresh login must not be taken as one replaced on another device.
        assertFalse(main.isLoginByOther);

        controller.restart().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.tab_my)).isChecked());
        assertEquals("王代表", text(main, R.id.textView3));
        assertEquals("收藏 会议 履职 建议", shown(main));
    }

    @Test
    public void recreatedItKeepsOneCopyOfEachTabAndShowsTheOneItWasOn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_work).performClick();
        MainActivity main = controller.recreate().get();
        // Runs the fragment transactions and restored state that were posted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) main.findViewById(R.id.main_container);
        // Four children means the restored tabs were reused, not added again.
        assertEquals(4, container.getChildCount());
        int shown = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
        // The work tab, selected before recreation, is the one visible.
        assertTrue(main.findViewById(R.id.renda_work1).isShown());
    }

    @Test
    public void theAddressBookOpensWithoutALogin() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(R.id.li_todo).performClick();
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, opened(main, AddressBookActivity.class)).setup().get();
        final ExpandableListView departments = (ExpandableListView) book.findViewById(R.id.address_book_listview);
        waitFor(() -> departments.getExpandableListAdapter().getGroupCount() == 4);
        departments.performItemClick(departments.getExpandableListAdapter().getGroupView(0, false, null, departments), 0, 0);
        waitFor(() -> departments.getExpandableListAdapter().getChildrenCount(0) == 5);
        // No toast means the address book asked for no login.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedOutUserGetsTheLoginBeforeEachGatedScreen() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(R.id.li_my_collect).performClick();
        opened(main, LoginActivity.class);
        for (int entry : new int[]{R.id.li_document_management, R.id.li_meet_manage, R.id.li_representative}) {
            main.findViewById(entry).performClick();
            assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        }
        // the to-do tab's search and calendar too
        main.findViewById(R.id.tab_todo).performClick();
        // Cleared so the assertion below sees only this click's toast.
        ShadowToast.reset();
        inTab(main, 2, R.id.tvRInfo2).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsAreasBannerAndNewsAndThePopupPicksAnArea() throws Exception {
        MainActivity main = start();
        // back from the login the start opened: 首页, still logged out
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
        // Android finishes the activity only on a key up that follows a tracked key down, so both
        // events are sent.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // 全部 plus every area but 0209 and 0210
        waitMoving(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == server.records("areas").size() - 1);
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        final ListView news = (ListView) main.findViewById(R.id.news_listview);
        waitMoving(() -> news.getAdapter().getCount() > 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());

        main.findViewById(R.id.home_checkbox).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView areas = (GridView) popup.getContentView().findViewById(R.id.home_tag);
        // Position 2 in the grid selects page 2 of the pager.
        areas.performItemClick(areas.getAdapter().getView(2, null, areas), 2, 2);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(popup.isShowing());

        // the first article (after the refresh header and the banner)
        news.performItemClick(news.getAdapter().getView(2, null, news), 2, 2);
        Intent article = opened(main, NewsDetailActivity.class);
        assertEquals("1", article.getBundleExtra("Bundle").getString("type"));
        assertTrue(article.getBundleExtra("Bundle").getString("url").contains("article.html?artid="));
    }

    @Test
    public void workShowsItsTilesColumnsAndSearch() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.tab_work).performClick();
        int[] tiles = {R.id.renda_work1, R.id.renda_work2, R.id.renda_work3, R.id.renda_work4,
                R.id.renda_work5, R.id.renda_work6, R.id.renda_work7, R.id.renda_work8};
        String[] screens = {"rendawork.JiGouSetActivity", "manager.ManagerActivity", "renda_representative.RenDaRepresentativeActivity",
                "rendawork.RenDaMeetActivity", "rendawork.PersonnelActivity", "rendawork.RenDaGongBaoActivity",
                "rendawork.JianDangActivity", "rendawork.LawRegulationActivity"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals("com.rallavan.cd.renda." + screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        final ViewPager columns = (ViewPager) main.findViewById(R.id.coordinatorLayout).findViewById(R.id.viewpager);
        waitMoving(() -> columns.getAdapter() != null && columns.getAdapter().getCount() > 0);
        assertEquals("工作动态", columns.getAdapter().getPageTitle(0));
        // the first column's articles; one opens
        final android.support.v7.widget.RecyclerView articles = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.mListview);
        waitMoving(() -> articles.getAdapter().getItemCount() > 1);
        // Without a layout pass, findViewHolderForAdapterPosition has no holder to return.
        articles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        articles.layout(0, 0, 1080, 1920);
        articles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.li_item).performClick();
        assertEquals("1", opened(main, NewsDetailActivity.class).getBundleExtra("Bundle").getString("type"));
        main.findViewById(R.id.li_search).performClick();
        opened(main, RenDaSearchActivity.class);
    }

    @Test
    public void todosListTheUsersItemsOpenEachKindAndGetMarkedRead() throws Exception {
        login("zhuren");
        MainActivity main = start();
        main.findViewById(R.id.tab_todo).performClick();
        final ListView todos = (ListView) main.findViewById(R.id.listview_todo);
        waitMoving(() -> todos.getAdapter().getCount() == 7);
        Class<?>[] kinds = {null, NotificationDetailActivity.class, MeetDetailActivity.class, CarDetailActivity.class};
        for (int i = 0; i < todos.getAdapter().getCount(); i++) {
            final com.rallavan.cd.renda.todo.bean.ToDoThing todo = (com.rallavan.cd.renda.todo.bean.ToDoThing) todos.getAdapter().getItem(i);
            boolean unread = "0".equals(todo.getIsread());
            todos.performItemClick(todos.getAdapter().getView(i, null, todos), i, i);
            opened(main, kinds[Integer.parseInt(todo.getTodotype())]);
            if (unread) {
                // The read mark changes only after the server answers.
                waitFor(() -> "1".equals(todo.getIsread()));
            }
        }
        // The server must also have every item of this user marked read.
        for (Object o : server.records("todos")) {
            JSONObject todo = (JSONObject) o;
            if (todo.getString("usercode").equals("zhuren")) assertEquals("1", todo.getString("isread"));
        }
        // the search icon and the search bar both open the search
        inTab(main, 2, R.id.tvRInfo2).performClick();
        opened(main, ToDoSearchActivity.class);
        inTab(main, 2, R.id.img_search).performClick();
        opened(main, ToDoSearchActivity.class);
    }

    /** 我的 of a user: which entries show */
    private static String entries(String usercode) throws Exception {
        // A null usercode keeps the logged-out state set in @Before.
        if (usercode != null) login(usercode);
        MainActivity main = start();
        main.findViewById(R.id.tab_my).performClick();
        return shown(main);
    }

    private static String shown(MainActivity main) {
        // Runs posted updates before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        int[] ids = {R.id.li_my_collect, R.id.li_rendai, R.id.li_document_management, R.id.li_meet_manage,
                R.id.li_representative, R.id.li_suggest, R.id.ll_bottom, R.id.li_car_sate, R.id.my_tv5};
        String[] names = {"收藏", "人代会", "公文", "会议", "履职", "建议", "机关", "车辆", ""};
        for (int i = 0; i < ids.length; i++) {
            View entry = main.findViewById(ids[i]);
            // The last entry adds its own text instead of a space. For zhuren this gives "车辆
            // 车辆申请".
            if (entry.isShown()) shown.append(names[i]).append(i == ids.length - 1 ? ((TextView) entry).getText() : " ");
        }
        // trim drops the trailing space left by the last name.
        return shown.toString().trim();
    }

    @Test
    public void theEntriesOfMyTabFollowThePower() throws Exception {
        // Logged out, no entry shows.
        assertEquals("", entries(null));
        assertEquals("收藏 会议 履职 建议", entries("daibiao"));
        assertEquals("收藏 人代会 会议 履职 建议", entries("renda"));
        assertEquals("收藏 公文 机关", entries("jiguan"));
        assertEquals("收藏 公文 机关 车辆审核", entries("shenhe"));
        assertEquals("收藏 人代会 公文 机关 车辆 车辆申请", entries("zhuren"));
    }

    @Test
    public void myTabShowsTheUserAndOpensEachEntry() throws Exception {
        login("zhuren");
        MainActivity main = start();
        main.findViewById(R.id.tab_my).performClick();
        final TextView session = (TextView) main.findViewById(R.id.tv_rendaiName);
        waitMoving(() -> session.length() > 0);
        assertEquals("周秘书长", ((TextView) main.findViewById(R.id.textView3)).getText().toString());
        assertEquals("秘书长", ((TextView) main.findViewById(R.id.textView4)).getText().toString());
        assertEquals("雅安市第5届人民代表大会第3次会议", session.getText().toString());
        // the badge: the unread 阅件 the server counts for the user
        int unread = 0;
        for (Object o : server.records("documents")) {
            JSONObject reader = ((JSONObject) o).getJSONObject("readers");
            // Counts documents with doctype 1 whose reader flag for zhuren is still "0".
            if ("1".equals(((JSONObject) o).getString("doctype")) && "0".equals(reader.getString("zhuren"))) unread++;
        }
        android.view.ViewGroup wrapper = (android.view.ViewGroup) main.findViewById(R.id.image_document).getParent();
        TextView badge = null;
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            // The badge is the BadgeView sibling of image_document.
            if (wrapper.getChildAt(i) instanceof com.rallavan.cd.renda.view.BadgeView) badge = (TextView) wrapper.getChildAt(i);
        }
        final TextView count = badge;
        final String expected = String.valueOf(unread);
        waitMoving(() -> expected.equals(count.getText().toString()));
        // A count of 0 hides the badge.
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, count.getVisibility());
        int[] ids = {R.id.li_todo, R.id.li_my_collect, R.id.li_rendai, R.id.li_document_management, R.id.my_tv5,
                R.id.my_tv1, R.id.my_tv2, R.id.my_tv4, R.id.my_tv6, R.id.my_tv7, R.id.img_set};
        String[] screens = {"addressbook.AddressBookActivity", "collect.MyCollectActivity", "rendai_meet.RenDaiMeetActivity",
                "document_manager.DocumentManagerActivity", "car_state.apply_for.CarApplyActivity",
                "car_state.send_car.SendCarManagerActivity", "car_state.driver.OderSystemActivity",
                "payment_details.PaymentDetailActivity", "meet_room.MeetRoomActivity", "import_work.ImportWorkActivity", "SettingActivity"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals("com.rallavan.cd.renda." + screens[i], intent.getComponent().getClassName());
            // The collection type follows the user: "02" here, and "01" for daibiao below.
            if (ids[i] == R.id.li_my_collect) assertEquals("02", intent.getBundleExtra("Bundle").getString("fileType"));
        }
        // a deputy's entries
        login("daibiao");
        main = start();
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(R.id.li_meet_manage).performClick();
        opened(main, MeetManagerActivity.class);
        main.findViewById(R.id.li_representative).performClick();
        opened(main, com.rallavan.cd.renda.resumption.RepresentResumptionActivity.class);
        main.findViewById(R.id.li_suggest).performClick();
        opened(main, com.rallavan.cd.renda.suggest.MySuggestActivity.class);
        main.findViewById(R.id.li_my_collect).performClick();
        assertEquals("01", opened(main, com.rallavan.cd.renda.collect.MyCollectActivity.class).getBundleExtra("Bundle").getString("fileType"));
    }

    @Test
    public void settingsChangePasswordCheckVersionAndLogOut() throws Exception {
        String token = login("jiguan");
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_change_psd).performClick();
        opened(setting, ExchangePsdActivity.class);
        setting.findViewById(R.id.rl_check_version).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        server.data.getJSONObject("apk").put("version", "1.1");
        try {
            setting.findViewById(R.id.rl_check_version).performClick();
            waitFor(() -> "发现新版本1.1".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored so that other tests still see version 1.0.
            server.data.getJSONObject("apk").put("version", "1.0");
        }
        setting.findViewById(R.id.btn_exit).performClick();
        waitFor(setting::isFinishing);
        // Logging out clears the token on the device and on the server.
        assertEquals("", SharedPfUtils.getDatas(app, "user_login_file", 0, "token"));
        assertFalse(server.tokens.containsKey(token));
    }

    @Test
    public void aLoginNoLongerValidIsClearedAndTheUserToldOnce() throws Exception {
        String token = login("shenqing");
        // Removing the token only on the server makes the stored login invalid.
        server.tokens.remove(token);
        final MainActivity main = start();
        waitFor(() -> main.isLoginByOther);
        assertEquals("", SharedPfUtils.getDatas(app, "user_login_file", 0, "token"));
        View offline = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.llUserOfline) != null) {
                // At most one offline dialog may be showing.
                assertEquals(null, offline);
                offline = dialog.findViewById(R.id.llUserOfline);
            }
        }
        assertEquals("账号已在其他设备登录，请重新登录",
                ((TextView) ((android.view.ViewGroup) offline.getParent()).getChildAt(0)).getText().toString());
    }
}
