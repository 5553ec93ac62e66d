/*
 * Shows a list of meeting rooms filtered by a date range and opens a room's detail screen when a
 * row is tapped. onCreate binds the views and sets the default range, from the first day of the
 * current year through now, then asks MeetRoomListMode to load. The mode calls back
 * getMeetRoomListSuccess, which parses the JSON into meetRoomList for the adapter. Tapping the
 * time row starts MonthTimeActivity for a result, and onActivityResult writes the chosen dates
 * into the same mode instance and reloads.
 */
package com.rallavan.cd.renda.meet_room;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity3;
import com.rallavan.cd.renda.hotel_calendar.MonthTimeActivity;
import com.rallavan.cd.renda.meet_room.adapter.MeetRoomAdapter;
import com.rallavan.cd.renda.meet_room.bean.MeetRoom;
import com.rallavan.cd.renda.meet_room.mode.MeetRoomListMode;
import com.rallavan.cd.renda.utils.StatusBarUtil;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetRoomActivity extends BaseActivity3 implements MeetRoomListMode.GetMeetRoomListBack {

    MyListView mListveiw;
    ScrollView scrollView;
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvStartTime;
    TextView tvEndTime;
    RelativeLayout rlChooseTime;

    private MeetRoomAdapter adapter;
    private MeetRoomListMode meetRoomListMode;
    private List<MeetRoom> meetRoomList;
    private SimpleDateFormat sDateFormat, sDateFormat2;
    private String nowTime, beforeTime;
    /**
     * Used to recognise the result from MonthTimeActivity in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_room);
        // Must follow setContentView so the injector can find the layout's views.
        ButterKnife.inject(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, findViewById(R.id.view_need_offset));

        meetRoomList = new ArrayList<>();
        // Display format; only its first 11 characters, the yyyy年MM月dd日 part, are ever shown.
        sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss");
        // Request format sent to the server, using a 24-hour clock.
        sDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        nowTime = sDateFormat2.format(new Date());
        Calendar calendar = Calendar.getInstance();
        // The range starts at midnight on 1 January of the current year, built by string
        // concatenation rather than through a formatter.
        beforeTime = calendar.get(Calendar.YEAR) + "-01-01 00:00:00";

        tvStartTime.setText(calendar.get(Calendar.YEAR) + "年01月01日" + "~");
        // substring(0, 11) cuts the display string right after 日, dropping the space and the time.
        tvEndTime.setText(sDateFormat.format(new Date()).substring(0, 11));

        adapter = new MeetRoomAdapter(this, meetRoomList);
        mListveiw.setAdapter(adapter);
        mListveiw.setDivider(null);
        disableAutoScrollToBottom();
        mListveiw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("today", sDateFormat2.format(new Date()));
                // The position indexes meetRoomList directly, so that list must match what the
                // adapter shows.
                bundle.putString("roomid", meetRoomList.get(position).getROOMID());
                bundle.putString("roomNumber", meetRoomList.get(position).getROOMNU());
                bundle.putString("roomName", meetRoomList.get(position).getROOMNAME());
                UIControler.intentActivity(MeetRoomActivity.this, MeetRoomDetailActivity.class, bundle, false);
            }
        });

        // This mode instance is kept in a field so onActivityResult can change its times and
        // reload.
        meetRoomListMode = new MeetRoomListMode(this, beforeTime, nowTime);
        meetRoomListMode.setGetMeetRoomListBack(this);
        meetRoomListMode.loadData();
    }

    /**
     * 阻止自动滚动到ListView的底部
     */
    private void disableAutoScrollToBottom() {
        // FOCUS_BEFORE_DESCENDANTS lets the ScrollView take focus ahead of the list, so the list
        // does not gain focus and pull the view down to itself.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after taking focus leaves the touch to the ScrollView, so
                // scrolling still works.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.rl_choose_time:
                startActivityForResult(new Intent(this, MonthTimeActivity.class), REQUEST_CODE);
                break;
        }
    }

    @Override
    public void getMeetRoomListSuccess(String result) {
        try {
            // The adapter is cleared before parsing so that a reload replaces the rows. On a
            // JSONException the stack trace is printed and upData is not called.
            adapter.clear();
            JSONObject jsonObject = new JSONObject(result);
            // The rooms are expected under body.data; the array is turned back into text so
            // fastjson can map it to MeetRoom objects.
            JSONArray jsonArrayBacklogs = jsonObject.getJSONObject("body").getJSONArray("data");
            meetRoomList.addAll(JSON.parseArray(jsonArrayBacklogs.toString(), MeetRoom.class));
            adapter.upData(meetRoomList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Calendar rightNow = Calendar.getInstance();
            // Each missing extra falls back to today, except the end day, which defaults to
            // today's day of month plus one.
            int startYear = data.getIntExtra("start_year", rightNow.get(Calendar.YEAR));
            int startMonth = data.getIntExtra("start_month", rightNow.get(Calendar.MONTH) + 1);
            int startDay = data.getIntExtra("start_day", rightNow.get(Calendar.DAY_OF_MONTH));

            int endYear = data.getIntExtra("end_year", rightNow.get(Calendar.YEAR));
            int endMonth = data.getIntExtra("end_month", rightNow.get(Calendar.MONTH) + 1);
            int endDay = data.getIntExtra("end_day", rightNow.get(Calendar.DAY_OF_MONTH) + 1);

            String beginTime = "", endTime = "";
            String start_arrival_time = null, end_arrival_time = null;
            if (startYear != 0) {
                // Parts are joined without zero padding, so month 3 and day 5 give -3-5 00:00:00
                // here and 3月5日 for display.
                beginTime = startYear + "-" + startMonth + "-" + startDay + " 00:00:00";
                start_arrival_time = startYear + "年" + startMonth + "月" + startDay + "日";
            }
            // The end of the range is skipped only when the end year or the end month extra is -1.
            if (endYear != -1 && endMonth != -1) {
                endTime = endYear + "-" + endMonth + "-" + endDay + " 00:00:00";
                end_arrival_time = endYear + "年" + endMonth + "月" + endDay + "日";
            }

            if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
                tvStartTime.setText(start_arrival_time + "~");
                tvEndTime.setText(end_arrival_time);
                meetRoomListMode.setBeginTime(beginTime);
                meetRoomListMode.setEndTime(endTime);
                meetRoomListMode.loadData();
            } else if (!StringUtils.isEmpty(beginTime) && StringUtils.isEmpty(endTime)) {
                tvStartTime.setText(start_arrival_time + "~");
                tvEndTime.setText(sDateFormat.format(new Date()).substring(0, 11));
                meetRoomListMode.setBeginTime(beginTime);
                meetRoomListMode.setEndTime(endTime);
                meetRoomListMode.loadData();
            }
        }
    }


}
