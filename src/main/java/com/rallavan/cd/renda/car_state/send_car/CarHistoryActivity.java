/*
 * Shows a paged usage history for one vehicle, passed in as a ChooseCar under the "chooseCar" key
 * of the "Bundle" extra. GetUsageConditionMode fetches pages by offset and calls back with the raw
 * JSON, which a Handler parses into ourCarList after a short delay. loadWay records whether the
 * pending request is the first load, a pull-to-refresh or a load-more, and decides whether parsing
 * replaces or appends rows. Comparing nowNewsSize with totalNewsSize decides whether more pages
 * can be requested. Tapping a row opens CarDetailActivity for that row's applyid.
 */
package com.rallavan.cd.renda.car_state.send_car;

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
import com.rallavan.cd.renda.car_state.send_car.adapter.CarUserHistoryAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.CarHistory;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.mode.GetUsageConditionMode;
import com.rallavan.cd.renda.todo.CarDetailActivity;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarHistoryActivity extends BaseActivity implements GetUsageConditionMode.GetUsageConitjionBack, XListView.IXListViewListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;
    private CarUserHistoryAdapter mAdapter;
    /**
     * 0 for the first load, 1 for load-more, 2 for refresh; it is set before each request and read
     * when that request's result or error arrives.
     */
    private int loadWay = 0;
    /**
     * totalNewsSize is the server's total row count, and nowNewsSize counts the rows received
     * since the last reset; comparing the two turns load-more on or off.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    private List<CarHistory> ourCarList;
    private GetUsageConditionMode getNpcOutApplyMode;
    /**
     * Row offset sent with each request, stepping by 10: successive load-mores send 0, 10, 20, and
     * a refresh goes back to 0.
     */
    private int mPagerNumber = 0;
    private ChooseCar chooseCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_history);
        ButterKnife.inject(this);
        ourCarList = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        // A missing Bundle extra or chooseCar entry makes this or the next line throw
        // NullPointerException, so callers must supply both.
        chooseCar = (ChooseCar) bundle.getSerializable("chooseCar");
        tvTopInfo.setText(chooseCar.getPlatenumber());
        mAdapter = new CarUserHistoryAdapter(this, ourCarList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        getNpcOutApplyMode = new GetUsageConditionMode(this, chooseCar.getVehicleid());
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        getNpcOutApplyMode.setGetUsageConitjionBack(this);
        getNpcOutApplyMode.loadData();
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reaching the last row while idle asks for the next page only while fewer rows
                // are loaded than the total; otherwise load-more is switched off.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (nowNewsSize < totalNewsSize) {
                            mListview.startLoadMore();
                        } else {
                            mListview.setPullLoadEnable(false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped position is shifted down by one before indexing ourCarList, so
                // position 1 selects the first entry.
                bundle.putString("applyid", ourCarList.get(position - 1).getApplyid());
                UIControler.intentActivity(CarHistoryActivity.this, CarDetailActivity.class, bundle, false);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * 解析
     *
     * @param jsonstr json串
     * @return 是否成功
     */
    private boolean parseListJson(String jsonstr) {
        LogUtil.i("info", "-------------车辆使用情况---" + jsonstr);
        JSONObject jsonObjAll;
        JSONArray mJsonArray;
        // A first load or refresh discards earlier rows and resets the count before the new page
        // is added; a load-more keeps them and appends.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (ourCarList.size() > 0) {
                ourCarList.clear();
                mAdapter.clear();
            }
        }
        try {
            jsonObjAll = new JSONObject(jsonstr);
            JSONObject body = jsonObjAll.getJSONObject("body");
            // total arrives as a string. A non-numeric value throws NumberFormatException, which
            // this catch does not handle and which reaches the catch in handleMessage.
            totalNewsSize = Integer.valueOf(body.getString("total"));
            mJsonArray = body.getJSONArray("data");
            ourCarList.addAll(JSON.parseArray(mJsonArray.toString(), CarHistory.class));
            // With total "25" and a first page of 10 rows, nowNewsSize becomes 10, which is below
            // 25, so the handler keeps load-more enabled.
            nowNewsSize += mJsonArray.length();
            mAdapter.upData(ourCarList);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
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
        // Advances the offset before loading; getUsageConditionError subtracts the 10 again if
        // this request fails, so a retry asks for the same page.
        mPagerNumber += 10;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getNpcOutApplyMode.loadData(false);
    }

    @Override
    public void getUsageConditionSuccess(String jsonStr) {
        // The JSON is handed to handler with a 300 ms delay, so parsing and list updates happen in
        // handleMessage rather than here.
        Message message = handler.obtainMessage();
        //可以是基本类型，可以是对象，可以是List、map等；
        message.obj = jsonStr;
        handler.sendMessageDelayed(message, 300);
    }

    @Override
    public void getUsageConditionError() {
        // A failed load-more undoes its offset step; a failed first load or refresh resets the
        // offset and empties both the list and the adapter.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber = mPagerNumber - 10;
        }
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (ourCarList.size() > 0) {
                ourCarList.clear();
                mAdapter.clear();
            }
        }
    }

    /**
     * Built with the no-argument constructor, it runs handleMessage on the looper of the thread
     * that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (parseListJson(msg.obj.toString())) {
                    mAdapter.upData(ourCarList);
                    mAdapter.notifyDataSetChanged();
                    // More rows remain while nowNewsSize is below totalNewsSize, which shows the
                    // footer and keeps load-more on.
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                    mListview.setPullRefreshEnable(true);
                }
                // Both loading indicators are stopped whether parsing succeeded or not, but an
                // exception thrown above skips these calls.
                mListview.stopLoadMore();
                mListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
