/*
 * Shows a paged, pull-to-refresh list of advice records in an XListView, fetched through
 * AdviceListMode and returned through the AdviceListsBack callbacks. A load starts from
 * onCreateView, getDataAgain, onRefresh or onLoadMore, and each one sets the page offset and
 * loadWay before calling loadData. A successful reply goes through a Handler with a 300 ms delay
 * and is then parsed into adviceList. loadWay decides whether parsing clears the list first or
 * appends to it. After each parse and on scroll, nowNewsSize is compared with totalNewsSize to
 * decide whether loading more stays enabled.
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.suggest.adapter.MySecondSuggestAdapter;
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

public class SuggestFragment2 extends Fragment implements XListView.IXListViewListener, AdviceListMode.AdviceListsBack {
    @InjectView(R.id.li_search)
    LinearLayout liSearch;
    @InjectView(R.id.meet_listview)
    XListView mListview;

    private MySecondSuggestAdapter mAdapter;
    private List<Advice> adviceList;
    /**
     * Read when the reply is parsed or fails, not when the request is sent, so every caller sets
     * it just before loadData.
     */
    private int loadWay = 0;//0:第一次加载，1:加载更多，2:刷新
    private int totalNewsSize = 0; // 总条数
    private int nowNewsSize = 0; //当前显示的总数
    /**
     * Row offset sent to the server, moved in steps of 10 by onLoadMore (0, 10, 20, ...) and reset
     * to 0 by every fresh load.
     */
    private int mPagerNumber = 0;//每次请求的数据标示
    private AdviceListMode adviceListMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_suggest2, container, false);
        ButterKnife.inject(this, view);
        adviceList = new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mAdapter = new MySecondSuggestAdapter(getActivity(), adviceList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The click position is one past the adviceList index, so position 1 opens the
                // first advice.
                bundle.putString("adviceid", adviceList.get(position - 1).getId());
                bundle.putString("state", adviceList.get(position - 1).getStatus());
                UIControler.intentActivity(getActivity(), LookSuggestActivity.class, bundle, false);
            }
        });

        //请求网络数据
        loadWay = 0;
        mPagerNumber = 0;
        // The initial status is read from the static MySuggestActivity.instance, so that activity
        // must exist before this view is created.
        adviceListMode = new AdviceListMode(getActivity(), "2", MySuggestActivity.instance.state, 1);
        adviceListMode.setmPagerNumber(mPagerNumber);
        adviceListMode.setAdviceListsBack(this);
        adviceListMode.loadData();

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling has stopped with the last row on screen.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {

                    // With a total of 25 and 20 shown, another page is requested; with 25 of 25
                    // shown, pulling to load more is turned off.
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

        return view;
    }

    /**
     * 按新的状态重新加载
     *
     * @param status
     */
    public void getDataAgain(String status) {
        // loadWay 2 makes the parser drop the rows of the old status before adding the new ones.
        adviceListMode.setStatus(status);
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

    @OnClick({R.id.li_search})
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        // Marks this tab on the activity before the search screen opens.
        MySuggestActivity.instance.fragmentType = 2;
        UIControler.intentActivity(getActivity(), SearchSuggestActivity.class, bundle, false);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        adviceListMode.setmPagerNumber(mPagerNumber);
        // Refresh takes the activity's current status again, so a status set by getDataAgain is
        // replaced by the activity's value.
        adviceListMode.setStatus(MySuggestActivity.instance.state);
        loadWay = 2;
        adviceListMode.loadData(false);

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Moves ahead one page; adviceListError takes the 10 back if this request fails.
        mPagerNumber += 10;
        adviceListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        adviceListMode.loadData(false);
    }

    @Override
    public void adviceListSuccess(String meetListData) {

        int waay = loadWay;
        Message message = handler.obtainMessage();
        message.obj = meetListData;
        // The reply is only parsed when the message is handled, so loadWay is read then.
        handler.sendMessageDelayed(message, 300);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife.reset in onDestroyView leaves mListview null, so a reply that arrives
            // after the view is gone is dropped.
            if (mListview == null) {
                return;
            }
            // When parsing fails the adapter is not updated, but the loading indicators below are
            // still stopped.
            if (parseListJson(msg.obj.toString())) {
                mAdapter.upData(adviceList);
                mAdapter.notifyDataSetChanged();
                if (nowNewsSize < totalNewsSize) {
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            //停止刷新或加载更多
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };

    /**
     * 解析返回的列表数据
     *
     * @param listJson
     */
    private boolean parseListJson(String listJson) {
        try {
            if (loadWay == 2 || loadWay == 0) {
                // A first load or refresh stamps the refresh time and starts the count and the
                // list from empty before the new page is added.
                mListview.setRefreshTime(DateUtils.getStringDate());
                nowNewsSize = 0;
                if (adviceList.size() > 0) {
                    adviceList.clear();
                    mAdapter.clear();
                }
            }
            JSONObject mainJSONObj = new JSONObject(listJson);
            JSONObject bodyJSONObj = mainJSONObj.getJSONObject("body");
            JSONObject dataJSONObj = bodyJSONObj.getJSONObject("data");
            // The total comes from body.data.total, which is sent as a string.
            totalNewsSize = Integer.valueOf((dataJSONObj.getString("total")));
            JSONArray listJSONArray = dataJSONObj.getJSONArray("params");
            // fastjson maps each element of body.data.params to an Advice.
            List<Advice> temp = JSON.parseArray(listJSONArray.toString(), Advice.class);
            adviceList.addAll(temp);
            // Counts the rows received across pages: 10 on refresh, then 10 more on load more,
            // gives 20.
            nowNewsSize += listJSONArray.length(); //当前的总数
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void adviceListError() {
        // A failed load more rolls the offset back, e.g. 20 to 10, so the next attempt asks for
        // the same page again.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        }
        // A failed first load or refresh empties both the list and the adapter and resets the
        // offset.
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 0;
            mListview.stopRefresh();
            mAdapter.clear();
            adviceList.clear();
        }
    }
}
