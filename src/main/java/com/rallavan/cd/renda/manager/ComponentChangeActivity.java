/*
 * Shows a paged, pull-to-refresh list of news items for the column code passed in the launching
 * intent, and opens a detail screen when an item is tapped. GetArtListMode fetches each page and
 * calls back into getNewsListSuccess or getNewsListError. Successful responses go to a main-thread
 * Handler, which parses the JSON into newsList and updates the adapter. loadWay records which
 * request is in flight and decides whether the list is replaced or appended to. mPagerNumber,
 * nowNewsSize and totalNewsSize track paging and whether more pages exist.
 */
package com.rallavan.cd.renda.manager;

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
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.manager.adapter.PersonChangeAdapter;
import com.rallavan.cd.renda.rendawork.mode.GetArtListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组成人员变动
 */

public class ComponentChangeActivity extends BaseActivity implements GetArtListMode.otherNewsListBack, XListView.IXListViewListener {


    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;

    private String title = "";
    private List<News> newsList = new ArrayList<>();
    /**
     * 0 for the first load, 1 for load more, 2 for pull refresh; it is set just before each
     * request and read when that request's result arrives.
     */
    private int loadWay = 0;
    private String columncode = "";
    private GetArtListMode getArtListMode;
    //总新闻的条数
    private int totalNewsSize = 0;
    //当前新闻的条数
    private int nowNewsSize = 0;
    private PersonChangeAdapter adapter;
    /**
     * Paging value sent to GetArtListMode; it steps by 10 on each load-more and goes back to 0 on
     * refresh.
     */
    private int mPagerNumber = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component_change);
        ButterKnife.inject(this);
        // The launching intent must carry a "Bundle" extra that holds the title and columncode
        // keys.
        title = getIntent().getBundleExtra("Bundle").getString("title");
        columncode = getIntent().getBundleExtra("Bundle").getString("columncode");
        tvTopInfo.setText(title);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new PersonChangeAdapter(this, newsList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        getArtListMode = new GetArtListMode(this, columncode, "", "");
        getArtListMode.loadData();
        getArtListMode.setOtherNewsListBack(this);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // List positions are one ahead of newsList indexes, so the row at position 1 opens
                // newsList.get(0).
                bundle.putString("url", newsList.get(position - 1).getUrl());
                UIControler.intentActivity(ComponentChangeActivity.this, NewsDetailActivity.class, bundle, false);

            }
        });

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Scroll state 0 is SCROLL_STATE_IDLE. Once scrolling stops with the last row
                // showing, another page is requested if fewer items are loaded than the server's
                // total; otherwise load-more is switched off.
                if (scrollState == 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (nowNewsSize < totalNewsSize) {
                        mListview.startLoadMore();
                    } else {
                        mListview.setPullLoadEnable(false);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }


    public void onViewClicked() {
        finish();
    }
    @Override
    public void getNewsListSuccess(String s) {
        Message message = handler.obtainMessage();
        message.obj = s;
        // Parsing and list updates happen 300 ms later in the handler on the main thread, not in
        // this callback.
        handler.sendMessageDelayed(message, 300);
    }
    private boolean parseListJson(String jsonnews) {
        // The first load and a refresh replace the list, so the count and the items are reset
        // before the new page is appended below; load-more keeps them.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonnews);
            jsonObject = jsonObject.getJSONObject("body");
            // Expects {"body":{"total":...,"list":[...]}} with total as a string. For example,
            // total "25" with pages of 10, 10 and 5 items gives nowNewsSize 10, then 20, then 25,
            // after which no more pages are offered.
            totalNewsSize = Integer.valueOf(jsonObject.getString("total"));
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            newsList.addAll(JSON.parseArray(jsonArray.toString(), News.class));
            nowNewsSize += jsonArray.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void getNewsListError() {
        // A failed load-more hides its footer spinner and takes back the 10 added in onLoadMore,
        // so the next attempt asks for the same page.
        switch (loadWay) {
            case 0:
                break;
            case 1:
                mListview.stopLoadMore();
                mPagerNumber -= 10;
                break;
            case 2:
                break;
        }
        // A failed first load or refresh stops the refresh header, resets paging to 0 and empties
        // the list.
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(newsList);
                adapter.notifyDataSetChanged();
                // Load-more stays available only while fewer items are loaded than total.
                if (nowNewsSize < totalNewsSize) {
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            // Both indicators are stopped whether or not parsing succeeded, so a bad response does
            // not leave a spinner running.
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };
    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getArtListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        mPagerNumber += 10;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getArtListMode.loadData(false);
    }
}
