/*
 * Shows a paged list of articles for the "rdzs" category, with pull-to-refresh and load-more.
 * onRefresh and onLoadMore set loadWay and a row offset on GetArtListMode and request data. The
 * success callback hands the JSON to a Handler, where parseListJson either replaces or extends
 * newsList depending on loadWay, and the adapter and load-more state are then updated. nowNewsSize
 * and totalNewsSize are kept across calls and decide whether more pages remain, both in the
 * handler and when the user scrolls to the last row.
 */
package com.rallavan.cd.renda.rendawork;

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
import com.rallavan.cd.renda.rendawork.adapter.RenDaWorkAdapter;
import com.rallavan.cd.renda.rendawork.mode.GetArtListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianDangActivity extends BaseActivity implements GetArtListMode.otherNewsListBack, XListView.IXListViewListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;

    private RenDaWorkAdapter adapter;
    private List<News> newsList = new ArrayList<>();
    private GetArtListMode getArtListMode;
    /**
     * 0 is the first load, 1 is load more and 2 is refresh; parseListJson and getNewsListError
     * branch on this value.
     */
    private int loadWay = 0;//加载方式
    private int totalNewsSize = 0;//一共有多少条新闻
    private int nowNewsSize = 0;//当前从服务器获取了多少条
    /**
     * The row offset sent with each request moves in steps of 10: 0, 10, 20 and so on.
     */
    private int mPagerNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_dang);
        ButterKnife.inject(this);

        tvTopInfo.setText("人大知识");
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new RenDaWorkAdapter(this, newsList);
        adapter.setType("4");
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        mPagerNumber = 0;
        getArtListMode = new GetArtListMode(this, "rdzs", "", "");
        getArtListMode.setmPagerNumber(mPagerNumber);
        getArtListMode.loadData();
        getArtListMode.setOtherNewsListBack(this);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击条目跳转
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // The clicked position is shifted down by one, so list position 1 opens newsList
                // index 0.
                bundle.putString("url", newsList.get(position - 1).getUrl());
                UIControler.intentActivity(JianDangActivity.this, NewsDetailActivity.class, bundle, false);
            }
        });

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动到底部时，还有数据则加载更多
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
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

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If parsing fails, the list and load-more state stay as they were, but the refresh
            // and load-more indicators below are still stopped.
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(newsList);
                adapter.notifyDataSetChanged();
                // For example, a total of 25 with 20 loaded keeps the footer and load more on.
                // After the next 5 arrive, 25 is not below 25, so load more is turned off.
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

    public void onViewClicked() {
        finish();
    }

    @Override
    public void getNewsListSuccess(String json) {
        //服务器请求成功
        int way = loadWay;
        Message message = handler.obtainMessage();
        message.obj = json;
        // The handler passes the response to the main thread after a 300 ms delay, and parsing and
        // all list updates happen in handleMessage.
        handler.sendMessageDelayed(message, 300);
    }

    private boolean parseListJson(String json) {
        try {
            // First load and refresh drop the old items and restart the loaded count at 0 before
            // the new page is appended, so the list then holds just that page.
            if (loadWay == 2 || loadWay == 0) {//刷新、第一次加载
                nowNewsSize = 0;
                mListview.setRefreshTime(DateUtils.getStringDate());
                if (newsList.size() > 0) {
                    newsList.clear();
                    adapter.clear();
                }
            }
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("body");
            totalNewsSize = Integer.valueOf(jsonObject1.getString("total"));
            JSONArray jsonArray = jsonObject1.getJSONArray("list");
            newsList.addAll(JSON.parseArray(jsonArray.toString(), News.class));
            // The count grows by the number of rows in this response, so it reaches the total only
            // once every page has been appended.
            nowNewsSize += jsonArray.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void getNewsListError() {
        //请求出错
        if (loadWay == 1) {//加载更多
            mListview.stopLoadMore();
            // The offset is stepped back by 10, so a later load more asks for the same rows again.
            mPagerNumber = mPagerNumber - 10;
        }
        if (loadWay == 2 || loadWay == 0) {//刷新、第一次加载
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getArtListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        mPagerNumber = mPagerNumber + 10;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getArtListMode.loadData(false);
    }
}
