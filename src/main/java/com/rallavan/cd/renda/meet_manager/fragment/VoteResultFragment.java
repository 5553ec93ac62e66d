/*
 * Shows a meeting's vote results in a list and, when that list is scrolled to its last row,
 * collapses the host activity's app bar. onCreateView binds the list, attaches an adapter over a
 * list this fragment owns, and starts a VoteModel keyed by the current MeetDetailActivity's
 * meeting id. The model reports back through vodeSuccess, which parses the response body's data
 * array and appends the rows. onDestroyView unbinds the views.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.meet_manager.adapter.VoteResultAdapter;
import com.rallavan.cd.renda.meet_manager.bean.VoteResult;
import com.rallavan.cd.renda.meet_manager.mode.VoteModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteResultFragment extends Fragment implements VoteModel.vodeResultBack {

    ListView voteListview;


    private List<VoteResult> voteResultList;
    private VoteResultAdapter adapter;
    private VoteModel voteModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view = inflater1.inflate(R.layout.fragment_vote_result, container, false);
        ButterKnife.inject(this, view);
        // vodeSuccess appends to this same list and then hands it to adapter.upData.
        voteResultList = new ArrayList<>();
        adapter = new VoteResultAdapter(getActivity(), voteResultList);
        voteListview.setAdapter(adapter);
        voteListview.setDivider(null);
        // MeetDetailActivity.instance must already be set, because its meetId picks which
        // meeting's votes are loaded.
        voteModel = new VoteModel(getActivity(), MeetDetailActivity.instance.meetId);
        voteModel.loadData();
        voteModel.setVodeResultBack(this);
        voteListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires only once scrolling settles with the final row showing, for example
                    // the last visible position is 9 with 10 rows. With an empty list both sides
                    // are -1, so the check passes there too.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // Collapse the app bar down to 40dp once the list reaches its end
                        MeetDetailActivity.instance.appBarLayout.measure(0, 0);
                        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) MeetDetailActivity.instance.appBarLayout.getLayoutParams()).getBehavior();
                        CoordinatorLayout coordinatorLayout = MeetDetailActivity.instance.coordinatorLayout;
                        AppBarLayout appBarLayout = MeetDetailActivity.instance.appBarLayout;
                        FrameLayout activityMainFrameLayout = MeetDetailActivity.instance.activityMainFrameLayout;
                        // Feeds the behavior an upward pre-scroll of the app bar height minus
                        // 40dp, leaving 40dp showing. For example, a 600px bar at density 2 is
                        // scrolled by 600 - 80 = 520px. The consumed array is created here and
                        // then discarded.
                        behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, activityMainFrameLayout,
                                0, MeetDetailActivity.instance.appBarLayout.getHeight() - dp2Px(getActivity(), 40), new int[]{0, 0});
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        return view;
    }

    public int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 15dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void vodeSuccess(String result) {
        try {

            JSONObject jresult = new JSONObject(result);
            JSONObject bodyCon = jresult.getJSONObject("body");
            JSONArray jArray = bodyCon.getJSONArray("data");
            List<VoteResult> voteResult = JSON.parseArray(jArray.toString(), VoteResult.class);
            // Rows are added rather than replacing the list, so each successful callback grows the
            // existing results.
            voteResultList.addAll(voteResult);
            adapter.upData(voteResultList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
