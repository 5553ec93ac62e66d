/*
 * Shows one meeting room: its number and name from the launching intent, a pager of per-day
 * meeting fragments, and a timetable grid filled from a server reply. onCreate reads the room id
 * and starting day from the intent's "Bundle" extra, builds a list of 71 dates around that day and
 * hands it to a pager adapter. getMeetRoomInfoSuccess receives the JSON reply through the
 * MeetRoomInfoMode callback, clamps each booking's slot range, and splits bookings into yesterday,
 * today and tomorrow columns before drawing them. The static instance field is set to the activity
 * each time onCreate runs.
 */
package com.rallavan.cd.renda.meet_room;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity3;
import com.rallavan.cd.renda.meet_room.adapter.ViewPagerAdapter;
import com.rallavan.cd.renda.meet_room.bean.MeetRoomDetail;
import com.rallavan.cd.renda.meet_room.bean.MeetSituations;
import com.rallavan.cd.renda.meet_room.fragment.TodayMeetFragment;
import com.rallavan.cd.renda.meet_room.mode.MeetRoomInfoMode;
import com.rallavan.cd.renda.meet_room.util.TimeTableModel;
import com.rallavan.cd.renda.meet_room.util.TimeTableView;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议室详情
 */

public class MeetRoomDetailActivity extends BaseActivity3 implements MeetRoomInfoMode.getMeetRoominfoBack {

