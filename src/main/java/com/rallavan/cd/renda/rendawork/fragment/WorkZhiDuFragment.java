/*
 * Shows the "gzzd" article category as a pull-to-refresh list that loads further pages in steps of
 * 10 and opens a tapped item's url in NewsDetailActivity. GetArtListMode performs the fetch and
 * reports back through getNewsListSuccess or getNewsListError. A success is handed to a handler
 * with a 400 ms delay, and the handler parses it with parseListJson according to loadWay. After
 * parsing, the footer is enabled or disabled by comparing items received with the server total.
 * onDestroyView clears pending messages before the view binding is reset.
 */
package com.rallavan.cd.renda.rendawork.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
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

/**
 * @ClassName: WorkZhiDuFragment
 * @Description: 工作制度Fragment
 */
public class WorkZhiDuFragment extends Fragment implements GetArtListMode.otherNewsListBack, XListView.IXListViewListener {
    XListView mListview;

    private List<News> newsList = new ArrayList<News>();
    /**
     * 0 marks the first load, 1 load-more and 2 refresh. The parse and error paths use it to
     * decide between appending and replacing.
     */
    private int loadWay = 0;
    private int totalNewsSize = 0;
    /**
     * Sum of the list lengths received since the last first load or refresh.
     */
    private int nowNewsSize = 0;
    /**
     * Offset handed to GetArtListMode. It starts at 0, onLoadMore adds 10, and it is undone on
     * failure.
     */
    private int mPagerNumber = 0;
    private RenDaWorkAdapter adapter;
    private GetArtListMode getArtListMode;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_law_regulation, container, false);

        ButterKnife.inject(this, view);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new RenDaWorkAdapter(getActivity(), newsList);
        adapter.setType("3");
        mListview.setAdapter(adapter);
        mListview.setDivider(null);//去掉ListView中间的黑色分割线

        getArtListMode = new GetArtListMode(getActivity(), "gzzd", "", "");
        getArtListMode.setmPagerNumber(mPagerNumber);
        //加载网络数据
        getArtListMode.loadData();
        getArtListMode.setOtherNewsListBack(this);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // Position 1 maps to newsList.get(0), since row positions are one ahead of list
                // indices.
                bundle.putString("url", newsList.get(position - 1).getUrl());//新闻url
                //向属于人大的新闻跳转
                UIControler.intentActivity(getActivity(), NewsDetailActivity.class, bundle, false);
            }
        });

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0) {//判断滚动停止 0静止； 1开始滑动； 2阅读着开始手指离开  ；
                    // 判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // Example: stopping at the bottom with 10 of 25 items loaded starts
                        // loading the next page; with 25 of 25 loaded the footer is turned off
                        // instead.
                        if (nowNewsSize < totalNewsSize) {
                            mListview.startLoadMore();// 加载更多的视图开始显示
                        } else {
                            mListview.setPullLoadEnable(false);// 当动态数据全部加载完成，设置不需要显示加载更多的那行“视图”
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any delayed parse message first, so handleMessage is not run against a view that
        // ButterKnife.reset is about to unbind.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        //刷新调用的方法，从0开始
        mPagerNumber = 0;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        // loadWay 2 makes parseListJson discard the current items before adding the fresh first
        // page.
        getArtListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        //加载更多调用的方法
        mPagerNumber += 10;
        getArtListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getArtListMode.loadData(false);
    }

    @Override
    public void getNewsListSuccess(String result) {
        //请求成功的回调的方法
        Message msg = handler.obtainMessage();
        msg.obj = result;
        // The 400 ms delay and the handler move list and adapter updates out of this callback and
        // onto the handler's thread.
        handler.sendMessageDelayed(msg, 400);
    }

    //消息传递机制
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mListview is null once onDestroyView has reset the binding, so a message that still
            // arrives is ignored.
            if (mListview == null) {
                return;
            }
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(newsList);
                adapter.notifyDataSetChanged();
                // Example: with total 25 and pages of 10, 10 and 5, nowNewsSize reaches 10, 20 and
                // then 25. Only the last page disables the footer.
                if (nowNewsSize < totalNewsSize) {
                    // 设置能够OnScroll来触发
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(0);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            // Both indicators stop even when parsing failed, so the spinner does not stay visible.
            mListview.stopLoadMore();// 停止加载更多了
            mListview.stopRefresh();
        }
    };

    private boolean parseListJson(String result) {
        //解析json的方法
        switch (loadWay) {
            case 2:
            case 0:
                // The count, list and adapter are cleared before parsing. If the JSON is
                // malformed, nothing is added back.
                nowNewsSize = 0;
                mListview.setRefreshTime(DateUtils.getStringDate());
                if (newsList.size() > 0) {
                    newsList.clear();
                    adapter.clear();
                }
                break;
        }

        String jsonData = result;
        try {
            // Reads body.total, a numeric string, and body.list, a News array. Any missing key
            // gives JSONException and a false result.
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject bodyObject = jsonObject.getJSONObject("body");
            //获取集合总数
            totalNewsSize = Integer.valueOf(bodyObject.getString("total"));
            JSONArray array = bodyObject.getJSONArray("list");
            // fastjson maps the re-serialised array to News objects, which are appended after
            // items from earlier pages.
            newsList.addAll(JSON.parseArray(array.toString(), News.class));
            nowNewsSize += array.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void getNewsListError() {
        switch (loadWay) {
            // A failed load-more steps the offset back by 10, e.g. 20 to 10, so that page is
            // requested again next time.
            case 1:
                mListview.stopLoadMore();
                mPagerNumber -= 10;
                break;
        }
        switch (loadWay) {
            // A failed first load or refresh resets the offset to 0 and removes any items already
            // shown.
            case 2:
            case 0:
                mListview.stopRefresh();
                mPagerNumber = 0;
                if (newsList.size() > 0) {
                    newsList.clear();
                    adapter.clear();
                }
                break;
        }
    }
}
