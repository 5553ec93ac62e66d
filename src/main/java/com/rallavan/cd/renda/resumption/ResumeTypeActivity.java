/*
 * Lists resume records of one type, paged 10 at a time, and adds a PoorPeople carousel header when
 * the type name contains 脱贫. The type, date range and optional delid come from the launching
 * intent's "Bundle" extra and are pushed into ResumeListMode once, in onCreate. Its callback
 * getResumeListSuccess posts the raw JSON to a Handler. handleMessage parses it into resumeList
 * and sets the XListView's load-more and refresh state. loadWay records which request is pending
 * (0 first load, 1 load more, 2 refresh), and mPagerNumber is the offset sent. onResume resets
 * both and reloads, so the first load and every return to the screen start again from offset 0.
 */
package com.rallavan.cd.renda.resumption;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.resumption.adapter.ResumePagerAdapter;
import com.rallavan.cd.renda.resumption.adapter.ResumptionAdapter;
import com.rallavan.cd.renda.resumption.bean.PoorPeople;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.mode.PagerMode;
import com.rallavan.cd.renda.resumption.mode.ResumeListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeTypeActivity extends BaseActivity implements ResumeListMode.ResumeListBack, PagerMode.HeadrPagerBack, XListView.IXListViewListener {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;


    private List<Resume> resumeList;
    private ResumptionAdapter adapter;
    private ResumeListMode resumeListMode;
    private ViewPagerUtils2 viewPagerUtils;
    private PagerMode pagerMode;
    private List<PoorPeople> poorList;
    private View viewHeader;
    private ResumePagerAdapter mVPAdapter;
    private ViewPager mViewPager;
    private LinearLayout mLinearLayout;
    private RelativeLayout rlpager;
    private int pagerShowCount;//轮播只在第一次有数据时调用show
    private int loadWay = 0;//0:第一次进入，1:加载更多。2:刷新
    private String type = "";
    private String startTime = "";
    private String endTime;
    /**
     * Starts at 0 and steps by 10 on each load-more. It goes back by 10 when a load-more fails,
     * and is reset to 0 on refresh, on resume, and on a failed first load or refresh.
     */
    private int mPagerNumber = 0;//根据这个值来得到以后的数据
    private String delidID = "";

    private String typeCode;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_type);
        ButterKnife.inject(this);
        resumeList = new ArrayList<Resume>();
        poorList = new ArrayList<>();
        //进入类型获取的参数
        typeCode = getIntent().getBundleExtra("Bundle").getString("typeCode");
        // The "Bundle" extra must carry typeName and type, because both are dereferenced further
        // down, in setText, equals and contains.
        typeName = getIntent().getBundleExtra("Bundle").getString("typeName");
        type = getIntent().getBundleExtra("Bundle").getString("type");
        startTime = getIntent().getBundleExtra("Bundle").getString("startTime");
        endTime = getIntent().getBundleExtra("Bundle").getString("endTime");
        try {
            delidID = getIntent().getBundleExtra("Bundle").getString("delidID");

        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTopInfo.setText(typeName);
        adapter = new ResumptionAdapter(this, resumeList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        viewHeader = LayoutInflater.from(this).inflate(R.layout.resume_header, null, false);
        initHeaderView(viewHeader);
        resumeListMode = new ResumeListMode(this);
        resumeListMode.setmPagerNumber(mPagerNumber);
        // The delid is handed to the mode only when non-empty; otherwise the mode keeps whatever
        // default it has.
        if (!StringUtils.isEmpty(delidID)) {
            resumeListMode.setDelid(delidID);
        }
        resumeListMode.setSdate(startTime);
        resumeListMode.setEdate(endTime);
        resumeListMode.setDutiesType(typeCode);
        if (type.equals("1")) {
            resumeListMode.setType2("0");
        }
        resumeListMode.setResumeListBack(this);
        //类型包含脱贫时才添加轮播头部并请求轮播数据
        if (typeName.contains("脱贫")) {
            // The header is added before any data arrives, which shifts the list positions used in
            // the item click handler below.
            mListview.addHeaderView(viewHeader);
            pagerMode = new PagerMode(this);
            pagerMode.setDelid(delidID);
            pagerMode.setHeadrPagerBack(ResumeTypeActivity.this);

            pagerMode.loadData();
        }
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows: the first record is at position 2 with the carousel
                // and at 1 without it. For example, tapping position 3 opens resumeList.get(1)
                // when the carousel is shown, and resumeList.get(2) otherwise.
                if (typeName.contains("脱贫")) {
                    Bundle b = new Bundle();
                    b.putSerializable("resume", resumeList.get(position - 2));
                    UIControler.intentActivity(ResumeTypeActivity.this, ResumptionDetailActivity.class, b, false);
                } else {
                    Bundle b = new Bundle();
                    b.putSerializable("resume", resumeList.get(position - 1));
                    UIControler.intentActivity(ResumeTypeActivity.this, ResumptionDetailActivity.class, b, false);
                }

            }
        });
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last row visible, this either starts a load-more
                // or turns it off. With a total of 25 and 20 records loaded it calls
                // startLoadMore; with 25 of 25 loaded it disables pull-to-load.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (nowNewsSize < totalNewsSize) {
                            mListview.startLoadMore();
                        } else {
                            mListview.setPullLoadEnable(false);
                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Runs for every type, even when the header is never added to the list, so viewPagerUtils
     * always exists by the time onDestroy uses it.
     */
    public void initHeaderView(View headerView) {
        mViewPager = (ViewPager) headerView.findViewById(R.id.resumeViewPager);
        mLinearLayout = (LinearLayout) headerView.findViewById(R.id.resume_linearLayout);
        rlpager = (RelativeLayout) headerView.findViewById(R.id.rl_viewpager);
        mVPAdapter = new ResumePagerAdapter(this);
        mViewPager.setAdapter(mVPAdapter);
        viewPagerUtils = new ViewPagerUtils2(this);
    }

    @Override
    protected void onDestroy() {
        viewPagerUtils.stopAutoPlay();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the first request of the screen is sent here. loadWay 0
        // makes parseListJson clear the old list before adding the new page.
        mPagerNumber = 0;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 0;
        resumeListMode.loadData();
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void getResumeListSuccess(final String result) {
        //延时处理数据
        Message msg = handler.obtainMessage();
        // The raw response is parsed 300 ms later in handleMessage, on the Handler's thread, which
        // is the only place the list and its counters are changed after a load.
        msg.obj = result;
        handler.sendMessageDelayed(msg, 300);


    }

    /**
     * 主线程
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter is refreshed only when parsing succeeds, but stopLoadMore and
            // stopRefresh run either way, so the list's loading indicators end even on malformed
            // JSON.
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(resumeList);
                adapter.notifyDataSetChanged();
                // Load-more and its footer stay enabled while fewer records are held than the
                // server's total.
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

    /**
     * totalNewsSize is the server's "total" from the last response. nowNewsSize counts the records
     * received since the last first load or refresh.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;

    private boolean parseListJson(String result) {
        // A first load or refresh restarts the count and empties the list and adapter before
        // appending. A load-more only appends. With a total of 25, pages of 10 give nowNewsSize
        // 10, then 20, then 25, after which load-more is disabled.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject body = new JSONObject(result).getJSONObject("body");
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray jsonArray = body.getJSONArray("data");
            // Parses the "data" array into Resume objects with fastjson and appends them in server
            // order.
            List<Resume> resumeLists = JSON.parseArray(jsonArray.toString(), Resume.class);
            resumeList.addAll(resumeLists);
            nowNewsSize += jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            // The list keeps its state from the reset above, which is empty for a first load or
            // refresh, and the caller skips the adapter update.
            return false;
        }
        return true;
    }

    @Override
    public void getResumeError() {
        // A failed load-more moves the offset back by 10, so the next load-more asks for the same
        // page again; for example 20 returns to 10. A failed first load or refresh resets the
        // offset to 0 and empties the list.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        }
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
    }

    @Override
    public void getPagerSuccess(String result) {
        try {
            // The old carousel data and autoplay are dropped before the new data is parsed and
            // handed to the pager adapter.
            poorList.clear();
            viewPagerUtils.stopAutoPlay();
            JSONObject body = new JSONObject(result).getJSONObject("body");
            JSONArray jsonArray = body.getJSONArray("data");
            List<PoorPeople> poorLists = JSON.parseArray(jsonArray.toString(), PoorPeople.class);
            poorList.addAll(poorLists);

            mVPAdapter.repleace(poorList);
            // The page indicator is hidden for zero or one item and shown for two or more.
            if (poorList.size() <= 1) {
                mLinearLayout.setVisibility(View.INVISIBLE);
            } else {
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            viewPagerUtils.startShow(mViewPager, poorList.size(), mLinearLayout);
            // The whole carousel is removed when there are no items. Otherwise it is shown, and
            // viewPagerUtils.show() runs only on the first non-empty load, tracked by
            // pagerShowCount.
            if (poorList.size() <= 0) {
                rlpager.setVisibility(View.GONE);
            } else {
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

    @Override
    public void onRefresh() {
        // Restarts paging from offset 0; the list is cleared when the response is parsed under
        // loadWay 2.
        mPagerNumber = 0;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        resumeListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances the offset by one page, for example 0 to 10 to 20, before asking the mode for
        // more records.
        mPagerNumber += 10;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        resumeListMode.loadData(false);
    }
}
