/*
 * Shows per-deputy statistics for a date range passed in through the launching intent, adding them
 * ten rows at a time to an XListView, with an optional filter by delegation area.
 * DegationStatisticMode fetches pages and reports through getDegationStatisticSuccess or onError;
 * successful responses go to a Handler that either replaces or appends rows according to loadWay.
 * GetAreaMode loads the area list that feeds the wheel dialog, and confirming a choice resets
 * paging and reloads. loadWay and mPagerNumber must be set before each load, because the result
 * handlers read them to decide how to merge or roll back.
 */
package com.rallavan.cd.renda.resumption;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.base.BaseDialog;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.resumption.adapter.DaibiaoTongJiAdapter;
import com.rallavan.cd.renda.resumption.bean.AareaCode;
import com.rallavan.cd.renda.resumption.bean.DegationStatistic;
import com.rallavan.cd.renda.resumption.mode.DegationStatisticMode;
import com.rallavan.cd.renda.resumption.mode.GetAreaMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.WheelView;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TongJiDaibiaoActivity extends BaseActivity implements DegationStatisticMode.DegationStatisticBack,
        GetAreaMode.getAreaCodeBack, View.OnClickListener, XListView.IXListViewListener {

    /**
     * Backing list for mAdapter: the handler fills it and then pushes it to the adapter, and item
     * clicks index into it.
     */
    private List<DegationStatistic> degationStatisticList;
    private DegationStatisticMode degationStatisticMode;
    private GetAreaMode getAreaMode;
    /**
     * Areas in server order; dataList and the wheel items are built from it in the same order, so
     * an index into one is valid for the others.
     */
    private List<AareaCode> aareaCodeList;
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView areaChoose;
    XListView mListview;
    LinearLayout liList;
    private List<String> dataList;
    private DaibiaoTongJiAdapter mAdapter;
    /**
     * Area name currently picked in the wheel; it is written to areaChoose when the dialog is
     * confirmed.
     */
    private String mWhareName;
    private String areaCode = "";//获取数据的代表地区编码
    private String startDate;
    private String endDate;
    /**
     * totalNewsSize is the server-reported row count for the current filter, and nowNewsSize
     * counts the rows received since the last reset. Load-more stays enabled only while
     * nowNewsSize < totalNewsSize.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    /**
     * Row offset sent with each request: 0 for the first page, then 10, 20 and so on as pages are
     * appended.
     */
    private int mPagerNumber = 0;//记录条目的顺序
    private int loadWay = 0; //0代表首次或筛选加载，1代表加载更多，2代表下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_ji_daibiao);
        ButterKnife.inject(this);
        degationStatisticList = new ArrayList<>();
        aareaCodeList = new ArrayList<>();
        tvTopInfo.setText("按代表统计");
        // Both dates come from the Bundle extra named "Bundle", so the launching intent must
        // supply it.
        startDate = getIntent().getBundleExtra("Bundle").getString("startdate");
        endDate = getIntent().getBundleExtra("Bundle").getString("enddate");
        mAdapter = new DaibiaoTongJiAdapter(this,degationStatisticList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        // The first load runs with loadWay 0 and offset 0, so the handler clears the list before
        // filling it.
        degationStatisticMode = new DegationStatisticMode(this, areaCode, startDate, endDate);
        degationStatisticMode.setDegationStatisticBack(this);
        degationStatisticMode.loadData();
        getAreaMode = new GetAreaMode(this);
        getAreaMode.setGetAreaCodeBack(this);
        // Areas are loaded only once. The selector stays hidden until they arrive and the user's
        // permission check passes.
        getAreaMode.loadData();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Row 0 of the list view is not a data row, so list position p maps to list index
                // p - 1; position 1 opens the first deputy.
                bundle.putString("delidID", degationStatisticList.get(position - 1).getDelid());
                bundle.putString("delidName", degationStatisticList.get(position - 1).getDelname());
                bundle.putString("type", "1");
                UIControler.intentActivity(TongJiDaibiaoActivity.this,ResumeDaibiaoActivity.class,bundle,false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //实现上拉到底部自动加载更多的功能
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() ==
                        view.getCount() - 1) { // 判断滚动到底部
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tongji_daibiao_choose:
                try {
                    dataList = new ArrayList<>();
                    for (int i = 0; i < aareaCodeList.size(); i++) {
                        dataList.add(aareaCodeList.get(i).getAreaname());
                    }
                    // The first area is preselected so that confirming without moving the wheel
                    // applies it, and areaCode is set to match it below.
                    mWhareName = aareaCodeList.get(0).getAreaname();
                    if (dataList.size() <= 0) {
                        ToastUtil.toast(TongJiDaibiaoActivity.this, "暂无会议类型");
                    } else {
                        mWhareDialog.showDialog(TongJiDaibiaoActivity.this);
                    }
                    areaCode = aareaCodeList.get(0).getAreacode();
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Created along with the activity, so handleMessage runs on the main thread. Each message
     * merges one page of results into the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The first load, an area change (0) and pull-to-refresh (2) replace the list;
            // load-more (1) skips this block and appends.
            if(loadWay == 2 || loadWay == 0){
                nowNewsSize = 0;
                if(degationStatisticList.size() > 0){
                    degationStatisticList.clear();
                    mAdapter.clear();
                }
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString()).getJSONObject("body");
                // Example: a total of "25" with pages of 10 gives nowNewsSize 10, then 20, then
                // 25, and load-more is disabled once it reaches 25.
                totalNewsSize = Integer.valueOf(jsonObject.getString("total")).intValue();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                degationStatisticList.addAll(JSON.parseArray(jsonArray.toString(),DegationStatistic.class));
                nowNewsSize += jsonArray.length();
                // The container gets padding only when there are rows, so an empty result shows no
                // padded frame.
                if(degationStatisticList.size() > 0){
                    liList.setPadding(18,15, 18, 15);
                }else {
                    liList.setPadding(0,0, 0, 0);
                }
                mAdapter.upData(degationStatisticList);
                if(nowNewsSize < totalNewsSize){
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                }else {
                    mListview.setPullLoadEnable(false);
                }
                // Both indicators are stopped, whichever gesture started the load.
                mListview.setPullRefreshEnable(true);
                mListview.stopLoadMore();
                mListview.stopRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
                liList.setPadding(0,0, 0, 0);
            }
        }
    };

    @Override
    public void getDegationStatisticSuccess(String response) {
        Message message = handler.obtainMessage();
        message.obj = response;
        // Routing the raw response through the handler means the list and views are updated from
        // handleMessage, after a 500 ms delay, rather than inside this callback.
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    public void onError() {
        // A failed load-more undoes its offset step, so the next attempt asks for the same page
        // again; for example, 20 goes back to 10.
        if(loadWay == 1){
            mPagerNumber -= 10;
            mListview.stopLoadMore();
        }
        // A failed first load or refresh resets paging to the start and empties the list instead
        // of keeping stale rows.
        if(loadWay == 2|| loadWay == 0){
            mPagerNumber = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            mListview.stopRefresh();
            if(degationStatisticList.size() > 0){
                degationStatisticList.clear();
                mAdapter.clear();
            }
        }
    }

    @Override
    public void getAreaCodeSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response).getJSONObject("body");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            aareaCodeList.addAll(JSON.parseArray(jsonArray.toString(),AareaCode.class));
            // The selector is shown only when at least one area exists and the user's permission
            // list contains "19".
            if(aareaCodeList.size() > 0 && getCarString("19")){
                areaChoose.setVisibility(View.VISIBLE);
            }else {
                areaChoose.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when carString equals one of the comma-separated entries in the saved "power"
     * value. Example: "3,19,21" with "19" gives true, while an entry of "190" would not match,
     * because whole entries are compared.
     */
    public boolean getCarString(String carString) {
        boolean isOnClick = false;
        String powerStr = SharedPfUtils.getDatas(this, "user_login_file", Context.MODE_PRIVATE, "power");
        String arr[] = powerStr.split(",");
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(carString)) {
                isOnClick = true;
            }
        }
        return isOnClick;
    }

    /**
     * Handles the two dialog buttons; the activity registers itself as their listener in
     * initDialogListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDialogCancel:
                mWhareDialog.closeDialog();
                break;
            case R.id.tvDialogConfirme:
                // Names longer than three characters are drawn at size 7, and shorter ones at 13.
                if (mWhareName.length() > 3) {
                    areaChoose.setTextSize(7);
                } else {
                    areaChoose.setTextSize(13);
                }
                areaChoose.setText(mWhareName);
                // Choosing an area restarts from the first page with the new area code, and the
                // handler replaces the current rows.
                loadWay = 0;
                mPagerNumber = 0;
                degationStatisticMode.setmPagerNumber(mPagerNumber);
                degationStatisticMode.setDelegationscode(areaCode);
                degationStatisticMode.loadData();
                mWhareDialog.closeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page for the current area; loadWay 2 tells the handler
        // to clear the list before adding rows.
        mPagerNumber = 0;
        degationStatisticMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        degationStatisticMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Each load-more moves the offset forward by one page of 10.
        mPagerNumber += 10;
        degationStatisticMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        degationStatisticMode.loadData(false);
    }

    /**
     * Picker dialog listing the area names. A selection updates mWhareName and areaCode, and its
     * buttons are routed to onClick.
     */
    private BaseDialog mWhareDialog = new BaseDialog() {
        @Override
        public View getDialogView() {
            return View.inflate(TongJiDaibiaoActivity.this, R.layout.whare_name,null);
        }

        @Override
        public void initDialogListener(View componentView, final Dialog dialog) {
            WheelView whareWheelView = (WheelView) componentView.findViewById(R.id.whellView);
            TextView cancelText = (TextView)componentView.findViewById(R.id.tvDialogCancel);
            TextView typeText = (TextView) componentView.findViewById(R.id.tvDialogType);
            TextView tvDialogConfirme = (TextView) componentView.findViewById(R.id.tvDialogConfirme);
            cancelText.setOnClickListener(TongJiDaibiaoActivity.this);
            tvDialogConfirme.setOnClickListener(TongJiDaibiaoActivity.this);
            typeText.setText("代表团选择");
            // Copies dataList, so the wheel shows the areas as they were at the last selector
            // click.
            final List<String> items = new ArrayList<String>();
            for (int a = 0; a < dataList.size(); a++) {
                items.add(dataList.get(a));
            }
            whareWheelView.setOffset(1);//设置显示条目
            whareWheelView.setItems(items);//设置数据
            whareWheelView.setSeletion(0);
            whareWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // selectedIndex - 1 maps the wheel's index back to items and aareaCodeList,
                    // which share the same order; index 1 selects the first area.
                    mWhareName = items.get(selectedIndex - 1);
                    areaCode = aareaCodeList.get(selectedIndex - 1).getAreacode();
                }
            });
        }
    };
}