    public static MeetRoomDetailActivity instance;
    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;
    @InjectView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @InjectView(R.id.tv_room_name)
    TextView tvRoomName;
    @InjectView(R.id.tv_meet_name)
    public TextView tvMeetName;
    @InjectView(R.id.main_timetable_ly)
    TimeTableView mTimaTableView;
    @InjectView(R.id.meet_viewpager)
    ViewPager meetViewpager;
    public String roomid, today;
    private FragmentManager manager;
    private String roomNumber = "";
    private String roomName = "";
    private List<TimeTableModel> mList;
    private ViewPagerAdapter adapter;
    private TodayMeetFragment todayMeetFragment;
    private List<MeetSituations> meetSituationsList;
    private MeetRoomInfoMode meetRoomInfoMode;
    private List<MeetRoomDetail> meetRoomDetailList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_room_detail);
        // Injection must follow setContentView because the bound views come from that layout.
        ButterKnife.inject(this);
        instance = this;
        View needOffsetView = findViewById(R.id.view_need_offset);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, needOffsetView);
        mList = new ArrayList<>();
        meetSituationsList = new ArrayList<>();
        meetRoomDetailList = new ArrayList<>();
        // All four values come from a Bundle stored under the key "Bundle"; a launch without that
        // extra fails here.
        roomid = getIntent().getBundleExtra("Bundle").getString("roomid");
        today = getIntent().getBundleExtra("Bundle").getString("today");
        roomNumber = getIntent().getBundleExtra("Bundle").getString("roomNumber");
        roomName = getIntent().getBundleExtra("Bundle").getString("roomName");
        tvRoomNumber.setText(roomNumber);
        tvRoomName.setText(roomName);
        manager = getSupportFragmentManager();
        meetViewpager.setOffscreenPageLimit(2);
        // Indices 0 to 40 hold today and then the days 4 apart after it, from today+4 up to
        // today+160.
        for (int i = 0; i <= 40; i++) {
            MeetSituations m = new MeetSituations(DateUtils.getDateAfter(today, i * 4), roomid);
            meetSituationsList.add(m);
        }
        // Indices 41 to 70 hold earlier days, from 120 days before down to 4 days before, so index
        // 70 sits just before index 0 when the pager wraps.
        for (int i = 30; i > 0; i--) {
            MeetSituations m = new MeetSituations(DateUtils.getDateBefore(today, i * 4), roomid);
            meetSituationsList.add(m);
        }
        adapter = new ViewPagerAdapter(manager, meetSituationsList);
        meetViewpager.setAdapter(adapter);
        // With 71 entries and the adapter's 1000 pages, page 497 maps to 497 % 71 = 0, which is
        // today; page 498 shows today+4 and page 496 shows index 70, four days before, so the user
        // can swipe both ways.
        meetViewpager.setCurrentItem(497);
        meetViewpager.setClickable(true);
        meetViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The meeting name label is emptied on every page change.
                tvMeetName.setText("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.topLeftFinish)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Parses body.data into MeetRoomDetail entries, then turns each into timetable cells. Only
     * JSONException is caught, so a non-numeric beginArea or endArea still throws. Entries are
     * appended to lists this method does not clear, so each call adds to what earlier calls drew.
     */
    @Override
    public void getMeetRoomInfoSuccess(String s) {
        try {
            JSONArray jsonArray = new JSONObject(s).getJSONObject("body").getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                MeetRoomDetail meetRoomDetail = new MeetRoomDetail();
                meetRoomDetail.setBeginTime(obj.getString("beginTime"));
                // Slot ends are bounded here: a negative beginArea becomes 1 and an endArea above
                // 28 becomes 28, while a beginArea of 0 passes through unchanged.
                if (Integer.parseInt(obj.getString("beginArea")) < 0) {
                    meetRoomDetail.setBeginArea("1");
                } else {
                    meetRoomDetail.setBeginArea(obj.getString("beginArea"));
                }
                meetRoomDetail.setEndTime(obj.getString("endTime"));
                if (Integer.parseInt(obj.getString("endArea")) > 28) {
                    meetRoomDetail.setEndArea("28");
                } else {
                    meetRoomDetail.setEndArea(obj.getString("endArea"));
                }
                meetRoomDetail.setTitle(obj.getString("title"));
                meetRoomDetailList.add(meetRoomDetail);
            }
            for (int i = 0; i < meetRoomDetailList.size(); i++) {
                MeetRoomDetail m = meetRoomDetailList.get(i);
                // The first ten characters of each time are treated as its day and compared as
                // strings with the DateUtils day strings.
                String beginTime = m.getBeginTime().substring(0, 10);
                String endTime = m.getEndTime().substring(0, 10);
                if (beginTime.equals(endTime)) {
                    if (m.getBeginTime().substring(0, 10).equals(DateUtils.getYesterday())) {
                        // The fourth argument picks the column: 1 for yesterday, 2 for today, 3
                        // for tomorrow. The end slot is passed as endArea + 1, so areas 3 to 5
                        // span 3 to 6. Same-day bookings on any other day are skipped.
                        mList.add(new TimeTableModel(0, Integer.parseInt(m.getBeginArea()), Integer.parseInt(m.getEndArea()) + 1, 1, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                    } else if (m.getBeginTime().substring(0, 10).equals(DateUtils.getToday())) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(m.getBeginArea()), Integer.parseInt(m.getEndArea()) + 1, 2, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                    } else if (m.getBeginTime().substring(0, 10).equals(DateUtils.getTomorrow())) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(m.getBeginArea()), Integer.parseInt(m.getEndArea()) + 1, 3, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                    }
                } else if (!beginTime.equals(endTime) && DateUtils.getOneAfter(beginTime).equals(endTime)) {
                    if (beginTime.equals(DateUtils.getYesterday())) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(m.getBeginArea()), 25, 1, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                        mList.add(new TimeTableModel(0, 1, Integer.parseInt(m.getEndArea()) + 1, 2, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                    } else if (beginTime.equals(DateUtils.getToday())) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(m.getBeginArea()), 25, 2, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                        mList.add(new TimeTableModel(0, 1, Integer.parseInt(m.getEndArea()) + 1, 3, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                    }
                } else if (!beginTime.equals(endTime) && DateUtils.getTwoAfter(beginTime).equals(endTime)) {
                    mList.add(new TimeTableModel(0, Integer.parseInt(m.getBeginArea()) + 1, 25, 1, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                    mList.add(new TimeTableModel(0, 1, 25, 2, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                    mList.add(new TimeTableModel(0, 1, Integer.parseInt(m.getEndArea()) + 1, 3, "8:20", "10:10", m.getTitle(), "王老师", "1", "2-13"));
                }
            }
            // The whole accumulated list is handed to the timetable view in one call.
            mTimaTableView.setTimeTable(mList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
