/*
 * Shows a paged, pull-to-refresh list of out-car applications loaded through GetNpcOutApplyMode
 * with the arguments "0" and "2". onResume empties the list and starts a fresh load from offset 0.
 * onRefresh and onLoadMore set loadWay and the page offset on the same mode object, then request
 * again. The success callback hands the JSON to a handler that runs 300 ms later, where
 * parseListJson replaces or extends ourCarList and the load-more footer is set by comparing
 * nowNewsSize with totalNewsSize. The error callback either rolls back the offset or empties the
 * list, depending on loadWay.
 */
package com.rallavan.cd.renda.car_state.send_car.fragment;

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
import com.rallavan.cd.renda.car_state.send_car.CarAuditActivity;
import com.rallavan.cd.renda.car_state.send_car.adapter.SendCarListAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.OutCarBean;
import com.rallavan.cd.renda.car_state.send_car.mode.GetNpcOutApplyMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingFragment extends Fragment implements
        GetNpcOutApplyMode.GetNpcOutApplyBack, XListView.IXListViewListener {
    XListView mListview;
    private List<OutCarBean> ourCarList;
    private SendCarListAdapter mAdapter;
    private GetNpcOutApplyMode getNpcOutApplyMode;
    /**
     * Load mode read by the callbacks: 1 is load-more, 2 is pull-refresh, and 0 is the starting
     * value before either has run. Both 0 and 2 make parseListJson replace the list instead of
     * appending to it.
     */
    private int loadWay = 0;
    /**
     * totalNewsSize holds the server's "total" count. nowNewsSize counts the items received since
     * the list was last replaced. More pages exist while nowNewsSize is below totalNewsSize.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    /**
     * Row offset sent to the mode, moving in steps of 10, e.g. 0, 10, 20.
     */
    private int mPagerNumber = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_send_car_state, container, false);
        ButterKnife.inject(this, view);
        ourCarList = new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mAdapter = new SendCarListAdapter(getActivity(), ourCarList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // One is subtracted so the first data row maps to index 0 of ourCarList, which
                // assumes exactly one row sits above the data rows.
                bundle.putString("applyid", ourCarList.get(position - 1).getApplyid());
                UIControler.intentActivity(getActivity(), CarAuditActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 手指离开屏幕并且屏幕滑动到底部 滚动空闲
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
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.clear();
        mPagerNumber = 0;
        nowNewsSize = 0;
        // A new mode is built on every resume. onRefresh and onLoadMore reuse it, so they depend
        // on onResume having run first.
        getNpcOutApplyMode = new GetNpcOutApplyMode(getActivity(), "0", "2");
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        getNpcOutApplyMode.setGetNpcOutApplyBack(this);
        getNpcOutApplyMode.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void getNpcOutApplySuccess(String jsonString) {
        // The JSON is posted to the handler with a 300 ms delay, so parsing and list updates
        // happen on the handler's thread, not inside the mode's callback.
        Message message = handler.obtainMessage();
        message.obj = jsonString;
        handler.sendMessageDelayed(message, 300L);
    }


    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                // If parsing fails, the adapter and footer are left unchanged, but both loading
                // indicators are still stopped below.
                if (parseListJson(msg.obj.toString())) {
                    mAdapter.upData(ourCarList);
                    mAdapter.notifyDataSetChanged();
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                    mListview.setPullRefreshEnable(true);
                }
                // Both indicators are stopped whatever started the load, so neither spinner stays
                // visible after a response.
                mListview.stopLoadMore();
                mListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


    private boolean parseListJson(String jsonString) {
        // A refresh or the initial load resets the count and empties both the list and the adapter
        // before the new page is added.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (ourCarList.size() > 0) {
                ourCarList.clear();
                mAdapter.clear();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject object = jsonObject.getJSONObject("body");
            totalNewsSize = Integer.valueOf(object.getString("total"));
            JSONArray array = object.getJSONArray("data");
            // The parsed page is appended, so a load-more with loadWay 1 adds to the rows already
            // shown.
            ourCarList.addAll(JSON.parseArray(array.toString(), OutCarBean.class));
            // Example: with a total of 25 and pages of 10, the count reads 10, 20 and then 25.
            // Pull-load stays on after the first two pages and is turned off once the count
            // reaches 25.
            nowNewsSize += array.length();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void getNpcOutApplyError() {
        if (loadWay == 1) {
            mListview.stopLoadMore();
            // Undoes the step taken in onLoadMore so a retry asks for the same page again, e.g. 20
            // goes back to 10.
            mPagerNumber -= 10;
        }
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            // A failed refresh or initial load returns to offset 0 and shows an empty list.
            mPagerNumber = 0;
            if (ourCarList.size() > 0) {
                ourCarList.clear();
                mAdapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getNpcOutApplyMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Moves the offset one page of 10 ahead before requesting, e.g. 0 becomes 10.
        mPagerNumber += 10;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getNpcOutApplyMode.loadData(false);
    }

}
