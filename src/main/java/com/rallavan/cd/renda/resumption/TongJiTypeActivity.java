/*
 * Fetches category statistics for the date range passed in by the launching intent and collects
 * them into a list that is handed to a TongJiAdapter. onCreate reads the dates, sets the screen
 * labels, gives the RecyclerView a horizontal layout and starts CategoryStatisticsMode, which
 * reports back through getCategoryStatisticSuccess.
 */
package com.rallavan.cd.renda.resumption;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.resumption.adapter.TongJiAdapter;
import com.rallavan.cd.renda.resumption.bean.CategoryStatistic;
import com.rallavan.cd.renda.resumption.mode.CategoryStatisticsMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TongJiTypeActivity extends BaseActivity implements CategoryStatisticsMode.CategoryStatisticsBack {

    private CategoryStatisticsMode categoryStatisticsMode;
    private List<CategoryStatistic> categoryStatisticList;
    ImageView topLeftFinish;
    TextView tvTopInfo;
    RecyclerView mRecycleView;
    TextView tongjiTime;
    private TongJiAdapter mAdapter;
    private String enddate;
    private String startdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_ji_type);
        ButterKnife.inject(this);
        categoryStatisticList = new ArrayList<>();
        tvTopInfo.setText("按类别统计");
        // The dates come from the Bundle extra named "Bundle"; they serve both as the request
        // range and in the time label.
        startdate = getIntent().getBundleExtra("Bundle").getString("startdate");
        enddate = getIntent().getBundleExtra("Bundle").getString("enddate");
        tvTopInfo.setText("按区域统计");
        tongjiTime.setText("时间: "+startdate+"-"+enddate);
        // Horizontal and not reversed, so items run from left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mAdapter = new TongJiAdapter(this,categoryStatisticList);
        categoryStatisticsMode = new CategoryStatisticsMode(this,startdate,enddate);
        categoryStatisticsMode.setCategoryStatisticsBack(this);
        categoryStatisticsMode.loadData();
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void getCategoryStatisticSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response).getJSONObject("body");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Parsed entries are appended to the existing list. A JSONException is only logged and
            // leaves the list unchanged, because it is thrown before addAll runs.
            categoryStatisticList.addAll(JSON.parseArray(jsonArray.toString(),CategoryStatistic.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
