/*
 * Shows a paged history of out-of-car records, fetched through GetNpcOutApplyMode, which reports
 * back to this activity through its success and error callbacks. onResume requests the first page,
 * while onRefresh and onLoadMore set loadWay and an offset that moves in steps of 10 before
 * requesting again. Each successful response is posted to a Handler with a 300 ms delay. The
 * Handler parses the JSON into ourCarList, which is also given to the adapter, then turns the
 * list's load-more on or off and stops its refresh and load-more indicators. loadWay decides
 * whether parsing replaces the list or appends to it.
 */
package com.rallavan.cd.renda.car_state.driver;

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
import com.rallavan.cd.renda.car_state.driver.adapter.OutCarHistoryAdapter;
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

/**
 * 功能：出车记录
 **/
public class OutOfCarHistoryActivity extends BaseActivity implements GetNpcOutApplyMode.GetNpcOutApplyBack, XListView.IXListViewListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;
    private GetNpcOutApplyMode getNpcOutApplyMode;
    /**
     * Backing rows for the list; emptied on a first load or refresh and appended to on load-more.
     */
    private List<OutCarBean> ourCarList;
    private OutCarHistoryAdapter mAdapter;

    /*访问方式 0: 首次加载 1: 加载更多 2: 刷新*/
    private int loadWay = 0;
    /**
     * Set from body.total on each parse; compared with nowNewsSize to decide whether more pages
     * remain.
     */
    private int totalNewsSize = 0; //总条数
    private int nowNewsSize = 0; //当前加载的条数
    /**
     * Offset handed to the mode: 0 for the first page, then 10, 20 and so on, one step per
     * load-more.
     */
    private int mPagerNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_car_history);
        ButterKnife.inject(this);
        ourCarList = new ArrayList<>();

        tvTopInfo.setText("出车历史");

        // The activity itself receives the XListView pull-to-refresh and load-more callbacks,
        // onRefresh and onLoadMore.
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);

        mAdapter = new OutCarHistoryAdapter(this, ourCarList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position 0 is the list header
                bundle.putString("applyId", ourCarList.get(position - 1).getApplyid());
                UIControler.intentActivity(OutOfCarHistoryActivity.this,
                        OderSystemActivity.class, bundle, false);
            }
        });

        // When scrolling stops on the last row, load-more starts if records remain, otherwise it
        // is switched off; with total 25 and 20 loaded it starts, and with 25 loaded it is
        // disabled.
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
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

    /**
     * Runs each time the activity returns to the foreground, resetting paging to offset 0 and
     * loadWay 0 so the list is rebuilt from the first page with a new mode instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPagerNumber = 0;
        nowNewsSize = 0;
        loadWay = 0;
        getNpcOutApplyMode = new GetNpcOutApplyMode(this, "", "3");
        getNpcOutApplyMode.setGetNpcOutApplyBack(this);
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        getNpcOutApplyMode.loadData();
    }

    @Override
    public void getNpcOutApplySuccess(String backDatat) {
        // The raw response string travels in message.obj and is read back in handleMessage after
        // the 300 ms delay.
        Message message = handler.obtainMessage();
        message.obj = backDatat;
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage and its list updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter and load-more state change only when parsing succeeds; the stop calls
            // below run either way so the indicators always end.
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
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };

    /**
     * Expects an object whose "body" holds a "total" string and a "data" array. For loadWay 0 or 2
     * it zeroes the count and clears the rows first, then appends. It returns false when org.json
     * parsing fails.
     */
    private boolean parseListJson(String data) {
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (ourCarList.size() > 0) {
                ourCarList.clear();
                mAdapter.clear();
            }
        }
        try {
            JSONObject object = new JSONObject(data);
            JSONObject bodyObj = object.getJSONObject("body");
            totalNewsSize = Integer.valueOf(bodyObj.getString("total"));
            JSONArray dataArray = bodyObj.getJSONArray("data");
            ourCarList.addAll(JSON.parseArray(dataArray.toString(), OutCarBean.class));
            // Counts the records received so far; a first page of 10 followed by one load-more of
            // 10 gives 20.
            nowNewsSize = nowNewsSize + dataArray.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On a failed load-more the offset is stepped back by 10, so the next attempt asks for the
     * same page. On a failed first load or refresh the offset returns to 0 and the rows are
     * emptied.
     */
    @Override
    public void getNpcOutApplyError() {
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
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

    @Override
    public void onRefresh() {
        // Offset 0 with loadWay 2 makes parseListJson replace the rows rather than append.
        mPagerNumber = 0;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getNpcOutApplyMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances the offset one page, for example from 10 to 20, and loadWay 1 makes
        // parseListJson append the new rows.
        mPagerNumber += 10;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getNpcOutApplyMode.loadData(false);
    }
}
