/*
 * Shows category statistics for a date range in a list, with a ranking line, and lets the user
 * change the range or open one category's detail. onCreate binds the views, reads the optional
 * delidID, sets a default range from the first of January of the current year to today, and asks
 * CategoryStatisticsMode to load. The mode reports back through getCategoryStatisticSuccess, which
 * refills the list shared with TongJiAdapter2. Tapping the time text opens MonthTimeActivity, and
 * onActivityResult turns the returned date parts into new startTime and endTime strings and
 * reloads. startTime, endTime and delidID are shared state that item clicks forward to
 * ResumeTypeActivity.
 */
package com.rallavan.cd.renda.resumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity3;
import com.rallavan.cd.renda.hotel_calendar.MonthTimeActivity;
import com.rallavan.cd.renda.resumption.adapter.TongJiAdapter2;
import com.rallavan.cd.renda.resumption.bean.CategoryStatistic;
import com.rallavan.cd.renda.resumption.mode.CategoryStatisticsMode;
import com.rallavan.cd.renda.utils.StatusBarUtil;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeTongJiActivity extends BaseActivity3 implements CategoryStatisticsMode.CategoryStatisticsBack {
    ListView mRecycleView;


    ImageView topLeftFinish;
    ImageView tvRInfo2;
    ImageView tvRInfo;
    private TongJiAdapter2 mAdapter;
    /**
     * This is the same list object the adapter was built with. Item clicks index into it by
     * position, so it must match what the adapter shows.
     */
    private List<CategoryStatistic> categoryStatisticList;
    private CategoryStatisticsMode categoryStatisticsMode;
    TextView tongjiTime;
    /**
     * Holds the range in yyyy-MM-dd form, which is sent to the mode and forwarded on item clicks.
     * onActivityResult may set endTime to an empty string.
     */
    private String startTime;
    private String endTime;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormat2;
    TextView tvRank;
    /**
     * This is the request code for MonthTimeActivity, and onActivityResult ignores results that
     * carry any other code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Stays empty when the launching intent carries no "Bundle" extra.
     */
    private String delidID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_tong_ji);
        StatusBarUtil.setTranslucentForImageViewInFragment(ResumeTongJiActivity.this, 0, findViewById(R.id.view_need_offset));

        // Must run after setContentView and before any use of tongjiTime, mRecycleView or tvRank,
        // which stay null until injected.
        ButterKnife.inject(this);
        try {
            // getBundleExtra returns null when the launcher passed no "Bundle" extra. The
            // resulting exception is caught, and delidID keeps its empty default.
            delidID = getIntent().getBundleExtra("Bundle").getString("delidID");
        } catch (Exception e) {
            e.printStackTrace();
        }


        categoryStatisticList = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        Date date = new Date();
        //默认统计从今年1月1日到今天
        dateFormat = new SimpleDateFormat("dd");
        dateFormat2 = new SimpleDateFormat("MM");
        String day = dateFormat.format(date);
        String month = dateFormat2.format(date);
        // The year comes from Calendar, but the month and day come from the two-digit formats.
        // This gives startTime yyyy-01-01 and endTime yyyy-MM-dd with zero padding, e.g. month 3
        // and day 7 become 03 and 07.
        startTime = year + "-" + "01" + "-" + "01";
        endTime = year + "-" + month + "-" + day;
        tongjiTime.setText(year + "年" + "01" + "月" + "01" + "日" + "--" + year + "年" + month + "月" + day + "日");
        mAdapter = new TongJiAdapter2(this, categoryStatisticList);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setDivider(null);

        categoryStatisticsMode = new CategoryStatisticsMode(this, startTime, endTime, "1");
        // The delid and the callback are set before loadData, so the first request carries the
        // filter and its result reaches getCategoryStatisticSuccess.
        categoryStatisticsMode.setDelid(delidID);
        categoryStatisticsMode.setCategoryStatisticsBack(this);
        categoryStatisticsMode.loadData();

        mRecycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Passes the clicked category's code and name plus the current range and delidID,
                // so the detail screen covers the same period and filter as this list.
                bundle.putString("typeCode", categoryStatisticList.get(position).getCode());
                bundle.putString("typeName", categoryStatisticList.get(position).getName());
                bundle.putString("type", "2");
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("delidID", delidID);
                UIControler.intentActivity(ResumeTongJiActivity.this, ResumeTypeActivity.class, bundle, false);
            }
        });
    }


    /**
     * Single click handler for the listeners bound in ResumeTongJiActivity$$ViewInjector. The view
     * id selects the action, and ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish: //返回
                finish();
                break;
            case R.id.tvRInfo2: //跳转到统计页2
                UIControler.intentActivity(ResumeTongJiActivity.this, ResumeTongJi2Activity.class, false);
                break;
            case R.id.tongji_time: //选择统计时间
                Intent intent = new Intent(ResumeTongJiActivity.this, MonthTimeActivity.class);
                // The chosen range comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void getCategoryStatisticSuccess(String data) {
        try {
            mAdapter.clear();
            JSONObject response = new JSONObject(data);
            JSONObject body = response.getJSONObject("body");
            String ranking = body.getString("ranking");
            tvRank.setText(ranking);
            JSONArray resultString = body.getJSONArray("data");
            // fastjson maps each array element onto a CategoryStatistic. The shared list is
            // appended to and then handed to the adapter again.
            categoryStatisticList.addAll(JSON.parseArray(resultString.toString(), CategoryStatistic.class));
            mAdapter.upData(categoryStatisticList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String start_month;
        String start_day;
        String end_month;
        String end_day;
        // Other request codes and cancelled results are ignored, which leaves the current range
        // and list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Calendar calendar = Calendar.getInstance();
            // Each missing extra falls back to today's value. Calendar.MONTH is zero-based, hence
            // the +1. The default end day is one past today's day of month.
            int startYear = data.getIntExtra("start_year", calendar.get(Calendar.YEAR));
            int startMonth = data.getIntExtra("start_month", calendar.get(Calendar.MONTH) + 1);
            int startDay = data.getIntExtra("start_day", calendar.get(Calendar.DAY_OF_MONTH));
            // Pads single-digit values to two digits, e.g. 3 becomes 03 while 11 stays 11, so the
            // strings match the yyyy-MM-dd form built in onCreate.
            if (String.valueOf(startMonth).length() == 1) {
                start_month = "0" + startMonth;
            } else {
                start_month = startMonth + "";
            }
            if (String.valueOf(startDay).length() == 1) {
                start_day = "0" + startDay;
            } else {
                start_day = startDay + "";
            }
            int endYear = data.getIntExtra("end_year", calendar.get(Calendar.YEAR));
            int endMonth = data.getIntExtra("end_month", calendar.get(Calendar.MONTH) + 1);
            int endDay = data.getIntExtra("end_day", calendar.get(Calendar.DAY_OF_MONTH) + 1);
            if (String.valueOf(endMonth).length() == 1) {
                end_month = "0" + endMonth;
            } else {
                end_month = endMonth + "";
            }
            if (String.valueOf(endDay).length() == 1) {
                end_day = "0" + endDay;
            } else {
                end_day = endDay + "";
            }

            String startText = "";
            // A start year of 0 clears startTime. Then neither branch below applies and nothing
            // reloads, but the cleared startTime is still what later item clicks forward.
            if (startYear != 0) {
                startTime = startYear + "-" + start_month + "-" + start_day;
                startText = startYear + "年" + start_month + "月" + start_day + "日";
            } else {
                startTime = "";
            }

            String endText = "";
            // An end year or month of -1 leaves the range open-ended, with an empty end date.
            if (endYear != -1 && endMonth != -1) {
                endTime = endYear + "-" + end_month + "-" + end_day;
                endText = endYear + "年" + end_month + "月" + end_day + "日";
            } else {
                endTime = "";
            }


            // The mode's dates are set before loadData so the new request uses them. The text
            // shows either the full range or only the start.
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                tongjiTime.setText(startText + "--" + endText);
                categoryStatisticsMode.setStartdate(startTime);
                categoryStatisticsMode.setEnddate(endTime);
                categoryStatisticsMode.loadData();
            } else if (!StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
                tongjiTime.setText(startText);
                categoryStatisticsMode.setStartdate(startTime);
                categoryStatisticsMode.setEnddate("");
                categoryStatisticsMode.loadData();
            }

        }
    }
}
