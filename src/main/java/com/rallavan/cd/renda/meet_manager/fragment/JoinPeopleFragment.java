/*
 * Lists the entries for the meeting shown by MeetDetailActivity and can narrow them to one
 * conference name. onCreateView binds the list and starts JoinMeetPerMode with the activity's
 * meetId. joinMeetSuccess parses each entry and its frequency list into JoinMeet objects and
 * refreshes the adapter. When scrolling stops on the last row, a scroll listener pushes the
 * activity's app bar up through its CoordinatorLayout behavior. Both the load and the scroll
 * handling read MeetDetailActivity.instance, so that activity must exist while this fragment is
 * shown.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.meet_manager.adapter.ChildMeetAdapter;
import com.rallavan.cd.renda.meet_manager.bean.Frequency;
import com.rallavan.cd.renda.meet_manager.bean.JoinMeet;
import com.rallavan.cd.renda.meet_manager.mode.JoinMeetPerMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinPeopleFragment extends Fragment implements JoinMeetPerMode.JoinMeetBack {


    ListView mListview;


    /**
     * This is set in onCreateView, so it refers to the most recently created view of this
     * fragment.
     */
    public static JoinPeopleFragment instance;
    private JoinMeetPerMode joinMeetPerMode;
    private ChildMeetAdapter adapter;
    public List<JoinMeet> joinMeetList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_join_people, container, false);
        ButterKnife.inject(this, view);
        instance = this;
        joinMeetList = new ArrayList<>();
        // The adapter is built with the same list that joinMeetSuccess appends to.
        adapter = new ChildMeetAdapter(joinMeetList, getActivity());
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        joinMeetPerMode = new JoinMeetPerMode(getActivity(), MeetDetailActivity.instance.meetId);
        joinMeetPerMode.loadData();
        joinMeetPerMode.setJoinMeetBack(this);
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                int lastVisiblePosition = absListView.getLastVisiblePosition();//获得屏幕上面最后一个可见的位置
                // The code acts only when scrolling has stopped and the last row of the list is
                // visible.
                if(i==SCROLL_STATE_IDLE && lastVisiblePosition ==(absListView.getCount() -1)){
                    MeetDetailActivity.instance.appBarLayout.measure(0,0);
                    //获取AppBarLayout的LayoutParams对象
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) MeetDetailActivity.instance.appBarLayout.getLayoutParams();
                    //获取AppBarLayout的Behavior
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    // Asks the app bar's behavior to take an upward pre-scroll equal to the bar's
                    // height minus 40dp, leaving 40dp showing. For example, a 200px bar at density
                    // 2 gives dy = 200 - 80 = 120.
                    behavior.onNestedPreScroll(MeetDetailActivity.instance.coordinatorLayout, MeetDetailActivity.instance.appBarLayout,
                            MeetDetailActivity.instance.activityMainFrameLayout, 0, MeetDetailActivity.instance.appBarLayout.getHeight()-dp2Px(getActivity(),40), new int[] {0, 0});
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        return view;
    }


    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 40dp at density 1.5 gives
     * 60 + 0.5 = 60.5, which becomes 60.
     */
    public int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void joinMeetSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject body = object.getJSONObject("body");
            // Each entry must have all five string keys and a "frequency" array. If any key is
            // missing, the exception is caught, the entries read so far stay in joinMeetList and
            // the adapter is not refreshed.
            JSONArray information = body.getJSONArray("information");
            for (int i = 0; i < information.length(); i++) {
                JSONObject data = information.getJSONObject(i);
                JoinMeet joinMeet = new JoinMeet();
                joinMeet.setAddress(data.getString("address"));
                joinMeet.setConference_name(data.getString("conference_name"));
                joinMeet.setStime(data.getString("stime"));
                joinMeet.setEtime(data.getString("etime"));
                joinMeet.setIscrrdate(data.getString("iscrrdate"));
                JSONArray frequency = data.getJSONArray("frequency");
                List<Frequency> frequencyList = new ArrayList<>();
                frequencyList.addAll(JSON.parseArray(frequency.toString(), Frequency.class));
                joinMeet.setFrequency(frequencyList);
                // Entries are added without clearing the list first, so a second response would
                // add to the first one.
                joinMeetList.add(joinMeet);
            }
            adapter.upData(joinMeetList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds entries whose conference name equals id and shows only those. If none match, the
     * adapter keeps whatever it showed before, and a null id throws.
     */
    public void getMeetIdData(String id) {
        List<JoinMeet> meetList = new ArrayList<>();
        for (int i = 0; i < joinMeetList.size(); i++) {
            if (id.equals(joinMeetList.get(i).getConference_name())) {
                meetList.add(joinMeetList.get(i));
                // The adapter is refreshed after each match, so it ends up showing every match.
                adapter.upData(meetList);
            }
        }
    }
}
