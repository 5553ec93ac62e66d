/*
 * Shows a pull-to-refresh, paged list of resumption records, with a type filter, a right-side
 * sliding menu of representatives grouped by area, and a header image pager. Data comes from mode
 * objects that call back into this activity with JSON strings; each callback parses the "body"
 * object and updates a list and adapter. onResume creates the delegation and registration-type
 * loaders once, then builds a fresh list request whenever indextType is 0. The loadWay,
 * mPagerNumber, nowNewsSize and totalNewsSize fields decide whether a result replaces or extends
 * the list and whether more pages can be pulled. Menu items, the sliding menu and access itself
 * depend on the comma-separated "power" codes read through getPower.
 */
package com.rallavan.cd.renda.resumption;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.base.BaseDialog;
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.renda_representative.bean.AreaName;
import com.rallavan.cd.renda.renda_representative.mode.FindDelegationMode;
import com.rallavan.cd.renda.resumption.adapter.ResumeExpandleAdapter;
import com.rallavan.cd.renda.resumption.adapter.ResumePagerAdapter;
import com.rallavan.cd.renda.resumption.adapter.ResumptionAdapter;
import com.rallavan.cd.renda.resumption.bean.PoorPeople;
import com.rallavan.cd.renda.resumption.bean.RegistType;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.mode.PagerMode;
import com.rallavan.cd.renda.resumption.mode.RegistTypeMode;
import com.rallavan.cd.renda.resumption.mode.ResumeListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.WheelView;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepresentResumptionActivity extends BaseActivity implements ResumeListMode.ResumeListBack, FindDelegationMode.FindDelegationBack, RegistTypeMode.RegistTypeBack, View.OnClickListener,
        ResumeExpandleAdapter.DelidIdBack, PagerMode.HeadrPagerBack, XListView.IXListViewListener {

    XListView mListview;
    private ResumePagerAdapter mVPAdapter;
    private ViewPager mViewPager;
    private ExpandableListView mExpandleListview;
    private TextView mTvMeetName, mTvResumeTongJi, mTvAddResume, mTvResumeDaibiao, mTvTongJi2;
    private LinearLayout mLinearLayout;
    private SlidingMenu menu;
    private String mMeetName = "";
    /**
     * totalPeoPle and mMeetName fill the sliding menu title; typeCode is the CODE of the chosen
     * registration type, with an empty default, and is sent as the duties-type filter.
     */
    private String totalPeoPle = "0", typeCode = "";
    private ResumeListMode resumeListMode;
    private ResumeExpandleAdapter mExpanleAdapter;
    private ResumptionAdapter adapter;
    private List<Resume> resumeList;
    private List<AreaName> areaList;
    private FindDelegationMode findDelegationMode;
    private List<RegistType> typeList;
    private List<String> dataList;
    private RegistTypeMode registTypeMode;
    private PopupWindow mMorePop;
    private View mMorePopView, viewHeader;
    private RelativeLayout rlpager;
    private PagerMode pagerMode;
    /**
     * Read from stored login data on the first onResume; with no power codes, an empty value
     * closes the screen.
     */
    private String delidID = "";
    /**
     * loadWay is 0 for a first or filtered load, 1 for load-more and 2 for pull-to-refresh. indext
     * guards the one-time setup in onResume. nowNewsSize counts rows received since the last
     * reset, and totalNewsSize is the server total. indextType 0 means the next onResume reloads
     * the list.
     */
    private int indext = 0, loadWay = 0, totalNewsSize = 0,
            nowNewsSize = 0, indextType = 0;
    /**
     * Offset of the requested page, moved in steps of 10: 0, then 10, 20 and so on for each
     * load-more.
     */
    private int mPagerNumber = 0;

    @InjectView(R.id.edt_search)
    TextView edtSearch;
    @InjectView(R.id.tv_top_info2)
    TextView tvTopInfo;
    @InjectView(R.id.rl_choose)
    RelativeLayout rlChoose;
    private List<PoorPeople> poorList;
    private ViewPagerUtils2 viewPagerUtils;
    private int pagerShowCount;
    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvRInfo)
    ImageView tvRInfo;
    @InjectView(R.id.tvRInfo2)
    ImageView tvRInfo2;

    /**
     * Created during activity construction, so it handles messages on the main looper; list
     * results are parsed and shown there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a successful parse touches the adapter. Both spinners are stopped afterwards
            // either way, so a bad response still ends the refresh or load animation.
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(resumeList);
                adapter.notifyDataSetChanged();
                // Example: total "25" with 10 rows loaded gives 10 < 25, so pulling for more stays
                // enabled; after 30 rows the footer load is switched off.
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
        }
    };
    private String mWhareName;
    /**
     * Bottom dialog with a wheel for choosing a registration type; its cancel and confirm buttons
     * route to this activity's onClick.
     */
    private BaseDialog mWhareDialog = new BaseDialog() {

        @Override
        public View getDialogView() {
            return View.inflate(RepresentResumptionActivity.this, R.layout.whare_name, null);
        }

        @Override
        public void initDialogListener(View view, Dialog dialog) {
            final WheelView wheelView = (WheelView) view.findViewById(R.id.whellView);
            TextView tvDialogCancel = (TextView) view.findViewById(R.id.tvDialogCancel);
            TextView tvDialogType = (TextView) view.findViewById(R.id.tvDialogType);
            TextView tvDialogConfirme = (TextView) view.findViewById(R.id.tvDialogConfirme);

            tvDialogCancel.setOnClickListener(RepresentResumptionActivity.this);
            tvDialogConfirme.setOnClickListener(RepresentResumptionActivity.this);
            tvDialogType.setText("类型选择");

            // dataList is rebuilt from typeList names in the same order just before the dialog is
            // shown, so wheel index i matches typeList index i.
            final List<String> wheelItems = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                wheelItems.add(dataList.get(i));
            }

            wheelView.setOffset(1);
            wheelView.setItems(wheelItems);
            wheelView.setSeletion(0);
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // With an offset of 1 the listener's index runs one above the item index:
                    // selectedIndex 1 maps to wheelItems[0] and typeList[0]. The choice is only
                    // stored and shown here; the list reloads on confirm.
                    mWhareName = wheelItems.get(selectedIndex - 1);
                    typeCode = typeList.get(selectedIndex - 1).getCODE();
                    edtSearch.setText(mWhareName);
                }
            });
        }
    };

    /**
     * Passes "type" through the intent; a value of 1 makes onCreate also start the login screen.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, RepresentResumptionActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_resumption);
        ButterKnife.inject(this);

        areaList = new ArrayList<>();
        poorList = new ArrayList<>();

        // Only type 1 opens LoginActivity; this screen is still built underneath it.
        int Mtype = getIntent().getIntExtra("type", 0);
        if (Mtype == 1) {
            LoginActivity.launch(this, Mtype);
        }

        resumeList = new ArrayList<>();
        typeList = new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new ResumptionAdapter(this, resumeList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        //设置headerview
        viewHeader = LayoutInflater.from(this).inflate(R.layout.resume_header, null, false);
        initHeaderView(viewHeader);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting indextType makes onResume reload the list when the user returns from
                // the detail screen.
                indextType = 0;
                Bundle bundle = new Bundle();
                // The click position is one above the resumeList index, so position 1 opens the
                // first resume.
                bundle.putSerializable("resume", (Serializable) resumeList.get(position - 1));
                UIControler.intentActivity(RepresentResumptionActivity.this, ResumptionDetailActivity.class, bundle, false);
            }
        });

        // Holders of any code 11 to 19 get the sliding representative menu; everyone else has both
        // the menu icon and its label hidden.
        if (getPower("11", "12", "13", "14", "15", "16", "17", "18", "19")) {
            setLeftView();
        } else {
            tvRInfo2.setVisibility(View.GONE);
            findViewById(R.id.tvRInfo2Word).setVisibility(View.GONE);
        }
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        //判断滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            if (nowNewsSize < totalNewsSize) {
                                mListview.startLoadMore();
                            } else {
                                mListview.setPullLoadEnable(false);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the header pager's auto-play before the activity goes away.
        viewPagerUtils.stopAutoPlay();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("info", "-------------onResume--");
        // Without a stored token nothing loads here, and the list stays empty.
        String token = SharedPfUtils.getDatas(this, "user_login_file", 0, "token");
        if (!StringUtils.isEmpty(token)) {
            // indext goes from 0 to 2 in this block, so the loaders are created only on the first
            // resume that has a token.
            if (indext == 0) {
                if (indext == 0) {
                    delidID = SharedPfUtils.getDatas(this, "user_login_file", 0, "delidid");
                    indext++;
                }
                findDelegationMode = new FindDelegationMode(this);
                findDelegationMode.loadData();
                findDelegationMode.setFindDelegationBack(this);

                registTypeMode = new RegistTypeMode(this, "1");
                registTypeMode.setRegistTypeBack(this);
                registTypeMode.loadData();

                pagerMode = new PagerMode(this);

                indext++;
            }
        }
        if (!StringUtils.isEmpty(token)) {
            // Users without a power code must have a delegation id; those with one always load the
            // list, using whatever delidID holds.
            if (!getPower("11", "12", "13", "14", "15", "16", "17", "18", "19")) {
                if (StringUtils.isEmpty(delidID)) {
                    ToastUtils.show("抱歉,您暂时没有代表操作权限");
                    finish();
                } else {
                    // A new ResumeListMode is built with offset 0 and the current type filter;
                    // loadWay 0 makes the result replace the existing rows.
                    if (indextType == 0) {
                        resumeListMode = new ResumeListMode(this);
                        //刚开始默认是0
                        mPagerNumber = 0;
                        resumeListMode.setmPagerNumber(mPagerNumber);
                        resumeListMode.setDutiesType(typeCode);
                        resumeListMode.setDelid(delidID);
                        loadWay = 0;
                        resumeListMode.setResumeListBack(this);
                        resumeListMode.loadData();
                    }
                }
            } else if (indextType == 0) {
                resumeListMode = new ResumeListMode(this);
                mPagerNumber = 0;
                resumeListMode.setmPagerNumber(mPagerNumber);
                resumeListMode.setDutiesType(typeCode);
                resumeListMode.setDelid(delidID);
                loadWay = 0;
                resumeListMode.setResumeListBack(this);
                resumeListMode.loadData();
            }
        }
    }

    /**
     * Sets up the header pager views and its adapter; the pager's data arrives later in
     * getPagerSuccess.
     */
    public void initHeaderView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.resumeViewPager);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.resume_linearLayout);
        rlpager = (RelativeLayout) view.findViewById(R.id.rl_viewpager);
        mVPAdapter = new ResumePagerAdapter(this);
        mViewPager.setAdapter(mVPAdapter);
        viewPagerUtils = new ViewPagerUtils2(this);
    }

    @OnClick({R.id.topLeftFinish, R.id.rl_choose, R.id.tvRInfo, R.id.tvRInfo2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish://点击返回结束
                finish();
                break;
            case R.id.rl_choose://类型选择
                // Builds the wheel labels from the types loaded by getRegistTypeSuccess; if that
                // load has not finished or returned nothing, a toast says there are no
                // registration types.
                dataList = new ArrayList<String>();
                for (int i = 0; i < typeList.size(); i++) {
                    dataList.add(typeList.get(i).getNAME());
                }
                if (dataList.size() <= 0) {
                    ToastUtil.toast(RepresentResumptionActivity.this, "暂无登记类型");
                } else {
                    mWhareDialog.showDialog(RepresentResumptionActivity.this);
                }
                break;
            case R.id.tvRInfo:
                showMorePop(view);
                break;
            case R.id.tvRInfo2:
                // menu only exists when setLeftView ran, which needs a power code from 11 to 19;
                // without one this icon is hidden.
                menu.toggle();
                break;
        }
    }

    /**
     * Attaches a right-side, full-screen-swipe sliding menu to the content and fills it with the
     * grouped representative list.
     */
    private void setLeftView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.fifteen_dp);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.one_hundred_dp);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View leftMenu = View.inflate(this, R.layout.leftmenu, null);
        menu.setMenu(leftMenu);
        initleftPagerMenu(leftMenu);
    }

    private void initleftPagerMenu(View leftMenu) {
        mExpandleListview = (ExpandableListView) leftMenu.findViewById(R.id.expandle_list);
        mTvMeetName = (TextView) leftMenu.findViewById(R.id.tv_meetName);

        // The title first shows the defaults (empty session, 0 people) until findDelegatinSuccess
        // rewrites it.
        mTvMeetName.setText("第" + mMeetName + "届人民代表大会代表名单(" + totalPeoPle + "名)");
        mExpanleAdapter = new ResumeExpandleAdapter(this, areaList);
        mExpandleListview.setAdapter(mExpanleAdapter);

        mExpandleListview.setDivider(null);
        mExpandleListview.setGroupIndicator(null);
        // Every group is expanded so members show without tapping; this repeats after data arrives
        // because groups are empty at this point.
        for (int i = 0; i < mExpanleAdapter.getGroupCount(); i++) {
            mExpandleListview.expandGroup(i);
        }
        mExpanleAdapter.setDelidIdBack(this);
    }

    @Override
    public void getResumeListSuccess(String msg) {
        // Posting with a 300 ms delay moves parsing and view updates onto the handler's thread
        // instead of running them inside the callback.
        Message message = handler.obtainMessage();
        message.obj = msg;
        handler.sendMessageDelayed(message, 300);

    }

    private boolean parseListJson(String msg) {
        // For a first load or a refresh, the count and the list are reset before parsing, so the
        // new page replaces the old rows. Load-more (1) keeps them and appends.
        if (loadWay == 2 || loadWay == 0) {
            //更新刷新时间
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());

            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject object = new JSONObject(msg).getJSONObject("body");
            // "total" is the server-side row count. A non-numeric value would throw
            // NumberFormatException, which this catch does not handle.
            totalNewsSize = Integer.valueOf(object.getString("total"));
            JSONArray array = object.getJSONArray("data");
            resumeList.addAll(JSON.parseArray(array.toString(), Resume.class));
            // Example: two load-more pages of 10 after a first page of 10 give nowNewsSize 30,
            // which the handler compares with totalNewsSize.
            nowNewsSize += array.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void getResumeError() {
        // A failed load-more rolls the offset back by 10 so the next attempt asks for the same
        // page again.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        }
        // A failed first load or refresh resets the offset and empties the list rather than
        // leaving stale rows.
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
    }

    /**
     * Fills the sliding menu: session name, head count and area groups, then expands each group.
     * Any parsing failure is logged and leaves the menu as it was.
     */
    @Override
    public void findDelegatinSuccess(String msg) {
        try {
            JSONObject object = new JSONObject(msg).getJSONObject("body");
            mMeetName = object.getString("see");
            totalPeoPle = object.getString("totalPeoPle");
            JSONArray array = object.getJSONArray("deletionin");
            // Parsed areas are appended to areaList, not swapped in, before the adapter is
            // refreshed.
            areaList.addAll(JSON.parseArray(array.toString(), AreaName.class));
            mTvMeetName.setText("第" + mMeetName + "届人民代表大会代表名单(" + totalPeoPle + "名)");
            mExpanleAdapter.upDate(areaList);
            for (int i = 0; i < mExpanleAdapter.getGroupCount(); i++) {
                mExpandleListview.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRegistTypeSuccess(String msg) {
        try {
            JSONObject object = new JSONObject(msg).getJSONObject("body");
            JSONArray array = object.getJSONArray("data");
            typeList.addAll(JSON.parseArray(array.toString(), RegistType.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDialogCancel://点击取消
                mWhareDialog.closeDialog();
                break;
            // Confirming restarts paging from offset 0 with the chosen typeCode. It reuses the
            // resumeListMode built in onResume, so the earlier delegation id filter stays in
            // place.
            case R.id.tvDialogConfirme://点击确定
                edtSearch.setText(mWhareName);
                mWhareDialog.closeDialog();
                mPagerNumber = 0;
                resumeListMode.setmPagerNumber(mPagerNumber);
                loadWay = 0;
                resumeListMode.setDutiesType(typeCode);
                resumeListMode.loadData();
                break;
        }
    }

    @Override
    public void getDeledId(String typeCode, String delName) {
        menu.toggle(false);
        Bundle b = new Bundle();
        b.putString("delidID", typeCode);
        b.putString("delidName", delName);
        b.putString("type", "2");
        UIControler.intentActivity(this, ResumeDaibiaoActivity.class, b, false);
    }

    @Override
    public void getPagerSuccess(String msg) {
        try {
            poorList.clear();
            // Auto-play is stopped before the pager data is replaced and restarted with the new
            // page count afterwards.
            viewPagerUtils.stopAutoPlay();

            JSONObject object = new JSONObject(msg).getJSONObject("body");
            JSONArray array = object.getJSONArray("data");
            poorList.addAll(JSON.parseArray(array.toString(), PoorPeople.class));
            mVPAdapter.repleace(poorList);

            viewPagerUtils.startShow(mViewPager, poorList.size(), mLinearLayout);
            viewPagerUtils.startAutoPlay();

            // An empty result hides the pager area. pagerShowCount counts non-empty results, and
            // show() runs only on the first.
            if (poorList.size() <= 0) rlpager.setVisibility(View.GONE);
            else {
                pagerShowCount++;
                if (pagerShowCount == 1) {
                    viewPagerUtils.show();
                }
                rlpager.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the stored "power" value on commas and returns true as soon as any code equals one of
     * the nine arguments. Example: "3,12" matches at "12" and returns true, while "3,5" returns
     * false.
     */
    public boolean getPower(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9) {
        boolean b = false;
        String power = SharedPfUtils.getDatas(this, "user_login_file", 0, "power");
        String powers[] = power.split(",");
        for (int i = 0; i < powers.length; i++) {
            if (powers[i].equals(s1) || powers[i].equals(s2) || powers[i].equals(s3)
                    || powers[i].equals(s4) || powers[i].equals(s5) || powers[i].equals(s6)
                    || powers[i].equals(s7) || powers[i].equals(s8) || powers[i].equals(s9)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * 展示更多pop
     *
     * @param view
     */
    private void showMorePop(View view) {
        // Menu views are inflated once and reused. Item visibility by power is set only at that
        // first inflation.
        if (mMorePop == null) {
            //初始化View
            initMorePopViews();
        }
        //初始化pop
        initMorePop(mMorePopView);
        mMorePop.showAsDropDown(view);
    }

    private void initMorePopViews() {
        mMorePopView = View.inflate(this, R.layout.pop_more_layout, null);
        mMorePopView.getBackground().setAlpha(220);
        mTvAddResume = (TextView) mMorePopView.findViewById(R.id.pop_add_resume);
        mTvResumeTongJi = (TextView) mMorePopView.findViewById(R.id.pop_resume_tongji);
        mTvResumeDaibiao = (TextView) mMorePopView.findViewById(R.id.pop_daibiao);
        mTvTongJi2 = (TextView) mMorePopView.findViewById(R.id.pop_tongji2);
        View view = mMorePopView.findViewById(R.id.view_line);

        if (getPower("11", "12", "13", "14", "15", "16", "17", "18", "19")) {
            mTvResumeDaibiao.setVisibility(View.VISIBLE);
            mTvTongJi2.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            mTvResumeDaibiao.setVisibility(View.GONE);
            mTvTongJi2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        mTvAddResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a resume needs a delegation id; indextType 0 makes the list reload on
                // return.
                if (!StringUtils.isEmpty(delidID)) {
                    indextType = 0;
                    UIControler.intentActivity(RepresentResumptionActivity.this, AddResumeOneActivity.class, false);
                } else {
                    ToastUtils.show("您目前不是代表，没有代表权限");
                }
                mMorePop.dismiss();
            }
        });
        mTvResumeTongJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // indextType 1 keeps the list as it is when returning from statistics instead of
                // reloading it.
                indextType = 1;
                UIControler.intentActivity(RepresentResumptionActivity.this, ResumeTongJiActivity.class, false);
                mMorePop.dismiss();
            }
        });
        mTvResumeDaibiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This item only shows for power holders, the same users for whom menu was
                // created, so toggle has a menu to open.
                indextType = 1;
                mMorePop.dismiss();
                menu.toggle();
            }
        });
        mTvTongJi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indextType = 1;
                UIControler.intentActivity(RepresentResumptionActivity.this, ResumeTongJi2Activity.class, false);
                mMorePop.dismiss();
            }
        });
    }

    /**
     * 初始化pop
     *
     * @param view
     */
    private void initMorePop(View view) {
        if (mMorePop != null) {
            mMorePop.dismiss();
            mMorePop = null;
        }
        // The focusable, outside-touchable popup needs a background drawable so a tap outside it
        // closes it.
        mMorePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击空白处关闭窗口
        mMorePop.setOutsideTouchable(true);
        mMorePop.setFocusable(true);
        mMorePop.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_white));
    }

    @Override
    public void onRefresh() {
        // Before any list request exists, for example with no token, the spinner is just stopped.
        if (resumeListMode == null) {
            mListview.stopRefresh();
            return;
        }
        mPagerNumber = 0;
        resumeListMode.setmPagerNumber(mPagerNumber);
        // loadWay 2 makes parseListJson clear the old rows and record a new refresh time.
        loadWay = 2;
        resumeListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Same guard as onRefresh, so the footer spinner does not hang when no request object
        // exists.
        if (resumeListMode == null) {
            mListview.stopLoadMore();
            return;
        }
        // Moves to the next 10-row page; getResumeError subtracts 10 again if this request fails.
        mPagerNumber += 10;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        resumeListMode.loadData(false);
    }
}
