/*
 * Shows a paged, pull-to-refresh list of Resume records filtered by an area code and a start and
 * end date, all read from the launching intent's "Bundle" extra. ResumeListMode fetches each page
 * and reports back through getResumeListSuccess or getResumeError. The success path sends the raw
 * JSON through a Handler, where parseListJson fills resumeList. The handler then refreshes the
 * adapter and turns the XListView load-more footer on or off by comparing the rows loaded with the
 * server's total. loadWay records whether the initial load in onResume, a pull refresh or a
 * load-more started the request, so parsing and error handling know whether to replace the rows or
 * append to them. Tapping a row opens ResumptionDetailActivity with that Resume.
 */
package com.rallavan.cd.renda.resumption;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.resumption.adapter.ResumptionAdapter;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.mode.ResumeListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeAreaActivity extends BaseActivity implements ResumeListMode.ResumeListBack, XListView.IXListViewListener {

    ImageView topLeftFinish;
    TextView tvRInfo;
    XListView mListview;
    TextView tvTopInfo;
    private ResumptionAdapter adapter;
    private ResumeListMode resumeListMode;
    /**
     * Set just before every loadData call, so each response or error is handled according to the
     * request most recently started.
     */
    private int loadWay = 0;    // 加载方式 0是默认，1是加载下一页，2是重新刷新
    private List<Resume> resumeList;
    private String startTime = "";
    private String endTime;
    private String areacode;
    private String areaName;
    /**
     * This is a row offset that grows by 10 per page (0, 10, 20 and so on), not a page index. It
     * is copied into resumeListMode before each load.
     */
    private int mPagerNumber = 0;//翻页标记
    /**
     * Read from body.total of each response and compared with nowNewsSize to decide whether more
     * pages remain.
     */
    private int totalNewsSize = 0;//总的新闻数量
    private int nowNewsSize = 0;//当前的新闻数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_area);
        ButterKnife.inject(this);
        resumeList = new ArrayList<>();
        // All four values come from the same "Bundle" extra, so launching without it makes
        // getBundleExtra return null and these calls throw.
        areacode = getIntent().getBundleExtra("Bundle").getString("areacode");
        areaName = getIntent().getBundleExtra("Bundle").getString("areaName");
        startTime = getIntent().getBundleExtra("Bundle").getString("startTime");
        endTime = getIntent().getBundleExtra("Bundle").getString("endTime");
        tvTopInfo.setText(areaName + "-代表履职");
        adapter = new ResumptionAdapter(this, resumeList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        // The mode gets its offset, area and dates here, but nothing is fetched until onResume
        // calls loadData.
        resumeListMode = new ResumeListMode(this);
        resumeListMode.setAreacode(areacode);
        resumeListMode.setmPagerNumber(mPagerNumber);
        resumeListMode.setSdate(startTime);
        resumeListMode.setEdate(endTime);
        resumeListMode.setResumeListBack(this);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // List positions run one ahead of resumeList, so tapping position 1 opens
                // resumeList.get(0).
                bundle.putSerializable("resume", (Serializable) resumeList.get(position - 1));
                UIControler.intentActivity(ResumeAreaActivity.this, ResumptionDetailActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops with the last row visible. With 10 of 25 rows
                // loaded it starts a load-more; at 25 of 25 it disables pulling instead.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (nowNewsSize < totalNewsSize) {
                        mListview.startLoadMore();
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts at offset 0 with loadWay 0, so coming back from the detail screen
        // replaces the list with the first page.
        mPagerNumber = 0;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 0;
        resumeListMode.loadData();
    }

    public void onViewClicked() {
        finish();
    }


    @Override
    public void getResumeListSuccess(String resumeList) {
        // The JSON is handed to the handler with a 300 ms delay, and the handler processes it on
        // the main thread where the activity created it.
        Message message = handler.obtainMessage();
        message.obj = resumeList;
        handler.sendMessageDelayed(message, 300);
    }

    //解析数据的方法
    private boolean parseListJson(String listJson) {
        // An initial load or a refresh zeroes the count and drops the old rows so the new page
        // replaces them. A load-more (loadWay 1) keeps both and appends.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(listJson);
            jsonObject = jsonObject.getJSONObject("body");
            // total arrives as a string, so "25" gives totalNewsSize 25.
            totalNewsSize = Integer.valueOf(jsonObject.getString("total"));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // 将每一页的json格式的数据解析成对象，并添加到集合当中
            List<Resume> resumeList1 = JSON.parseArray(jsonArray.toString(),
                    Resume.class);
            resumeList.addAll(resumeList1);
            // Pages of 10, 10 and 5 rows bring this to 25, which equals a total of 25 and ends
            // paging.
            nowNewsSize += jsonArray.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void getResumeError() {
        // A failed load-more steps the offset back by 10, for example 20 to 10, so the next
        // onLoadMore asks for 20 again. A failed refresh or initial load resets the offset and
        // empties the list.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        } else if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {// 下拉刷新
        mPagerNumber = 0;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        resumeListMode.loadData(false);
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The adapter is updated only after a successful parse.
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(resumeList);
                adapter.notifyDataSetChanged();
                if (nowNewsSize < totalNewsSize) {
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            // Both indicators are stopped whether or not the parse succeeded, so the spinner never
            // stays up.
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };

    @Override
    public void onLoadMore() {// 上拉加载
        // After the first page this moves the offset from 0 to 10, the start of the second page.
        mPagerNumber += 10;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        resumeListMode.loadData(false);
    }

}
