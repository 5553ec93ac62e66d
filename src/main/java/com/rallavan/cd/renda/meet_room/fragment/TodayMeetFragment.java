/*
 * Builds a four-column booking grid for one meeting room, starting the day before the given date.
 * onCreateView reads the room id and date from the arguments, labels the columns, and asks
 * MeetRoomInfoMode to load data with this fragment as the callback. getMeetRoomInfoSuccess then
 * parses the JSON reply into TimeTableModel entries, splitting bookings that cross midnight, and
 * hands them to the view. onDestroyView detaches the callback before the bound view is cleared.
 */
package com.rallavan.cd.renda.meet_room.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_room.MeetRoomDetailActivity;
import com.rallavan.cd.renda.meet_room.bean.MeetRoomDetail;
import com.rallavan.cd.renda.meet_room.mode.MeetRoomInfoMode;
import com.rallavan.cd.renda.meet_room.util.TimeTableModel;
import com.rallavan.cd.renda.meet_room.util.TimeTableView;
import com.rallavan.cd.renda.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayMeetFragment extends Fragment implements MeetRoomInfoMode.getMeetRoominfoBack {
    /**
     * Set by the generated injector in onCreateView and set to null by ButterKnife.reset, so it is
     * only usable between those two calls.
     */
    TimeTableView mTimaTableView;
    /**
     * Grid entries built from the reply. Column 1 is the day before today, 2 is today, 3 is the
     * next day and 4 is the day after that.
     */
    private List<TimeTableModel> mList;
    private MeetRoomInfoMode meetRoomInfoMode;
    private String today;
    private String roomid;
    /**
     * Parsed bookings. This list and mList are created in onCreateView and are only appended to
     * afterwards, so a second reply adds to the earlier entries.
     */
    private List<MeetRoomDetail> meetRoomDetailList;
    private String roomNumber = "";
    private String roomName = "";

    /**
     * Stores the room id and start date as arguments so that onCreateView can read them, including
     * after the system recreates the fragment.
     */
    public static TodayMeetFragment getInstance(String roomid, String comeTime) {
        TodayMeetFragment instance = new TodayMeetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomid", roomid);
        bundle.putString("today", comeTime);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_meet_arrange, container, false);
        ButterKnife.inject(this, view);
        // today must end up non-null with at least ten characters, because the header and every
        // date comparison below call substring(0, 10) on it.
        if (getArguments() != null) {
            today = getArguments().getString("today");
            roomid = getArguments().getString("roomid");
        }
        // Column labels in order: one day before today, today, one day after and two days after.
        // They match columns 1 to 4 used in the reply handler.
        String[] isr = new String[]{
                "" + DateUtils.getDateBefore(today, 1).substring(0, 10), "" + today.substring(0, 10), "" + DateUtils.getDateAfter(today, 1).substring(0, 10), "" + DateUtils.getDateAfter(today, 2).substring(0, 10)};
        mTimaTableView.setWeekname(isr);
        mList = new ArrayList<>();
        meetRoomDetailList = new ArrayList<>();
        // The callback is registered before loadData so that it is in place when a result is
        // delivered.
        meetRoomInfoMode = new MeetRoomInfoMode(getActivity(), roomid, today);
        meetRoomInfoMode.setGetMeetRoominfoBack(this);
        meetRoomInfoMode.loadData();
        // Puts the string the timetable reports into the name label of the activity held in
        // MeetRoomDetailActivity.instance, so that activity must exist when the view calls back.
        mTimaTableView.setGetTitleBack(new TimeTableView.getTitleBack() {
            @Override
            public void getTitelSuccess(String html) {
                MeetRoomDetailActivity.instance.tvMeetName.setText(html);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 页面销毁后不再接收回调，晚到的结果不去碰已置空的控件
        meetRoomInfoMode.setGetMeetRoominfoBack(null);
        ButterKnife.reset(this);
    }


    /**
     * Parses body.data into MeetRoomDetail objects, then maps each one to grid entries by
     * comparing its begin and end dates with the four column dates. A JSONException skips
     * setTimeTable, so the grid is not updated. A non-numeric area throws NumberFormatException,
     * which this catch does not handle.
     */
    @Override
    public void getMeetRoomInfoSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("data");
            JSONObject jsonobject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonobject = jsonArray.getJSONObject(i);
                MeetRoomDetail meetRoomDetail = new MeetRoomDetail();
                meetRoomDetail.setBeginTime(jsonobject.getString("beginTime"));
                // Clamps the start row. A negative beginArea such as -3 becomes 1, while 0 and
                // positive values pass through unchanged.
                if (Integer.parseInt(jsonobject.getString("beginArea")) < 0) {
                    meetRoomDetail.setBeginArea("1");
                } else {
                    meetRoomDetail.setBeginArea(jsonobject.getString("beginArea"));
                }
                meetRoomDetail.setEndTime(jsonobject.getString("endTime"));
                // Clamps the end row to the last grid row, so an endArea of 30 is stored as 28.
                if (Integer.parseInt(jsonobject.getString("endArea")) > 28) {
                    meetRoomDetail.setEndArea("28");
                } else {
                    meetRoomDetail.setEndArea(jsonobject.getString("endArea"));
                }
                meetRoomDetail.setTitle(jsonobject.getString("title"));
                meetRoomDetailList.add(meetRoomDetail);
            }
            for (int i = 0; i < meetRoomDetailList.size(); i++) {
                MeetRoomDetail meetRoomDetail = meetRoomDetailList.get(i);
                // Only the first ten characters of each timestamp are compared, so the time of day
                // plays no part in choosing a column.
                String beginTime = meetRoomDetail.getBeginTime().substring(0, 10);
                String endTime = meetRoomDetail.getEndTime().substring(0, 10);
                // A same-day booking becomes one entry in the column whose date equals beginTime.
                // A booking dated outside the four columns adds nothing.
                if (beginTime.equals(endTime)) {
                    if (beginTime.equals(DateUtils.getDateBefore(today, 1).substring(0, 10))) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), Integer.parseInt(meetRoomDetail.getEndArea()), 1, "8:00", "10:00", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                    } else if (beginTime.equals(today.substring(0, 10))) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), Integer.parseInt(meetRoomDetail.getEndArea()), 2, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                    } else if (beginTime.equals(DateUtils.getDateAfter(today, 1).substring(0, 10))) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), Integer.parseInt(meetRoomDetail.getEndArea()), 3, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                    } else if (beginTime.equals(DateUtils.getDateAfter(today, 2).substring(0, 10))) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), Integer.parseInt(meetRoomDetail.getEndArea()), 4, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));

                    }
                } else if (!beginTime.equals(endTime)) {
                    // Example: a booking that starts today at area 20 and ends tomorrow at area 5
                    // gives column 2 rows 20 to 28 and column 3 rows 1 to 5. Only start columns
                    // that leave room for the end day are matched.
                    if (DateUtils.getOneAfter(beginTime).equals(endTime)) {
                        if (beginTime.equals(DateUtils.getDateBefore(today, 1).substring(0, 10).substring(0, 10))) {
                            mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), 28, 1, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                            mList.add(new TimeTableModel(0, 1, Integer.parseInt(meetRoomDetail.getEndArea()), 2, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        } else if (beginTime.equals(today.substring(0, 10))) {
                            mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), 28, 2, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                            mList.add(new TimeTableModel(0, 1, Integer.parseInt(meetRoomDetail.getEndArea()), 3, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        } else if (beginTime.equals(DateUtils.getDateAfter(today, 1).substring(0, 10))) {
                            mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), 28, 3, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                            mList.add(new TimeTableModel(0, 1, Integer.parseInt(meetRoomDetail.getEndArea()), 4, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        }
                    } else if (DateUtils.getTwoAfter(beginTime).equals(endTime)) {
                        if (beginTime.equals(DateUtils.getDateBefore(today, 1).substring(0, 10).substring(0, 10))) {
                            mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), 28, 1, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                            mList.add(new TimeTableModel(0, 1, 28, 2, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                            mList.add(new TimeTableModel(0, 1, Integer.parseInt(meetRoomDetail.getEndArea()), 3, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        } else if (beginTime.equals(today.substring(0, 10))) {
                            mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), 28, 2, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                            mList.add(new TimeTableModel(0, 1, 28, 3, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                            mList.add(new TimeTableModel(0, 1, Integer.parseInt(meetRoomDetail.getEndArea()), 4, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        }
                    } else if (DateUtils.getThreeAfter(beginTime).equals(endTime)) {
                        mList.add(new TimeTableModel(0, Integer.parseInt(meetRoomDetail.getBeginArea()), 28, 1, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        mList.add(new TimeTableModel(0, 1, 28, 2, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        mList.add(new TimeTableModel(0, 1, 28, 3, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                        mList.add(new TimeTableModel(0, 1, Integer.parseInt(meetRoomDetail.getEndArea()), 4, "8:20", "10:10", meetRoomDetail.getTitle(), "王老师", "1", "2-13"));
                    }
                }

            }
            // Hands the whole accumulated list to the view in a single call once every booking has
            // been mapped.
            mTimaTableView.setTimeTable(mList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
