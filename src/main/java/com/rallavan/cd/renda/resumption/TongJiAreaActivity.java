/*
 * Shows statistics grouped by area for a date range passed in the launching intent, and opens a
 * detail screen for the area that was tapped. onCreate binds the views, creates one list that both
 * the adapter and the item-click handler use, and starts loading through AreaStatisticMode. The
 * mode reports back through geAreaStatisticSuccess, which parses the response and appends its rows
 * to that shared list.
 */
package com.rallavan.cd.renda.resumption;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.resumption.adapter.AreaStatisticAdapter;
import com.rallavan.cd.renda.resumption.bean.AreaStatistic;
import com.rallavan.cd.renda.resumption.mode.AreaStatisticMode;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TongJiAreaActivity extends BaseActivity implements AreaStatisticMode.AreaStatisticBack {


    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView mTvTime;
    ListView mListview;


    private List<AreaStatistic> areaStatisticList;
    private AreaStatisticMode areaStatisticMode;
    private AreaStatisticAdapter mAdapter;
    private String startdate;
    private String enddate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_ji_time);
        ButterKnife.inject(this);
        // The intent must carry a bundle under "Bundle" holding both dates. If it is absent,
        // getBundleExtra returns null and this line throws.
        startdate = getIntent().getBundleExtra("Bundle").getString("startdate");
        enddate = getIntent().getBundleExtra("Bundle").getString("enddate");
        tvTopInfo.setText("按区域统计");
        mTvTime.setText("时间: " + startdate + "-" + enddate);
        // The click handler reads this list by position, so it must keep the same rows in the same
        // order the adapter shows.
        areaStatisticList = new ArrayList<>();
        mAdapter = new AreaStatisticAdapter(this, areaStatisticList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        // The callback is registered before loadData so that a result always has a receiver.
        areaStatisticMode = new AreaStatisticMode(this, startdate, enddate);
        areaStatisticMode.setAreaStatisticBack(this);
        areaStatisticMode.loadData();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                b.putString("areacode", areaStatisticList.get(position).getAreacode());
                b.putString("areaName", areaStatisticList.get(position).getAreaname());
                UIControler.intentActivity(TongJiAreaActivity.this, ResumeAreaActivity.class, b, false);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void geAreaStatisticSuccess(String result) {
        try {
            // The result is expected to look like {"body":{"data":[...]}}, and fastjson maps each
            // array element to an AreaStatistic. A missing key throws JSONException, which is only
            // printed, so the list stays as it was.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONArray jsonArray = body.getJSONArray("data");
            List<AreaStatistic> areaLists = JSON.parseArray(jsonArray.toString(), AreaStatistic.class);
            // New rows are added after any rows already in the list, then the whole list is passed
            // to the adapter.
            areaStatisticList.addAll(areaLists);
            mAdapter.upData(areaStatisticList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
