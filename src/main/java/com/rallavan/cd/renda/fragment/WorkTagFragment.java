/*
 * Shows a paged work list in a RecyclerView with a footer, inside a swipe-to-refresh layout.
 * onCreate starts the first load. Swipe refresh and scrolling to the bottom ask WorkListMode for
 * data again, recording the kind of load in loadWay for both the fragment and the model. Replies
 * pass through parseListJson, which updates nowNumber and totalNumber and clears or appends
 * newsList. Those counters set canPull, which decides whether reaching the bottom loads more and
 * whether the footer is 40 dp tall or collapsed.
 */
package com.rallavan.cd.renda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.adapter.MyHeaderAndFooterWrapper;
import com.rallavan.cd.renda.base.BaseFragment;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.rendawork.adapter.RenDaWordAdapter2;
import com.rallavan.cd.renda.rendawork.mode.WorkListMode;
import com.rallavan.cd.renda.view.MultiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkTagFragment extends BaseFragment implements WorkListMode.WorkListBack {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.mListview)
    RecyclerView mListview;
    @InjectView(R.id.msrl)
    MultiSwipeRefreshLayout msrl;
    @InjectView(R.id.work_ll)
    LinearLayout workLl;

    private List<News> newsList = new ArrayList<>();
    /**
     * canPull is true while fewer items than the total have arrived and is set false after a
     * failed load-more. It starts false, so no load-more happens before the first reply. isRequest
     * blocks a second scroll-started request until the current one answers.
     */
    private boolean canPull;
    private boolean isRequest;
    private RenDaWordAdapter2 adapter;

    /**
     * 0 is the first load, 1 load-more and 2 refresh; the same values go to the model's
     * setLoadWay.
     */
    private int loadWay = 0;
    /**
     * nowNumber counts items received since the last refresh; totalNumber is the server total from
     * the latest reply.
     */
    private int nowNumber;
    private int totalNumber;
    private RecyclerView.OnScrollListener listener;

    private WorkListMode workListMode;
    private TextView ordergoods_item_footer_tv;
    private MaterialProgressBar ordergoods_item_footer_pb;
    private View footView;
    private MyHeaderAndFooterWrapper wrapper;

    public static WorkTagFragment newInstance(String param1, String param2) {
        WorkTagFragment fragment = new WorkTagFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The model gets mParam1 and mParam2 with "" between them; the first load starts before
        // any view exists.
        workListMode = new WorkListMode(getActivity(), mParam1, "", mParam2);
        workListMode.loadData();
        workListMode.setWorkListBack(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_worktag, container, false);
        ButterKnife.inject(this, view);
        adapter = new RenDaWordAdapter2(newsList, getActivity());

        // Inflated against workLl without attaching, so the footer gets layout params;
        // postBottomViewMessage changes their height.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.ordergoods_item_footer, workLl,
            false);
        ordergoods_item_footer_tv = (TextView) footView.findViewById(R.id.ordergoods_item_footer_tv);
        ordergoods_item_footer_pb = (MaterialProgressBar) footView.findViewById(R.id.ordergoods_item_footer_pb);
        wrapper = new MyHeaderAndFooterWrapper(adapter);
        wrapper.addFootView(footView);
        mListview.setAdapter(wrapper);
        mListview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only the child with this id can start swipe-to-refresh.
        msrl.setSwipeableChildren(R.id.mListview);
        msrl.setColorSchemeResources(R.color.dark_blue, R.color.blue,
            R.color.light_blue, R.color.dark_grey);
        msrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the counter so parseListJson's running sum starts over for the refreshed
                // list.
                nowNumber = 0;
                workListMode.setLoadWay(2);
                loadWay = 2;
                workListMode.loadData(false);
            }
        });

        setRv();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void workListSuccess(String response) {
        // The wrapper is notified because it is the adapter set on the RecyclerView. canPull is
        // recomputed even when parsing failed, using the last counters.
        if (parseListJson(response)) {
            adapter.upData(newsList);
            wrapper.notifyDataSetChanged();
            workListMode.judgePageNum(loadWay);
        }
        if (nowNumber >= totalNumber) {
            canPull = false;
        } else {
            canPull = true;
        }
        // The footer is 40 dp when more pages exist and 0 otherwise, which collapses it; at
        // density 3.0 that is 120 px.
        int footHeight = canPull ? dp2Px(getContext(), 40) : 0;
        postBottomViewMessage(footView, footHeight);
        // Clearing the flag lets the next scroll to the bottom send a new request.
        isRequest = false;
    }

    /**
     * Counters are updated before the list changes. Loads 0 and 2 drop the old items before
     * appending the new ones; load 1 only appends. Returns false only on JSONException, leaving
     * the list untouched. Example: total 30 in replies of 10 gives nowNumber 10, 20, 30, and then
     * canPull becomes false.
     */
    private boolean parseListJson(String jsonString) {
        JSONArray jsonArray;
        try {
            JSONObject jRoot = new JSONObject(jsonString);
            JSONObject jbody = jRoot.getJSONObject("body");
            // A non-numeric total throws NumberFormatException, which is not caught here.
            totalNumber = Integer.valueOf(jbody.getString("total"));
            jsonArray = jbody.getJSONArray("list");
            nowNumber += jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if (loadWay == 0 && newsList.size() > 0) {
            newsList.clear();
            wrapper.notifyDataSetChanged();
        }
        if (loadWay == 2) {
            if (msrl != null)
                msrl.setRefreshing(false);
            if (newsList.size() > 0) {
                newsList.clear();
                wrapper.notifyDataSetChanged();
            }
        }
        if (jsonArray != null)
            newsList.addAll(JSON.parseArray(jsonArray.toString(), News.class));
        return true;
    }

    @Override
    public void workListError() {
        // A failed load-more shows the retry text in the footer and turns canPull off, so further
        // scrolling sends no request.
        if (loadWay == 1) {
            ordergoods_item_footer_tv.setText("加载失败，点击重试");
            ordergoods_item_footer_tv.setClickable(true);
            ordergoods_item_footer_tv.setVisibility(View.VISIBLE);
            ordergoods_item_footer_pb.setVisibility(View.GONE);
            canPull = false;
        }
        // A failed refresh stops the spinner and empties newsList.
        if (loadWay == 2) {
            msrl.setRefreshing(false);
            if (newsList.size() > 0) {
                newsList.clear();
            }
        }
        isRequest = false;
    }

    private void setRv() {
        mListview.scrollToPosition(0);
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled fires many times during one scroll. At the bottom with canPull it
                // shows the progress bar and, guarded by isRequest, starts a single load-more;
                // without canPull it shows the footer text.
                if (isSlideToBottom(recyclerView)) {
                    if (canPull) {
                        ordergoods_item_footer_tv.setVisibility(View.GONE);
                        ordergoods_item_footer_pb.setVisibility(View.VISIBLE);
                        if (!isRequest) {
                            isRequest = true;
                            loadWay = 1;
                            workListMode.setLoadWay(1);
                            workListMode.loadData(false);
                        }
                    } else {
                        ordergoods_item_footer_tv.setVisibility(View.VISIBLE);
                        ordergoods_item_footer_pb.setVisibility(View.GONE);
                    }
                }
            }
        };
        mListview.addOnScrollListener(listener);
    }

    /**
     * The visible extent plus the scrolled offset reaches the full range at the bottom, e.g.
     * extent 800 plus offset 1200 equals range 2000. A null view gives false.
     */
    public  boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
            >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Sets the view's layout height in pixels; a null view is ignored.
     */
    public void postBottomViewMessage(View view, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Multiplies by the screen density, then adds 0.5 and truncates to round: 40 dp at density
     * 2.75 gives 110.5, which becomes 110.
     */
    public int dp2Px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
