/*
 * Shows a deputy's meeting schedule for one people's-congress session as a paged, pull-to-refresh
 * list, under a header card with the deputy's details and arrows that step through the session's
 * dates. At start it reads the stored deputy id. With an id it loads the deputy's info, and that
 * callback then loads the session dates; without an id it loads the dates directly. The dates
 * callback picks a session and starts the first list load. List responses are parsed after a 500
 * ms delay, and loadWay, mPagerNumber and the two size counters decide whether a response replaces
 * or extends the list. Users holding a listed permission code also get a right-side delegation
 * menu that switches the deputy, and a wheel dialog switches the session.
 */
package com.rallavan.cd.renda.rendai_meet;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity3;
import com.rallavan.cd.renda.base.BaseDialog;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.renda_representative.bean.AreaName;
import com.rallavan.cd.renda.renda_representative.mode.FindDelegationMode;
import com.rallavan.cd.renda.rendai_meet.adapter.ExpandleRenDaiAdapter;
import com.rallavan.cd.renda.rendai_meet.adapter.RendaiMeetAdapter;
import com.rallavan.cd.renda.rendai_meet.bean.MeetAndDate;
import com.rallavan.cd.renda.rendai_meet.bean.RenDaiMeet;
import com.rallavan.cd.renda.rendai_meet.mode.GetModationInfoMode;
import com.rallavan.cd.renda.rendai_meet.mode.GetPcMtpDateMode;
import com.rallavan.cd.renda.rendai_meet.mode.RenDaiMeetListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.DensityManagerUtils;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.cd.renda.utils.StatusBarUtil;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.WheelView;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback target for four data loaders, the pull list and the delegation menu
 * adapter, so every callback reads and writes the paging and selection fields declared below.
 */
public class RenDaiMeetActivity extends BaseActivity3 implements FindDelegationMode.FindDelegationBack, GetModationInfoMode.ModationInfoBack, RenDaiMeetListMode.RenDaiMeetBack, XListView.IXListViewListener, ExpandleRenDaiAdapter.RenDaiDelidNameBack, GetPcMtpDateMode.PcMtpDateBack {

