/*
 * Shows a paged, pull-to-refresh list of advice items loaded through AdviceListMode with type "1"
 * and the state held by MySuggestActivity.instance. Each request sets loadWay (0 first load, 1
 * load more, 2 refresh) and an offset in mPagerNumber, and the mode answers through
 * adviceListSuccess or adviceListError. Success responses reach a Handler 300 ms later, which
 * parses the JSON, replaces or appends to adviceList, and turns load-more on or off by comparing
 * the loaded count with the server total. Tapping a row opens LookSuggestActivity and records
 * flags in the shared App map, which onResume reads to update that item's status.
 */
package com.rallavan.cd.renda.suggest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.App;
import com.rallavan.cd.renda.suggest.adapter.MySuggestAdapter;
import com.rallavan.cd.renda.suggest.bean.Advice;
import com.rallavan.cd.renda.suggest.mode.AdviceListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFragment1 extends Fragment implements XListView.IXListViewListener, AdviceListMode.AdviceListsBack {


    LinearLayout liSearch;
    XListView mListview;

    //加载方式：0 首次加载，1 加载更多，2 刷新
    private int loadWay = 0;
    //总新闻的总个数
    private int totalNewsSize = 0, nowNewsSize = 0;
    /**
     * Offset sent to the mode: reset to 0 on first load and refresh, raised by 10 per load-more,
     * and lowered by 10 again when a load-more fails.
     */
    private int mPagerNumber = 0;

    private MySuggestAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and indexed by the click handler, so it is
     * cleared and appended in place, never replaced.
     */
    private List<Advice> adviceList;

    private AdviceListMode adviceListMode;

    private App mApp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_suggest1, container, false);
        ButterKnife.inject(this,view);

        adviceList = new ArrayList<>();

        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);

        mApp = (App) getActivity().getApplication();

        mAdapter = new MySuggestAdapter(getActivity(), adviceList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The item for list position i is at index i - 1, so tapping position 1 reads
                // adviceList.get(0).
                bundle.putString("adviceid", adviceList.get(i - 1).getId());
                bundle.putString("state", adviceList.get(i - 1).getStatus());
                // The position and an isUpdate flag of "false" go into the shared App map so
                // onResume can later tell whether the detail screen changed this item.
                mApp.map.put("position", (i - 1) + "");
                mApp.map.put("isUpdate", "false");
                UIControler.intentActivity(getActivity(), LookSuggestActivity.class, bundle, false);
            }
        });

        // Starts the first load at offset 0 as soon as the view is built.
        loadWay = 0;
        mPagerNumber = 0;

        adviceListMode = new AdviceListMode(getActivity(), "1", MySuggestActivity.instance.state, 1);
        adviceListMode.setmPagerNumber(mPagerNumber);
        adviceListMode.setAdviceListsBack(this);
        adviceListMode.loadData();

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                //当停止滚动时
                if (scrollState == 0) {
                    // 判断滚动到底部
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        //加载更多功能的代码
                        if (nowNewsSize < totalNewsSize) {//现在已加载的数量小于总新闻的个数时
                            mListview.startLoadMore();
                        }else {
                            mListview.setPullLoadEnable(false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both isUpdate and isUpdate2 are expected in the map, since equals is called on each
        // value.
        if (mApp.map.get("isUpdate").equals("true") || mApp.map.get("isUpdate2").equals("true")) {
            //反馈的那条建议（从列表或搜索进入）
            for (Advice advice : adviceList) {
                // Every advice whose id matches the stored adviceid takes the stored state before
                // the adapter is refreshed.
                if (advice.getId().equals(mApp.map.get("adviceid"))) advice.setStatus(mApp.map.get("state"));
            }
            mAdapter.upData(adviceList);
            mApp.map.put("isUpdate2", "false");
        }
    }


    /**
     * Reloads from offset 0 with a new status filter as a refresh, so the handler replaces the
     * list rather than appending.
     */
    public void getDataAgain(String type) {
        adviceListMode.setStatus(type);
        mPagerNumber = 0;
        adviceListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        adviceListMode.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        UIControler.intentActivity(getActivity(), SearchSuggestActivity.class, bundle, false);
    }

    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        adviceListMode.setmPagerNumber(mPagerNumber);
        adviceListMode.setStatus(MySuggestActivity.instance.state);
        loadWay = 2;
        adviceListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances by the page size of 10; after two load-mores the offset is 20.
        mPagerNumber += 10;
        adviceListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        adviceListMode.loadData(false);
    }

    @Override
    public void adviceListSuccess(String str) {
        Message msg = handler.obtainMessage();
        msg.obj = str;
        // The Handler is created with the fragment, so handleMessage runs on that thread's looper
        // after a 300 ms delay.
        handler.sendMessageDelayed(msg, 300);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the view was destroyed during the delay, mListview is null after
            // ButterKnife.reset and the message is dropped.
            if (mListview == null) return;
            if (parseListJson(msg.obj.toString())) {
                mAdapter.upData(adviceList);
                mAdapter.notifyDataSetChanged();
                if (nowNewsSize < totalNewsSize) {//现在已加载的数量小于总新闻的个数时
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            // Both stop calls run even when parsing failed, so neither the header nor the footer
            // is left in its loading state.
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };


    private boolean parseListJson(String str) {

        // For a first load or refresh, the old rows and count are cleared before the new page is
        // added; for load-more they are kept and the page is appended.
        if (loadWay == 2 || loadWay == 0) {
            mListview.setRefreshTime(DateUtils.getStringDate());//获取当前时间，更新下拉刷新时间
            nowNewsSize = 0;//获取最新数据的时候，将现在新闻列表的数量清0
            if (adviceList.size() > 0) {
                adviceList.clear();
                mAdapter.clear();
            }
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            // Expects body.data holding "total", read as a string and converted, and the "params"
            // array; a missing key returns false after any clearing above.
            jsonObject = jsonObject.getJSONObject("body").getJSONObject("data");
            totalNewsSize = Integer.valueOf(jsonObject.getString("total"));
            JSONArray jsonArray = jsonObject.getJSONArray("params");
            adviceList.addAll(JSON.parseArray(jsonArray.toString(), Advice.class));
            //累计已加载的数量
            nowNewsSize += jsonArray.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void adviceListError() {
        // A failed load-more steps the offset back so the same page is requested next time; a
        // failed first load or refresh empties the list and resets the offset.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        }
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 0;
            mListview.stopRefresh();
            mAdapter.clear();
            adviceList.clear();
        }
    }
}
