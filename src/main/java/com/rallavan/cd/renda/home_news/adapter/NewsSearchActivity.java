/*
 * Searches news as the user types and shows the matches in a paged, pull-to-refresh list. Each
 * non-empty edit builds a new NewsListMode for the text and requests the first page, and the
 * results come back through the NewsListBack callbacks NewsListSuccess and newsListError. The
 * request side (text watcher, onRefresh, onLoadMore) and the callbacks share loadWay and
 * mPagerNumber: loadWay tells the callback whether to replace or append, and mPagerNumber is the
 * offset sent with the request. Tapping a result opens NewsDetailActivity with that item's URL,
 * and the cancel button hides the keyboard and closes the screen.
 */
package com.rallavan.cd.renda.home_news.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.home_news.adapter.adapter.NewsSearchAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.home_news.adapter.mode.NewsListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSearchActivity extends BaseActivity implements
        NewsListMode.NewsListBack,
        XListView.IXListViewListener {

    @InjectView(R.id.img_search)
    ImageView imgSearch;  //搜索按钮

    @InjectView(R.id.edt_search)
    EditText edtSearch;  //搜索框

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    @InjectView(R.id.tv_number)
    TextView tvNumber;  //条数

    @InjectView(R.id.tv_meet)
    TextView tvMeet;  //会议表头

    @InjectView(R.id.tv_meet_line)
    View tvMeetLine;

    @InjectView(R.id.meet_listview)
    XListView meetListview;  //会议listview

    private NewsListMode newsListMode;

    private List<News> newsList;

    private NewsSearchAdapter newsAdapter;

    /**
     * Last non-empty query; handed to the adapter through setRedSearch after each successful load.
     */
    private String searchName = "";

    /**
     * Kind of request in flight: 0 initial, 1 load-more (append), 2 new search or pull-to-refresh
     * (replace); the callbacks read it to decide whether to clear the list first.
     */
    private int loadWay = 0;

    /**
     * Set true by typing and false by refresh or load-more, so only results that come from typing
     * refocus the box and reopen the keyboard.
     */
    private boolean isTrue = true;   //是否弹出键盘

    /**
     * totalNewsSize is the total reported by the server and nowNewsSize counts the items loaded
     * for the current query; the scroll listener compares them to decide whether more pages exist.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    /**
     * Offset of the page to request, stepping by 10: 0 for the first page, 10 for the next, and so
     * on.
     */
    private int mPagerNumber = 0;

    /**
     * Stops the footer's load-more indicator when a message with what == 1 arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                meetListview.stopLoadMore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);

        ButterKnife.inject(this);

        newsList = new ArrayList<>();

        hideMeet();

        newsAdapter = new NewsSearchAdapter(this, newsList);
        meetListview.setAdapter(newsAdapter);

        //listview分割线
        meetListview.setDivider(null);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty change starts a fresh search from offset 0; an empty box clears the
                // results and hides both the list and the count.
                if (!StringUtils.isEmpty(s.toString())) {
                    isTrue = true;
                    searchName = s.toString();


                    tvNumber.setVisibility(View.VISIBLE);

                    // A new mode object per edit carries the current text, so later refresh and
                    // load-more calls on newsListMode query the latest text.
                    newsListMode = new NewsListMode(NewsSearchActivity.this, "",
                            s.toString(), "2");
                    loadWay = 2;
                    mPagerNumber = 0;
                    newsListMode.setmPagerNumber(mPagerNumber);
                    newsListMode.loadData(false);
                    newsListMode.setNewsListBack(NewsSearchActivity.this);

                } else {
                    newsAdapter.clear();
                    tvNumber.setVisibility(View.GONE);
                    hideMeet();
                }
            }
        });

        meetListview.setXListViewListener(this);
        //设置是否可以下拉刷新
        meetListview.setPullRefreshEnable(true);
        //设置是否可以上拉加载
        meetListview.setPullLoadEnable(true);

        meetListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // position counts one leading row before the first result, so row 1 maps to
                // newsList index 0.
                bundle.putString("url",newsList.get(position-1).getUrl());
                UIControler.intentActivity(NewsSearchActivity.this, NewsDetailActivity.class,
                        bundle, false);
            }
        });

        meetListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // State 0 is SCROLL_STATE_IDLE: once scrolling stops with the last row visible,
                // more is fetched only while fewer items are loaded than the total, e.g. 20 of 25
                // starts load-more while 25 of 25 turns it off.
                if (i == 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1)
                    if (nowNewsSize < totalNewsSize) {
                        //加载数据
                        meetListview.startLoadMore();
                    } else {
                        meetListview.setPullLoadEnable(false);
                    }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:   //取消
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                finish();
                break;
        }
    }


    /**
     * Shows only the results list; the meeting header and its divider line stay hidden in both
     * showMeet and hideMeet.
     */
    public void showMeet() {
        tvMeet.setVisibility(View.GONE);
        meetListview.setVisibility(View.VISIBLE);
        tvMeetLine.setVisibility(View.GONE);
    }

    public void hideMeet() {
        tvMeet.setVisibility(View.GONE);
        meetListview.setVisibility(View.GONE);
        tvMeetLine.setVisibility(View.GONE);
    }


    @Override
    public void NewsListSuccess(String result) {
        try {
            // A load-more response only needs the footer stopped, because its items are appended
            // below the existing ones.
            if (loadWay == 1) {
                meetListview.stopLoadMore();
            }

            // Initial and refresh responses replace the list, so the loaded count is reset and old
            // items are cleared before the new page is appended.
            if (loadWay == 2 || loadWay == 0) {
                nowNewsSize = 0;
                //获取当前时间
                meetListview.setRefreshTime(DateUtils.getStringDate());
                meetListview.stopRefresh();
                if (newsList.size() > 0) {
                    newsList.clear();
                    newsAdapter.clear();
                }
            }

            // Refocuses the search box and forces the keyboard open after a 50 ms delay; the
            // java.util.Timer task runs on the timer's own thread.
            if (isTrue) {
                edtSearch.setFocusable(true);
                edtSearch.setFocusableInTouchMode(true);
                edtSearch.requestFocus();

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }, 50);
            }

            // Expected shape: body.total as a numeric string and body.list as an array of News
            // objects; a parse failure is caught below, after the list may already have been
            // cleared.
            JSONObject object = new JSONObject(result);
            JSONObject object1 = object.getJSONObject("body");
            totalNewsSize = Integer.valueOf(object1.getString("total"));
            JSONArray object2 = object1.getJSONArray("list");

            newsList.addAll(JSON.parseArray(object2.toString(), News.class));
            nowNewsSize += object2.length();

            if (newsList.size() > 0) {
                showMeet();
                newsAdapter.upData(newsList);
                newsAdapter.setRedSearch(searchName);
            } else {
                hideMeet();
            }

            // The count shows the items loaded so far, not totalNewsSize; with 10 of 25 loaded it
            // reads 10.
            tvNumber.setText("共" + newsList.size() + "条记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void newsListError() {
        // A failed load-more rolls the offset back one step, so the next attempt asks for the same
        // page again: 10 returns to 0.
        if (loadWay == 1) {
            mPagerNumber -= 10;
            meetListview.stopLoadMore();
        }

        // A failed search or refresh resets the offset and empties the results.
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 0;
            meetListview.stopRefresh();
            if (newsList.size() > 0) {
                newsList.clear();
                newsAdapter.clear();
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Restarts from offset 0 with the current newsListMode; on success the list is replaced.
        mPagerNumber = 0;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        newsListMode.loadData(false);
        isTrue = false;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Advances the offset by 10 and appends the next page on success; newsListError undoes the
        // step if the request fails.
        mPagerNumber += 10;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        newsListMode.loadData(false);
        isTrue = false;
    }
}
