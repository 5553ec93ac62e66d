/*
 * Runs a live article search: each non-empty edit of edtSearch builds a new RenDaWorkSearchMode
 * and requests offset 0, and the mode reports back through getNewsSearchListSuccess or
 * getNewsSearchListError. loadWay records whether the pending request replaces the list (0 or 2)
 * or appends to it (1). mPagerNumber is the request offset and grows by 10 for each load-more. At
 * the bottom of the list, totalNewsSize from the response and nowNewsSize, the running count of
 * rows received, decide whether another page is fetched. Tapping a row opens NewsDetailActivity
 * with that item's url.
 */
package com.rallavan.cd.renda.rendawork;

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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.home_news.adapter.adapter.NewsSearchAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.rendawork.mode.RenDaWorkSearchMode;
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

public class RenDaSearchActivity extends BaseActivity implements RenDaWorkSearchMode.SearchNewsListBack, XListView.IXListViewListener {


    EditText edtSearch;
    TextView tvCancel;
    TextView tvNumber;
    TextView tvMeet;
    View tvMeetLine;
    XListView meetListview;
    private List<News> newsList;
    private String searchName = "";
    private NewsSearchAdapter newsAdapter;
    private RenDaWorkSearchMode getArtListMode;
    /**
     * 0 before any request, 2 for a new search or a pull refresh, 1 for load-more; both callbacks
     * read it to choose between clearing the list and appending to it.
     */
    private int loadWay = 0;
    /**
     * True only when the pending request came from typing; in that case the success callback
     * returns focus to edtSearch and reopens the keyboard. Refresh and load-more set it to false.
     */
    private boolean isTrue = true;
    /**
     * Offset of the first requested item, stepping 0, 10, 20 as pages load.
     */
    private int mPagerNumber = 0;
    private int totalNewsSize = 0;//新闻列表总长度
    private int nowNewsSize = 0;//当前加载的新闻长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_da_search);
        // Must follow setContentView so the views exist, since everything below uses the injected
        // fields.
        ButterKnife.inject(this);
        newsList = new ArrayList<>();
        // The list and its labels stay hidden until a search returns rows.
        hideMeet();
        newsAdapter = new NewsSearchAdapter(this, newsList);
        meetListview.setAdapter(newsAdapter);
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
                // Clearing the box hides the count and the list but leaves newsList and the last
                // mode unchanged.
                if (!StringUtils.isEmpty(s.toString())) {
                    isTrue = true;
                    searchName = s.toString();
                    tvNumber.setVisibility(View.VISIBLE);
                    // Each keystroke creates a fresh mode, so later refresh and load-more calls
                    // reuse the mode of the most recent query.
                    getArtListMode = new RenDaWorkSearchMode(RenDaSearchActivity.this, "rdgz,jdjy,rsrm,rdgb,flfg,rdzs", "");
                    getArtListMode.setTitle(edtSearch.getText().toString());
                    loadWay = 2;
                    mPagerNumber = 0;
                    getArtListMode.setmPagerNumber(mPagerNumber);
                    getArtListMode.loadData(false);
                    getArtListMode.setSearchNewsListBack(RenDaSearchActivity.this);
                } else {
                    tvNumber.setVisibility(View.GONE);
                    hideMeet();
                }
            }
        });
        meetListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // The index is position minus one, so a tap reported at position 3 opens newsList
                // entry 2.
                bundle.putString("url", newsList.get(position - 1).getUrl());
                UIControler.intentActivity(RenDaSearchActivity.this, NewsDetailActivity.class, bundle, false);
            }
        });
        meetListview.setXListViewListener(this);
        meetListview.setPullRefreshEnable(true);
        meetListview.setPullLoadEnable(true);
        meetListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        //判断是否滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // Example: with total 25 and 20 rows received, one more load starts;
                            // once 25 of 25 have arrived, load-more is switched off.
                            if (nowNewsSize < totalNewsSize) {
                                meetListview.startLoadMore();
                            } else {
                                meetListview.setPullLoadEnable(false);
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


    public void onViewClicked(View v) {
        // Hides the keyboard before finishing, using the clicked view's window token.
        if (getWindow().peekDecorView() != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        finish();
    }

    /**
     * 显示列表
     */
    public void showMeet() {
        // Unlike hideMeet, this makes the list visible; tvMeet and tvMeetLine stay hidden in both
        // states.
        tvMeet.setVisibility(View.GONE);
        meetListview.setVisibility(View.VISIBLE);
        tvMeetLine.setVisibility(View.GONE);
    }

    /**
     * 隐藏列表
     */
    public void hideMeet() {
        tvMeet.setVisibility(View.GONE);
        meetListview.setVisibility(View.GONE);
        tvMeetLine.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Relies on getArtListMode having been created by a non-empty search; restarts from offset
        // 0, and loadWay 2 makes a successful reply replace the list.
        mPagerNumber = 0;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getArtListMode.loadData(false);
        isTrue = false;
    }

    @Override
    public void onLoadMore() {
        // Advances the offset by one page of 10 before requesting; getNewsSearchListError undoes
        // this step if the request fails.
        mPagerNumber += 10;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getArtListMode.loadData(false);
        isTrue = false;
    }
    @Override
    public void getNewsSearchListSuccess(String result) {
        try {
            if (loadWay == 1) {
                meetListview.stopLoadMore();
            }
            // A replace-type load clears newsList and the adapter and resets nowNewsSize before
            // the new rows are appended below.
            if (loadWay == 2 || loadWay == 0) {
                nowNewsSize = 0;
                meetListview.setRefreshTime(DateUtils.getStringDate());
                meetListview.stopRefresh();
                if (newsList.size() > 0) {
                    newsList.clear();
                    newsAdapter.clear();
                }
            }
            // Only results triggered by typing take focus back to the search box; refresh and
            // load-more leave focus alone.
            if (isTrue) {
                edtSearch.setFocusable(true);
                edtSearch.setFocusableInTouchMode(true);
                edtSearch.requestFocus();
                //定时器，延迟弹出软键盘
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }, 50);
            }
            JSONObject json = new JSONObject(result);
            JSONObject jo = json.getJSONObject("body");
            // total arrives as a string inside body and is parsed to an int; a non-numeric value
            // throws into the catch below, after any clearing above has already happened.
            totalNewsSize = Integer.valueOf(jo.getString("total"));//获取列表总长度
            JSONArray array = jo.getJSONArray("list");
            newsList.addAll(JSON.parseArray(array.toString(), News.class));
            // Counts rows from each response, so pages of 10, 10 and 5 bring it to 25.
            nowNewsSize = nowNewsSize +array.length(); // 获取当前加载新闻长度

            // An empty result after a replace hides the list.
            if (newsList.size() > 0) {
                showMeet();
                newsAdapter.upData(newsList);
                // Passes the adapter the query text that produced these rows.
                newsAdapter.setRedSearch(searchName);
            } else {
                hideMeet();
            }
            // The count shown is the number of rows loaded so far, not totalNewsSize.
            tvNumber.setText("共" + newsList.size() + "条记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNewsSearchListError() {
        if (loadWay == 1) {
            meetListview.stopLoadMore();
            // Rolls the offset back by the 10 added in onLoadMore, so the next load-more asks for
            // the same page again.
            mPagerNumber = mPagerNumber - 10;
        }
        if (loadWay == 2 || loadWay == 0) {
            meetListview.stopRefresh();
            // A failed search or refresh resets the offset to 0 and empties any rows already
            // shown.
            mPagerNumber = 0;
            if (newsList.size() > 0) {
                newsList.clear();
                newsAdapter.clear();
            }
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };


}