    @InjectView(R.id.rendai_file)
    ImageView rendaiFile;
    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvRInfo)
    ImageView tvRInfo;
    @InjectView(R.id.img_time_left)
    ImageView imgTimeLeft;
    @InjectView(R.id.img_time_right)
    ImageView imgTimeRight;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    private FindDelegationMode findDelegationMode;
    private GetModationInfoMode getModationInfoMode;
    @InjectView(R.id.img_avater)
    ImageView imgAvater;
    @InjectView(R.id.delide_name)
    TextView delideName;
    @InjectView(R.id.tv_delegationname)
    TextView tvDelegationname;
    @InjectView(R.id.tv_delegationhotel)
    TextView tvDelegationhotel;
    @InjectView(R.id.tv_meetName)
    TextView tvMeetName;
    @InjectView(R.id.rl_delide_message)
    RelativeLayout rlDelidMeesage;
    @InjectView(R.id.lv_meetlist)
    XListView mListview;
    private List<RenDaiMeet> meetList;
    private RendaiMeetAdapter adapter;
    private SlidingMenu menu;
    private View viewHeader;
    private List<AreaName> areaList;
    private ExpandableListView mExpandleListview;
    private ExpandleRenDaiAdapter mExpanleAdapter;
    private RenDaiMeetListMode renDaiMeetListMode;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormat2;
    private GetPcMtpDateMode getPcMtpDateMode;
    /**
     * Today's date in the two formats built in onCreate; both are set once there.
     */
    private String nowTime = "";
    private String nowTime2 = "";
    /**
     * totalNewsSize is the server's "total" for the current query, and nowNewsSize counts rows
     * received since the last reload; load more stays enabled only while nowNewsSize <
     * totalNewsSize.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    /**
     * Row offset sent to the list loader. It moves in steps of 10 (0, 10, 20…), is reset to 0 on
     * every reload, and is stepped back by 10 when a load more fails.
     */
    private int mPagerNumber = 0;
    // 0、2表示重新加载，1表示LoadMore
    private int loadWay = 0;
    /**
     * True only while the finger is dragging the list; set in onScrollStateChanged.
     */
    private boolean scrollFlag = false;
    /**
     * Index into meetTime of the date shown in tvTime; reset to 0 whenever the session or the
     * deputy changes.
     */
    private int indextPosition = 0;
    public String DelidID;
    public String DelidName;
    /**
     * First visible position from the previous onScroll call, used to tell scroll direction.
     */
    private int lastVisibleItemPosition;
    private Date date;
    /**
     * Session and meeting numbers of the chosen session; sent to the list loader and passed on to
     * the file screen.
     */
    private String jie = "";
    private String ci = "";
    /**
     * Dates of the chosen session, made by splitting the MeetAndDate date string on "/". They stay
     * null until a session is applied, and both arrows return early until then.
     */
    private String[] meetTime;
    public String delegationcode;
    public String delegationname;
    private String mWhareName;
    /**
     * Set true only by the wheel listener; the dialog's confirm then applies selectedIndex2 and
     * mWhareName instead of the first session.
     */
    private boolean isMeetState = false;

    private String MEETSESSION;
    private String MEETTIMES;
    /**
     * Static reference assigned in onCreate so other classes can reach the running screen.
     */
    public static RenDaiMeetActivity instance;
    private List<MeetAndDate> meetAndDateList;

    /**
     * Index into meetAndDateList picked on the wheel, equal to the wheel's index minus its one-row
     * offset.
     */
    private int selectedIndex2 = 0;
    @InjectView(R.id.view_need_offset2)
    RelativeLayout liBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageView(RenDaiMeetActivity.this, 0, findViewById(R.id.view_need_offset2));
        setContentView(R.layout.activity_ren_dai_meet);
        ButterKnife.inject(this);
        instance = this;
        meetList = new ArrayList<>();
        areaList = new ArrayList<>();
        dataList = new ArrayList<>();
        meetAndDateList = new ArrayList<>();

        // If the intent has no "Bundle" extra, bundle is null and the exception is caught.
        // MEETTIMES and MEETSESSION then stay null, so getPcMtpDateSuccess takes the first
        // session.
        try {
            Bundle bundle = getIntent().getBundleExtra("Bundle");
            MEETTIMES = bundle.getString("MEETTIMES");
            MEETSESSION = bundle.getString("MEETSESSION");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored deputy id; it decides whether the header card shows and whether loading begins
        // with the deputy's info.
        DelidID = SharedPfUtils.getDatas(RenDaiMeetActivity.this, "user_login_file", 0, "delidid");
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        // The header is inflated separately and bound by initView, so its views live in the list
        // header rather than the content layout.
        viewHeader = LayoutInflater.from(RenDaiMeetActivity.this).inflate(R.layout.rendai_header, null, false);
        initView(viewHeader);
        adapter = new RendaiMeetAdapter(RenDaiMeetActivity.this, meetList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.addHeaderView(viewHeader);

        // dateFormat builds the Chinese year-month-day label; dateFormat2 gives yyyy-MM-dd, which
        // is the list loader's initial time.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式

        date = new Date();
        nowTime = dateFormat.format(date);
        nowTime2 = dateFormat2.format(date);

        // The sliding menu is built only for users holding one of the listed codes. Otherwise menu
        // and mExpanleAdapter stay null, and findDelegatinSuccess returns before touching the
        // menu.
        if (getPower("11", "12", "13", "14", "15", "14", "17"
                , "18", "19"))
            setLeftView();

        findDelegationMode = new FindDelegationMode(RenDaiMeetActivity.this);
        findDelegationMode.loadData();
        findDelegationMode.setFindDelegationBack(this);

        getPcMtpDateMode = new GetPcMtpDateMode(RenDaiMeetActivity.this);
        getPcMtpDateMode.setPcMtpDateBack(this);

        getModationInfoMode = new GetModationInfoMode(RenDaiMeetActivity.this, DelidID);
        getModationInfoMode.setCalendarMeetBack(this);

        // delegationcode is still null here; getPcMtpDateSuccess passes the current value with
        // setCode before it starts a list load.
        renDaiMeetListMode = new RenDaiMeetListMode(RenDaiMeetActivity.this, dateFormat2.format(date), mPagerNumber, DelidID, delegationcode, MEETSESSION, MEETTIMES);
        renDaiMeetListMode.setRenDaiMeetBack(this);

        // With a deputy id, the dates are loaded from getModationInfoSuccess after the card is
        // filled; without one, the card is hidden and the dates are requested straight away.
        if (!StringUtils.isEmpty(DelidID)) {
            rlDelidMeesage.setVisibility(View.VISIBLE);
            getModationInfoMode.loadData();
        } else {
            rlDelidMeesage.setVisibility(View.GONE);
            getPcMtpDateMode.loadData();
        }

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Reaching the last row while idle either starts a load more or, once every row
                // counted in total has arrived, turns pull-load off.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // 当前状态为停止滑动状态SCROLL_STATE_IDLE时
                    // 且是最后一条可视时，加载更多项
                    if (nowNewsSize < totalNewsSize) {
                        mListview.startLoadMore();
                    } else {
                        mListview.setPullLoadEnable(false);
                    }

                }
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrollFlag = true;// 标记，表明手指滚动ACTION_MOVE
                } else {
                    scrollFlag = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Moving further down the list shrinks the top area to 75dp and shows the deputy's
                // name in the top bar; moving back up restores 160dp and clears the name. An
                // unchanged position returns early.
                if (firstVisibleItem > lastVisibleItemPosition) {
                    // 上滑
                    getTop();
                    tvTopInfo.setText(DelidName);

                }
                if (firstVisibleItem < lastVisibleItemPosition) {
                    // 下滑
                    topToTop();
                    tvTopInfo.setText("");
                }
                if (firstVisibleItem == lastVisibleItemPosition) {
                    return;
                }
                lastVisibleItemPosition = firstVisibleItem;

            }
        });
    }


    /**
     * Overwrites the view fields with the views found in the inflated header, so texts and clicks
     * target the header that scrolls with the list. It also wires the meeting-name tap and the two
     * date arrows.
     */
    public void initView(View view) {
        imgTimeLeft = (ImageView) view.findViewById(R.id.img_time_left);
        imgTimeRight = (ImageView) view.findViewById(R.id.img_time_right);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        delideName = (TextView) view.findViewById(R.id.delide_name);
        tvDelegationname = (TextView) view.findViewById(R.id.tv_delegationname);
        tvDelegationhotel = (TextView) view.findViewById(R.id.tv_delegationhotel);
        imgAvater = (ImageView) view.findViewById(R.id.img_avater);
        tvMeetName = (TextView) view.findViewById(R.id.tv_meetName);
        rlDelidMeesage = (RelativeLayout) view.findViewById(R.id.rl_delide_message);

        // The dialog builds its wheel from dataList, so the labels are rebuilt from
        // meetAndDateList before each showing. Clearing isMeetState makes a confirm without
        // scrolling apply the first session; the 1 put in selectedIndex2 is replaced by the wheel
        // listener before it is ever read.
        tvMeetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMeetState = false;
                selectedIndex2 = 1;
                dataList.clear();
                for (int i = 0; i < meetAndDateList.size(); i++) {
                    dataList.add("雅安市第" + meetAndDateList.get(i).getJie() + "届人民代表大会第" + meetAndDateList.get(i).getCi() + "次会议");
                }
                try {
                    mWhareDialog.showDialog(RenDaiMeetActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgTimeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i("info", "--------------------indextPosition---" + indextPosition);
                if (meetTime == null) return;

                // Example with three dates at index 1: the index becomes 0 and meetTime[0] is
                // shown. A further click at 0 keeps index 0, disables the left arrow and reloads
                // that same date.
                if (indextPosition <= 0) {
                    indextPosition = 0;
                    imgTimeLeft.setClickable(false);
                    imgTimeRight.setClickable(true);
                } else {
                    imgTimeLeft.setClickable(true);
                    imgTimeRight.setClickable(true);
                    indextPosition = indextPosition - 1;
                }
                String nttvTime = meetTime[indextPosition];
                tvTime.setText(nttvTime);
                // Each date change resets paging and uses loadWay 0, so the response replaces the
                // list instead of appending to it.
                loadWay = 0;
                mPagerNumber = 0;
                nowNewsSize = 0;
                renDaiMeetListMode.setmPagerNumber(mPagerNumber);
                renDaiMeetListMode.setTime(nttvTime);
                renDaiMeetListMode.loadData();
            }
        });

        imgTimeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (meetTime == null) return;

                // Mirror of the left arrow. With three dates, a click at index 2 keeps index 2 and
                // disables the right arrow.
                if (indextPosition >= meetTime.length - 1) {
                    indextPosition = meetTime.length - 1;
                    imgTimeRight.setClickable(false);
                    imgTimeLeft.setClickable(true);
                } else {
                    indextPosition = indextPosition + 1;
                    imgTimeLeft.setClickable(true);
                    imgTimeRight.setClickable(true);
                }
                String nttvTime = meetTime[indextPosition];
                tvTime.setText(nttvTime);
                loadWay = 0;
                mPagerNumber = 0;
                nowNewsSize = 0;
                renDaiMeetListMode.setmPagerNumber(mPagerNumber);
                renDaiMeetListMode.setTime(nttvTime);
                renDaiMeetListMode.loadData();

            }
        });
    }

    /**
     * Sets the top container to 75dp, converted to pixels; topToTop sets it back to 160dp.
     */
    public void getTop() {
        ViewGroup.LayoutParams layoutParams = liBackground.getLayoutParams();
        layoutParams.height = DensityManagerUtils.dp2px(this, 75);
        liBackground.setLayoutParams(layoutParams);
    }

    public void topToTop() {
        ViewGroup.LayoutParams layoutParams = liBackground.getLayoutParams();
        layoutParams.height = DensityManagerUtils.dp2px(this, 160);
        liBackground.setLayoutParams(layoutParams);
    }

    /**
     * The file button passes the current jie and ci. The info button checks the same codes that
     * built the menu in onCreate, so toggle runs only when menu exists.
     */
    @OnClick({R.id.rendai_file, R.id.topLeftFinish, R.id.tvRInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rendai_file:
                Bundle bundle = new Bundle();
                bundle.putString("jie", jie);
                bundle.putString("ci", ci);
                UIControler.intentActivity(RenDaiMeetActivity.this, RenDaiFileActivity.class, bundle, false);
                break;
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                if (getPower("11", "12", "13", "14", "15", "14", "17"
                        , "18", "19"))
                    menu.toggle();
                else
                    ToastUtils.show("无操作权限");
                break;
        }
    }

    /**
     * Attaches a right-side sliding menu that opens by swiping anywhere on screen, with 0.35 fade
     * and a behind offset read from a dimension resource.
     */
    private void setLeftView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // 设置阴影
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.one_hundred_dp);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, true);
        View leftMenu = View.inflate(this, R.layout.leftmenu, null);
        menu.setMenu(leftMenu);
        initleftPagerMenu(leftMenu);
    }

    /**
     * Binds the expandable delegation list to areaList and registers this screen for picks, which
     * arrive in getDelidName.
     */
    private void initleftPagerMenu(View leftMenu) {

        mExpandleListview = (ExpandableListView) leftMenu.findViewById(R.id.expandle_list);
        tvSlidName = (TextView) leftMenu.findViewById(R.id.tv_meetName);
        mExpanleAdapter = new ExpandleRenDaiAdapter(RenDaiMeetActivity.this, areaList);
        mExpandleListview.setAdapter(mExpanleAdapter);
        mExpandleListview.setDivider(null);
        mExpandleListview.setGroupIndicator(null);
        mExpanleAdapter.setRenDaiDelidNameBack(this);
    }

    /**
     * Expects body.see and body.deletionin. The parsed areas are appended to areaList without
     * clearing it first.
     */
    @Override
    public void findDelegatinSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject obj2 = obj.getJSONObject("body");
            meetName = obj2.getString("see");
            JSONArray array = obj2.getJSONArray("deletionin");
            areaList.addAll(JSON.parseArray(array.toString(), AreaName.class));
            // Without the menu there is nothing to show, but areaList has already been filled.
            if (mExpanleAdapter == null) return;//无代表团权限时没有代表名单
            mExpanleAdapter.upDate(areaList);
            // Opens every group, so all deputies are listed at once.
            for (int i = 0; i < mExpanleAdapter.getGroupCount(); i++) {
                mExpandleListview.expandGroup(i);
            }
            tvSlidName.setText("第" + obj2.getString("see") + "届人民代表大会代表名单");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header card and stores the name for the top bar and the delegation code for
     * setCode. It then loads the dates, which in turn start the list load. If any key is missing,
     * JSONException stops it part-way and the dates are not requested.
     */
    @Override
    public void getModationInfoSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject jbody = obj.getJSONObject("body");
            JSONObject jdata = jbody.getJSONObject("data");

            delideName.setText(jdata.getString("delname"));
            tvDelegationname.setText(jdata.getString("delegationname") + "代表团");
            tvDelegationhotel.setText(jdata.getString("delegationhotel") + jdata.getString("roomcode"));
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(jdata.getString("photoaddress")), imgAvater, 0);
            DelidName = jdata.getString("delname");
            delegationcode = jdata.getString("delegationcode");
            delegationname = jdata.getString("delegationname");

            getPcMtpDateMode.loadData();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the raw response to handler with a 500 ms delay; all parsing and adapter updates
     * happen in handleMessage.
     */
    @Override
    public void getRenDaiMeetSuccess(String response) {
        LogUtil.i("info", "----------------人代会的代表的日程信息--" + response.toString());
        int currenWay = loadWay;
        Message msg = handler.obtainMessage();
        msg.obj = response;
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * Reads loadWay when the message is handled, not when the response arrived. Modes 0 and 2
     * clear the list and counter before appending. Example: total "25" with 10 rows gives
     * nowNewsSize 10; offset 10 adds 10 for 20; offset 20 adds 5 for 25, which equals total, so
     * pull-load turns off.
     */
    private boolean parseListJson(String json) {
        int currenWay = loadWay;
        if (currenWay == 2 || currenWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (meetList.size() > 0) {
                meetList.clear();
                adapter.clear();
            }
        }
        JSONObject object;
        try {
            object = new JSONObject(json);
            JSONObject body = object.getJSONObject("body");
            // A non-numeric total raises NumberFormatException, which this catch does not take;
            // the catch in handleMessage handles it.
            totalNewsSize = Integer.valueOf(body.getString("total"));

            JSONArray array = body.getJSONArray("data");
            meetList.addAll(JSON.parseArray(array.toString(), RenDaiMeet.class));
            nowNewsSize = nowNewsSize + array.length();

        } catch (JSONException e) {
            e.printStackTrace();
            // A false result makes handleMessage keep the adapter's old rows and only stop the
            // indicators.
            return false;
        }
        return true;
    }

    /**
     * After a failed load more, the offset is moved back by 10 so the next attempt asks for the
     * same page. After a failed reload, the offset returns to 0, the refresh stops and the list is
     * emptied.
     */
    @Override
    public void getRenDaiMeetError() {
        if (loadWay == 1) {
            mPagerNumber = mPagerNumber - 10;
            mListview.stopLoadMore();
        }
        int current = loadWay;
        if (current == 2 || current == 0) {
            LogUtil.i("info", "-------------------getRenDaiMeetError---");
            mPagerNumber = 0;
            mListview.stopRefresh();
            if (meetList.size() > 0) {
                meetList.clear();
                adapter.clear();
            }
        }
    }

    /**
     * Offset 0 with loadWay 2, so parseListJson replaces the list.
     */
    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        renDaiMeetListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        renDaiMeetListMode.loadData(false);
    }

    /**
     * Advances the offset by one page of 10 with loadWay 1, so parseListJson appends.
     */
    @Override
    public void onLoadMore() {
        mPagerNumber = mPagerNumber + 10;
        renDaiMeetListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        renDaiMeetListMode.loadData(false);
    }

    /**
     * Created with the activity, so messages are handled on the main thread. It pushes meetList to
     * the adapter, switches pull-load by the counts, and stops both indicators whether or not
     * parsing succeeded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                boolean flag = parseListJson(msg.obj.toString());
                if (flag) {
                    adapter.upData(meetList);
                    adapter.notifyDataSetChanged();
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                    mListview.setPullRefreshEnable(true);
                }
                mListview.stopLoadMore();
                mListview.stopRefresh();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called by the menu adapter when a deputy is picked. It shows the card, closes the menu,
     * gives the new id to both loaders, and resets paging and the date index. The list reload
     * follows the chain getModationInfoSuccess, getPcMtpDateSuccess, then
     * renDaiMeetListMode.loadData.
     */
    @Override
    public void getDelidName(String delName, String delid) {

        rlDelidMeesage.setVisibility(View.VISIBLE);
        menu.toggle();
        DelidID = delid;
        mPagerNumber = 0;
        indextPosition = 0;
        loadWay = 0;
        getModationInfoMode.setDelid(delid);
        getModationInfoMode.loadData();//人员信息

        renDaiMeetListMode.setDelid(delid);

        renDaiMeetListMode.setmPagerNumber(mPagerNumber);
    }

    /**
     * 判断是否有权限操作
     */
    public boolean getPower(String power1, String power2, String power3, String power4, String power5, String power6, String power7, String power8, String power9) {

        // Splits the stored comma-separated "power" codes and returns true at the first one equal
        // to any of the nine arguments. Example: stored "3,12" matches power2 "12", so the result
        // is true.
        boolean isPower = false;

        String power = SharedPfUtils.getDatas(RenDaiMeetActivity.this, "user_login_file", 0, "power");
        String[] powers = power.split(",");

        for (int i = 0; i < powers.length; i++) {
            if (powers[i].equals(power1) || powers[i].equals(power2) || powers[i].equals(power3) || powers[i].equals(power4) || powers[i].equals(power5) || powers[i].equals(power6) || powers[i].equals(power7) || powers[i].equals(power8) || powers[i].equals(power9)) {
                isPower = true;
                break;
            }
        }
        return isPower;
    }

    /**
     * meetName holds the "see" value from the delegation response, and tvSlidName is the menu's
     * title; findDelegatinSuccess sets both.
     */
    private String meetName = "";
    private TextView tvSlidName;
    @InjectView(R.id.tv_topInfo)
    TextView tvTopInfo;
    /**
     * Session picker: a wheel of dataList labels. Confirm applies the chosen session, resets the
     * date index and paging, then reloads the list.
     */
    private BaseDialog mWhareDialog = new BaseDialog() {

        @Override
        public View getDialogView() {
            return View.inflate(RenDaiMeetActivity.this, R.layout.whare_name, null);
        }

        @Override
        public void initDialogListener(View view, final Dialog dialog) {

            WheelView wheelView = (WheelView) view.findViewById(R.id.whellView);
            TextView cancel = (TextView) view.findViewById(R.id.tvDialogCancel);
            TextView tvDialogType = (TextView) view.findViewById(R.id.tvDialogType);
            TextView tvDialogConfirme = (TextView) view.findViewById(R.id.tvDialogConfirme);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWhareDialog.closeDialog();
                }
            });

            tvDialogConfirme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        imgTimeLeft.setClickable(true);
                        imgTimeRight.setClickable(true);

                        // Without a wheel selection the first session is applied, matching the
                        // wheel's initial selection of 0.
                        if (!isMeetState) {
                            indextPosition = 0;
                            tvMeetName.setText(dataList.get(0));
                            meetTime = meetAndDateList.get(0).getDate().split("/");
                            tvTime.setText(meetTime[0]);
                            jie = meetAndDateList.get(0).getJie();
                            ci = meetAndDateList.get(0).getCi();
                        } else {
                            indextPosition = 0;
                            tvMeetName.setText(mWhareName);
                            meetTime = meetAndDateList.get(selectedIndex2).getDate().split("/");
                            tvTime.setText(meetTime[0]);
                            jie = meetAndDateList.get(selectedIndex2).getJie();
                            ci = meetAndDateList.get(selectedIndex2).getCi();
                        }

                        mPagerNumber = 0;
                        renDaiMeetListMode.setmPagerNumber(mPagerNumber);
                        // loadWay 2 makes the response replace the current rows.
                        loadWay = 2;
                        renDaiMeetListMode.setTime(meetTime[0]);
                        renDaiMeetListMode.setJieNu(jie);
                        renDaiMeetListMode.setCiNu(ci);
                        renDaiMeetListMode.loadData();
                        mWhareDialog.closeDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tvDialogType.setText("会议选择");
            // Copies dataList when the dialog is built, so the wheel and onSelected use the same
            // snapshot of labels.
            final List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                arrayList.add(dataList.get(i));
            }
            wheelView.setOffset(1);
            wheelView.setItems(arrayList);
            wheelView.setSeletion(0);
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // 滚轮有1项偏移，需减1对应列表下标
                    selectedIndex2 = selectedIndex - 1;
                    // Example: the wheel reports index 2, so selectedIndex2 becomes 1 and the
                    // second session's label is kept for confirm.
                    mWhareName = arrayList.get(selectedIndex2);
                    isMeetState = true;
                }
            });
        }
    };
    /**
     * Session labels kept in the same order as meetAndDateList, so one index selects both the
     * label and its dates.
     */
    private List<String> dataList;

    /**
     * Clears the list first, because this runs again after every deputy switch and would otherwise
     * append duplicates. With no session passed in, the first entry is applied; otherwise the
     * first entry whose jie and ci both match is applied and the method returns. If nothing
     * matches, no list load starts.
     */
    @Override
    public void getPcMtpDateSuccess(String response) {
        meetAndDateList.clear();
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject body = obj.getJSONObject("body");

            JSONArray datas = body.getJSONArray("data");
            meetAndDateList.addAll(JSON.parseArray(datas.toString(), MeetAndDate.class));

            if (meetAndDateList.size() > 0) {

                if (StringUtils.isEmpty(MEETSESSION) || StringUtils.isEmpty(MEETTIMES)) {

                    tvMeetName.setText("雅安市第" + meetAndDateList.get(0).getJie() + "届人民代表大会第" + meetAndDateList.get(0).getCi() + "次会议");
                    meetTime = meetAndDateList.get(0).getDate().split("/");
                    tvTime.setText(meetTime[0]);
                    jie = meetAndDateList.get(0).getJie();
                    ci = meetAndDateList.get(0).getCi();
                    renDaiMeetListMode.setTime(meetTime[0]);
                    renDaiMeetListMode.setJieNu(jie);
                    renDaiMeetListMode.setCiNu(ci);
                    // delegationcode comes from getModationInfoSuccess and stays null if no deputy
                    // info has arrived.
                    renDaiMeetListMode.setCode(delegationcode);
                    renDaiMeetListMode.loadData();
                } else {
                    for (int i = 0; i < meetAndDateList.size(); i++) {
                        if (MEETSESSION.equals(meetAndDateList.get(i).getJie()) && MEETTIMES.equals(meetAndDateList.get(i).getCi())) {

                            jie = MEETSESSION;
                            ci = MEETTIMES;
                            tvMeetName.setText("雅安市第" + jie + "届人民代表大会第" + ci + "次会议");
                            meetTime = meetAndDateList.get(i).getDate().split("/");
                            tvTime.setText(meetTime[0]);

                            renDaiMeetListMode.setTime(meetTime[0]);
                            renDaiMeetListMode.setJieNu(jie);
                            renDaiMeetListMode.setCiNu(ci);
                            renDaiMeetListMode.setCode(delegationcode);
                            renDaiMeetListMode.loadData();
                            return;
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
