/*
 * Shows a pull-to-refresh, paged list of news items fetched by GetArtListMode for the key "rdgb",
 * and opens a detail screen when an item is tapped. onCreate starts a first load, and onRefresh
 * and onLoadMore start later ones. Each load first sets loadWay and the mPagerNumber offset, then
 * calls loadData. Results come back through getNewsListSuccess or getNewsListError, which read
 * loadWay to decide whether to replace or append the items. Successful JSON goes through the
 * handler, which parses it into newsList, updates the adapter and turns load-more on or off by
 * comparing the loaded count with the server's total.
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

public class RenDaGongBaoActivity extends BaseActivity implements GetArtListMode.otherNewsListBack, XListView.IXListViewListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;
    private GetArtListMode getArtListMode;
    private List<News> newsList = new ArrayList<>();
    private RenDaWorkAdapter adapter;
    private int loadWay = 0;//0 默认，1更多，2刷新
    private int totalNewsSize = 0;//新闻总大小
    private int nowNewsSize = 0;//已经加载了的新闻大小
    private int mPagerNumber = 0;//当前加载的页数
    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity. Both
     * stop calls run even when parsing fails, so the list's spinners always end.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(newsList);
                adapter.notifyDataSetChanged();
                // Load-more stays on only while fewer items are loaded than the total: with a
                // total of 25, two pages of 10 give 20 < 25, so one more pull is allowed.
                if (nowNewsSize < totalNewsSize) {
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(0);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_da_gong_bao);
        ButterKnife.inject(this);
        tvTopInfo.setText("人大公报");
        //加载数据
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new RenDaWorkAdapter(RenDaGongBaoActivity.this, newsList);
        adapter.setType("2");
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        // loadWay is still 0 here, so the first result is handled as a default load that replaces
        // the list.
        getArtListMode = new GetArtListMode(this, "rdgb", "", "");
        getArtListMode.setmPagerNumber(mPagerNumber);
        getArtListMode.loadData(); //这个是def的
        getArtListMode.setOtherNewsListBack(this);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //轻轻一点
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // Item positions are one higher than their newsList index, so position 1 opens
                // newsList.get(0).
                bundle.putString("url", newsList.get(position - 1).getUrl());
                UIControler.intentActivity(RenDaGongBaoActivity.this, NewsDetailActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // 滚动状态改变时调用
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starts a load-more only when scrolling stops on the last row and more items
                // remain; otherwise the footer pull is disabled.
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == (view.getCount() - 1)) {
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

    public void onViewClicked() {
        finish();
    }

    @Override
    public void getNewsListSuccess(String str) {
        // All three load modes share one path: the raw response is handed to the handler after a
        // 400 ms delay.
        switch (loadWay) {
            case 0://默认
            case 1://加载更多
            case 2://刷新
                Message message = handler.obtainMessage();
                message.obj = str;
                handler.sendMessageDelayed(message, 400);
                break;
        }

    }

    private boolean parseListJson(String jsonStr) {
        try {
            // Default and refresh loads reset the count and clear old items before parsing; a
            // load-more (1) skips this and appends.
            if (loadWay == 2 || loadWay == 0) {
                nowNewsSize = 0;
                //更新刷新时间
                mListview.setRefreshTime(DateUtils.getStringDate());
                if (newsList.size() > 0) {
                    newsList.clear();
                    adapter.clear();
                }
            }
            JSONObject object = new JSONObject(jsonStr);
            JSONObject object_body = object.getJSONObject("body");
            totalNewsSize = Integer.valueOf(object_body.getString("total"));
            JSONArray jsonArray = object_body.getJSONArray("list");
            newsList.addAll(JSON.parseArray(jsonArray.toString(), News.class));
            // Counts only the items added by this response, so after pages of 10 and 7 the count
            // is 17.
            nowNewsSize += jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void getNewsListError() {
        // A failed load-more takes the offset back by 10, so the next attempt asks for the same
        // page again.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        }
        //加载错误，如果是刷新或者加载是默认情况则清空一切显示记录
        switch (loadWay) {
            case 0://默认
            case 2://刷新
                mListview.stopRefresh();
                // A failed default or refresh load resets the offset and empties the list instead
                // of keeping stale items.
                mPagerNumber = 0;
                if (newsList.size() > 0) {
                    newsList.clear();
                    adapter.clear();
                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        // loadWay is set before loadData so the callback knows to replace the list rather than
        // append to it.
        mPagerNumber = 0;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getArtListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // The offset grows by 10 for each load-more (0, 10, 20, and so on) and is passed to the
        // mode unchanged.
        mPagerNumber += 10;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getArtListMode.loadData(false);
    }
}
