/*
 * Shows a month calendar of meetings in which days with at least one meeting get a red dot, and a
 * list below shows the meetings of the shown month or of a tapped day. onCreate starts three
 * MeetDayCountMode loads (this month, the one before, the one after) and one CalendarMeetMode load
 * for this month. meetDayCountSuccess adds every day with a positive count to hasMeetList and
 * redraws the calendar. getCalendarSuccess clears the adapter and refills it from meetList. A tap
 * on a day of another month switches showMonth and reloads both modes; a tap inside the shown
 * month reloads only the list, for that day.
 */
package com.rallavan.cd.renda.meet_manager;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.adapter.CalendarAdapter;
import com.rallavan.cd.renda.meet_manager.bean.MeetSituation;
import com.rallavan.cd.renda.meet_manager.bean.MyMeet;
import com.rallavan.cd.renda.meet_manager.fragment.MeetFragment;
import com.rallavan.cd.renda.meet_manager.mode.CalendarMeetMode;
import com.rallavan.cd.renda.meet_manager.mode.MeetDayCountMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议日历：有会议的日子下面标个点，点一天列出那天的会议，翻页列出那个月的会议
 */
public class CalendarActivity extends BaseActivity implements CalendarMeetMode.CalendarMeetBack, MeetDayCountMode.MeetDayCountBack {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvRInfo;
    CalendarDateView mCalendarDateView;
    ListView mListview;
    /**
     * Captured once in onCreate and used as "today" for the highlight, so the highlight does not
     * move if the screen stays open past midnight.
     */
    private Date now;
    /**
     * Three patterns: yyyy-MM for showMonth and month requests, yyyy.MM for the header text, and
     * yyyy-MM-dd for comparing against bean.toServerFormat().
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormat2;
    private SimpleDateFormat dateFormat3;
    private MeetDayCountMode dayCountMode;
    /**
     * Scratch list that every meetDayCountSuccess call clears and refills. hasMeetList, by
     * contrast, only grows across responses.
     */
    private List<MeetSituation> situationList;
    private CalendarMeetMode calendarMeetMode;
    private List<MyMeet> meetList;
    private CalendarAdapter mAdapter;
    //有会议的日期 yyyy-MM-dd
    final List<String> hasMeetList = new ArrayList<String>();
    //日历当前显示的月份 yyyy-MM
    private String showMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_calendar);
        topLeftFinish = (ImageView) findViewById(R.id.topLeftFinish);
        tvTopInfo = (TextView) findViewById(R.id.tvTopInfo);
        tvRInfo = (TextView) findViewById(R.id.tvRInfo);
        mCalendarDateView = (CalendarDateView) findViewById(R.id.calendarDateView);
        mListview = (ListView) findViewById(R.id.list);
        topLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        now = new Date();
        dateFormat = new SimpleDateFormat("yyyy-MM");
        dateFormat2 = new SimpleDateFormat("yyyy.MM");
        dateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
        showMonth = dateFormat.format(now);
        tvTopInfo.setText("日历");
        tvRInfo.setText(dateFormat2.format(now));
        // 有会议的日期：本月和前后各一个月
        situationList = new ArrayList<>();
        // One mode object is reused for three months by changing the month between loadData(false)
        // calls. Every response lands in meetDayCountSuccess, which adds to hasMeetList without
        // removing earlier days, so the dots of all three months accumulate.
        dayCountMode = new MeetDayCountMode(this, showMonth);
        dayCountMode.setMeetDayCountBack(this);
        dayCountMode.loadData(false);
        dayCountMode.setMonth(DateUtils.getOneMonthBeforeCurrentTime());
        dayCountMode.loadData(false);
        dayCountMode.setMonth(DateUtils.getOneMonthAfterCurrentTime());
        dayCountMode.loadData(false);
        // 本月的会议
        meetList = new ArrayList<>();
        // The adapter is built on meetList, the same list that getCalendarSuccess appends to and
        // that row taps index into.
        mAdapter = new CalendarAdapter(this, meetList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        // The first list request covers the whole current month; a day tap later narrows it with
        // setDate.
        calendarMeetMode = new CalendarMeetMode(this, showMonth);
        calendarMeetMode.setCalendarMeetBack(this);
        calendarMeetMode.loadData();

        // This runs for every grid cell, including padding cells from the neighbouring months. A
        // recycled convertView can come from another day, so each branch below resets visibility,
        // colours, enabled state and the dot.
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaDayView = (TextView) convertView.findViewById(R.id.chinaText);
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.li_calendar);
                textView.setText("" + bean.day);
                chinaDayView.setText(bean.chinaDay);
                // For these cells the dot step below still runs, but chinaDayView is GONE, so no
                // dot shows.
                if (bean.mothFlag != 0) {// 上个月或者下个月的不显示，不可点
                    textView.setVisibility(View.GONE);
                    chinaDayView.setVisibility(View.GONE);
                    linearLayout.setEnabled(false);
                    linearLayout.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    linearLayout.setEnabled(true);
                    textView.setVisibility(View.VISIBLE);
                    chinaDayView.setVisibility(View.VISIBLE);
                    // This is a plain string comparison between the cell's server-format day and
                    // the yyyy-MM-dd text of now.
                    if (bean.toServerFormat().equals(dateFormat3.format(now))) {
                        //今天
                        linearLayout.setBackgroundColor(getResources().getColor(R.color.appRedStyle));
                        textView.setTextColor(Color.WHITE);
                        chinaDayView.setTextColor(Color.WHITE);
                    } else {
                        linearLayout.setBackgroundColor(Color.TRANSPARENT);
                        textView.setTextColor(getResources().getColor(R.color.default_font_color));
                        chinaDayView.setTextColor(getResources().getColor(R.color.app888888));
                    }
                }
                //有会议的日子下面标个点
                if (hasMeetList.contains(bean.toServerFormat())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.red_point);
                    // The dot is 6dp converted to pixels; at density 2.0 this is 12px. setBounds
                    // is needed because setCompoundDrawables draws with the drawable's own bounds.
                    int size = (int) (6 * getResources().getDisplayMetrics().density);
                    drawable.setBounds(0, 0, size, size);
                    chinaDayView.setCompoundDrawables(null, null, null, drawable);
                } else {
                    chinaDayView.setCompoundDrawables(null, null, null, null);
                }
                return convertView;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // The day comes as yyyy-MM-dd, and its first seven characters give the yyyy-MM
                // month used for comparison with showMonth.
                String day = bean.toServerFormat();
                String month = day.substring(0, 7);
                LogUtil.i("info", "---------------mCalendarDateView------" + day);
                if (!month.equals(showMonth)) {
                    //翻到了另一个月：列出那个月的会议，取那个月有会议的日期
                    showMonth = month;
                    tvRInfo.setText(month.replace("-", "."));
                    // Both modes are pointed at the new month. The list is reloaded for the whole
                    // month, and day counts for that month are added to the dots already known.
                    calendarMeetMode.setDate(month);
                    calendarMeetMode.loadData();
                    dayCountMode.setMonth(month);
                    dayCountMode.loadData(false);
                } else {
                    //点了这个月的一天：列出那天的会议
                    tvRInfo.setText(day.replace("-", "."));
                    // setDate takes either a yyyy-MM month or a yyyy-MM-dd day. Given a full day,
                    // the list request narrows to that day, while showMonth stays unchanged.
                    calendarMeetMode.setDate(day);
                    calendarMeetMode.loadData();
                }
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //同会议列表：有会期的人代会打开人代会议程
                MeetFragment.openMeet(CalendarActivity.this, meetList.get(i));
            }
        });
    }

    @Override
    public void getCalendarSuccess(String result) {
        // The reply is read as body.data.rows. If any level is missing or the text is not JSON,
        // the JSONException is only printed and the adapter stays cleared.
        mAdapter.clear();
        try {
            JSONObject jo = new JSONObject(result);
            JSONObject data = jo.getJSONObject("body").getJSONObject("data");
            JSONArray rows = data.getJSONArray("rows");
            // The rows array is turned back into text so that fastjson can bind each object to
            // MyMeet by field name.
            meetList.addAll(JSON.parseArray(rows.toString(), MyMeet.class));
            mAdapter.upData(meetList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void meetDayCountSuccess(String result) {
        situationList.clear();
        try {
            JSONObject jo = new JSONObject(result);
            // Here body.data is itself an array of per-day counts, unlike the object holding rows
            // in getCalendarSuccess.
            JSONArray array = jo.getJSONObject("body").getJSONArray("data");
            situationList.addAll(JSON.parseArray(array.toString(), MeetSituation.class));
            for (int i = 0; i < situationList.size(); i++) {
                // QUANTITY is parsed as a decimal integer. For example, "0" adds nothing, while
                // "3" adds that entry's EVERYDAY string to hasMeetList.
                if (Integer.parseInt(situationList.get(i).getQUANTITY()) > 0) {
                    hasMeetList.add(situationList.get(i).getEVERYDAY());
                }
            }
            // Redraws the cells so that the new dots appear.
            mCalendarDateView.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
