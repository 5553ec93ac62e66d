/*
 * Shows a paged, pull-to-refresh list of out-car applications loaded through GetNpcOutApplyMode,
 * and opens CarApplyDetailActivity when a row is tapped. onResume starts a fresh first-page load.
 * onRefresh and onLoadMore move the start index mPagerNumber in steps of 10 and set loadWay, which
 * parseListJson reads to decide whether to replace or append rows. Successful responses pass
 * through a Handler with a 300 ms delay, where the list, adapter and load-more state are updated,
 * while failures roll the start index back. nowNewsSize and totalNewsSize together decide whether
 * more pages may be loaded.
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
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.send_car.CarApplyDetailActivity;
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

public class CompleteFragment extends Fragment implements GetNpcOutApplyMode.GetNpcOutApplyBack,XListView.IXListViewListener {
    @InjectView(R.id.sendCarListview)
    XListView mListview;
    private SendCarListAdapter mAdapter;
    private List<OutCarBean> ourCarList;
    private GetNpcOutApplyMode getNpcOutApplyMode;
    private int loadWay = 0; //当前发送的请求类型 0：初次加载；1：底部加载； 2：刷新；
    private int totalNewsSize = 0; // 当前类型列表总个数
    private int nowNewsSize = 0; // 当前已经请求的条目个数
    private int mPagerNumber = 0;// 当次请求的开始条目下标

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_send_car_state, container, false);
        ButterKnife.inject(this, view);
        ourCarList = new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mAdapter = new SendCarListAdapter(getActivity(),ourCarList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Click positions run one ahead of list indexes, so position 1 maps to
                // ourCarList.get(0). The same index supplies both the applyid and state extras.
                bundle.putString("applyid", ourCarList.get(position-1).getApplyid());
                bundle.putString("state",ourCarList.get(position-1).getApplystate());
                bundle.putString("type","1");
                UIControler.intentActivity(getActivity(), CarApplyDetailActivity.class, bundle, false);
            }
        });
        // 为ListView设置滚动监听
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当停止滑动列表，并且停止位置是最后一条时
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // More items remain while the loaded count is below the server's total, e.g.
                    // 10 of 25. Once the two are equal, pull-to-load is switched off instead of
                    // starting another load.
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
        // Each resume restarts from the first item with a zero loaded count. A new mode object is
        // built every time, and onRefresh and onLoadMore use whichever one was built last, so they
        // depend on this method having run.
        mPagerNumber = 0;
        nowNewsSize = 0;
        getNpcOutApplyMode = new GetNpcOutApplyMode(getActivity(),"1", "2");
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        getNpcOutApplyMode.setGetNpcOutApplyBack(this);
        getNpcOutApplyMode.loadData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    // 出车申请列表 请求成功
    @Override
    public void getNpcOutApplySuccess(String info) {
            // The response is handed to the handler with a 300 ms delay, so parsing and view
            // updates happen later on the handler's thread rather than inside this callback.
            Message message = handler.obtainMessage();
            message.obj = info;
            handler.sendMessageDelayed(message, 300);
        }
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = null;
            try {
                // A null msg.obj throws here. Like any other exception in this block, it is only
                // printed, and the stop calls below are then skipped.
                response = msg.obj.toString();
                if (parseListJson(response)) {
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
                // Both indicators are stopped whether parsing succeeded or returned false.
                mListview.stopLoadMore();
                mListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };



    // 服务器返回正确信息 解析Json
    private boolean parseListJson(String response) {
        // First loads (0) and refreshes (2) replace the list: the count is reset and old rows are
        // cleared before the new page is added. A load-more (1) appends instead.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (ourCarList.size() > 0) {
                ourCarList.clear();
                mAdapter.clear();
            }
        }
        try {
            JSONObject allNews = new JSONObject(response).getJSONObject("body");
            // total arrives as a string. A non-numeric value throws NumberFormatException, which
            // is not caught here but by the handler's catch.
            totalNewsSize = Integer.valueOf(allNews.getString("total"));
            JSONArray nowNewsArr = allNews.getJSONArray("data");
            ourCarList.addAll(JSON.parseArray(nowNewsArr.toString(), OutCarBean.class));
            // Example: a total of 25 with pages of 10 gives counts of 10, 20 and 25, after which
            // the handler disables load-more.
            nowNewsSize = nowNewsSize + nowNewsArr.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    // 出车申请列表 请求失败
    @Override
    public void getNpcOutApplyError() {
        if (loadWay==1){
            mListview.stopLoadMore();
            // A failed load-more undoes the step of 10 taken in onLoadMore, e.g. 20 back to 10, so
            // the next attempt asks for the same start index.
            mPagerNumber = mPagerNumber -10;
        }
        // A failed first load or refresh resets to the first item and empties the list.
        if (loadWay==2||loadWay==0){
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (ourCarList.size() > 0) {
                ourCarList.clear();
                mAdapter.clear();
            }
        }

    }
    //刷新
    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getNpcOutApplyMode.loadData(false);

    }
    //底部加载更多
    @Override
    public void onLoadMore() {
        // The start index advances by one page of 10 on each call: 0, 10, 20, and so on.
        mPagerNumber = mPagerNumber+10;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getNpcOutApplyMode.loadData(false);
    }
}
