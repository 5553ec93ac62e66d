/*
 * Shows a paged, pull-to-refresh list of application records titled 车辆申请 and opens a detail screen
 * for a tapped row. Each onResume clears the list and asks a new GetNpcOutApplyMode for offset 0.
 * Its success callback posts the JSON to a handler, which parses it into ourCarList and updates
 * the adapter and the list's pull states. Pull-down refresh and pull-up load-more set loadWay and
 * move mPagerNumber in steps of 10 before calling loadData(false). parseListJson reads loadWay to
 * decide whether to replace or append rows, so loadWay must be set before each request.
 */
package com.rallavan.cd.renda.car_state.apply_for;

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
import com.rallavan.cd.renda.car_state.apply_for.adapter.ApplyListAdapter;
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
 * 车辆申请
 */

public class CarApplyActivity  extends BaseActivity implements GetNpcOutApplyMode.GetNpcOutApplyBack, XListView.IXListViewListener{
    ImageView topLeftFinish;
    TextView tvTopInfo;
    ImageView tvRInfo;
    XListView mListview;

    private GetNpcOutApplyMode getNpcOutApplyMode;
    private List<OutCarBean> ourCarList;
    private ApplyListAdapter mAdapter;

    private int loadWay = 0;                     //0表示初始化加载,1表示加载更多，2表示刷新
    private int totalNewsSize = 0;             //总条数
    private int nowNewsSize = 0;               //已经加载的条数
    /**
     * Grows by 10 for each load-more and drops back by 10 when that load fails.
     */
    private int mPagerNumber = 0;              //从第几条开始加载



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_apply);
        ButterKnife.inject(this);
        //初始化View
        ourCarList = new ArrayList<>();
        tvRInfo.setImageResource(R.mipmap.add_resumption);
        tvTopInfo.setText("车辆申请");
        //下拉刷新效果
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mAdapter = new ApplyListAdapter(this,ourCarList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The clicked position is lowered by one before indexing ourCarList, so position 0
                // is treated as a non-data row. The id and state go to ApplyDetailActivity in a
                // Bundle.
                bundle.putString("applyid",ourCarList.get(i-1).getApplyid());
                bundle.putString("applystate",ourCarList.get(i-1).getApplystate());
                UIControler.intentActivity(CarApplyActivity.this,ApplyDetailActivity.class,bundle,false);
            }
        });
        //监听ListView是否滑到底部
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 判断listView是否滑到底
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (nowNewsSize < totalNewsSize) {
                        //判断按钮状态
                        mListview.startLoadMore();     //开始加载更多
                    } else {
                        mListview.setPullLoadEnable(false);//没有更多了
                    }
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, including after AddApplyActivity closes, throws away loaded
        // rows and fetches again from the first offset.
        mAdapter.clear();
        mPagerNumber = 0;
        nowNewsSize = 0;
        // A new mode object is built on each resume and given this activity as its callback, so
        // later refresh and load-more calls reuse it.
        getNpcOutApplyMode = new GetNpcOutApplyMode(this,"","1");
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        getNpcOutApplyMode.setGetNpcOutApplyBack(this);
        getNpcOutApplyMode.loadData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                UIControler.intentActivity(this,AddApplyActivity.class,false);
                break;
        }
    }

    @Override
    public void getNpcOutApplySuccess(String jsonResult) {
        // Results reach the handler 300 ms later. The handler was created on the activity's
        // thread, so its list and adapter updates run there.
        Message message = handler.obtainMessage();
        message.obj = jsonResult;
        handler.sendMessageDelayed(message,300);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If parsing fails, the adapter is left as it was, but both loading indicators are
            // still stopped below.
            if(parseListJson(msg.obj.toString())){
                mAdapter.upData(ourCarList);
                mAdapter.notifyDataSetChanged();
                // For example, total 23 with 20 loaded keeps pull-up on and the footer shown; 23
                // of 23 turns pull-up off.
                if(nowNewsSize < totalNewsSize){
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                }else{
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };

    //解析json数据
    private boolean parseListJson(String var){
        // Initial load and refresh replace the data, so the count and list are reset before new
        // rows are appended. Load-more skips this and appends, so 10 more rows after 10 give
        // nowNewsSize 20.
        if(loadWay == 2 || loadWay == 0){                  //如果初始化加载或者刷新,清除数据
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if(ourCarList.size() >0){
                ourCarList.clear();
                mAdapter.clear();
            }
        }
        try {
            JSONObject json = new JSONObject(var);
            JSONObject body = json.getJSONObject("body");
            // total arrives as a string and is converted to the overall row count that nowNewsSize
            // is compared against.
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray  jsonArray = body.getJSONArray("data");
            //通过JSON键值对的形式转换List<entity>
            List<OutCarBean> tempList = JSON.parseArray(jsonArray.toString(),OutCarBean.class);
            ourCarList.addAll(tempList);
            nowNewsSize += jsonArray.length();
        }catch (JSONException e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void getNpcOutApplyError() {
        // Undoing the step taken in onLoadMore makes the next load-more retry the same offset. For
        // example, 10 goes to 20, the load fails, it returns to 10, and the next try requests 20
        // again.
        if(loadWay == 1){
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        }
        // A failed initial load or refresh resets the offset to the start and empties the list.
        if(loadWay == 2 || loadWay == 0){
            mListview.stopRefresh();
            mPagerNumber = 0;
            if(ourCarList.size()>0){
                ourCarList.clear();
                mAdapter.clear();
            }
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // Refresh always restarts from offset 0; loadWay 2 makes the parser replace the list.
        mPagerNumber = 0;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        getNpcOutApplyMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Pages are 10 rows, so each load-more asks for the next offset, 0 then 10 then 20;
        // loadWay 1 makes the parser append.
        mPagerNumber += 10;
        getNpcOutApplyMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        getNpcOutApplyMode.loadData(false);
    }
}
