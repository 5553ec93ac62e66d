/*
 * Shows a work screen with eight shortcut entries, a search entry, and a tab bar over a ViewPager
 * whose tabs come from a loaded column list. onCreateView binds the views, creates a WorkColMode,
 * calls loadData, and registers this fragment as its callback. workColSuccess parses body.list
 * into WorkTag objects; if the views are still bound, it builds one pager page per tag and
 * installs the tab selection listener. Selecting a tab also pushes the AppBarLayout's scroll
 * behavior so the header collapses. Clicks routed in by the view injector land in the
 * onViewClicked methods, and each starts an activity through UIControler.
 */
package com.rallavan.cd.renda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.adapter.RenDaPagerAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.manager.ManagerActivity;
import com.rallavan.cd.renda.renda_representative.RenDaRepresentativeActivity;
import com.rallavan.cd.renda.rendawork.JiGouSetActivity;
import com.rallavan.cd.renda.rendawork.JianDangActivity;
import com.rallavan.cd.renda.rendawork.LawRegulationActivity;
import com.rallavan.cd.renda.rendawork.PersonnelActivity;
import com.rallavan.cd.renda.rendawork.RenDaGongBaoActivity;
import com.rallavan.cd.renda.rendawork.RenDaMeetActivity;
import com.rallavan.cd.renda.rendawork.RenDaSearchActivity;
import com.rallavan.cd.renda.rendawork.adapter.RenDaWordAdapter2;
import com.rallavan.cd.renda.rendawork.bean.WorkTag;
import com.rallavan.cd.renda.rendawork.mode.WorkColMode;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseFragment extends Fragment implements View.OnClickListener, WorkColMode.WorkColBack {
    /**
     * These views are assigned by ChooseFragment$$ViewInjector.inject and set back to null by its
     * reset method.
     */
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvRInfo;
    ImageView imgSearch;
    TextView edtSearch;
    TextView rendaWork1;
    TextView rendaWork2;
    TextView rendaWork3;
    TextView rendaWork4;
    TextView rendaWork5;
    TextView rendaWork6;
    TextView rendaWork7;
    TextView rendaWork8;
    XTabLayout tabLayout;
    LinearLayout rlSerarch;
    LinearLayout work_ll;
    ViewPager viewpager;
    AppBarLayout appBarLayout;
    CoordinatorLayout coordinatorLayout;

    private List<News> newsList;
    private RenDaWordAdapter2 adapter;
    private RenDaPagerAdapter viewPagerAdapter;
    private List<WorkTag> workTagList;
    /**
     * mType is set to false when the pager is touched and to true when a tab is selected.
     */
    private boolean mType = true;
    private String sptype = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and does not add it to
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work, container, false);
        // Binding has to run before the following lines, because they dereference tvTopInfo,
        // topLeftFinish and tvRInfo.
        ButterKnife.inject(this, view);
        tvTopInfo.setText("人大工作");
        newsList = new ArrayList<>();
        workTagList = new ArrayList<>();
        topLeftFinish.setVisibility(View.INVISIBLE);
        tvRInfo.setBackgroundResource(R.mipmap.home_search);
        workColMode = new WorkColMode(getActivity());
        workColMode.loadData();
        workColMode.setWorkColBack(this);

        // The listener returns false so the ViewPager still receives the touch and can swipe; the
        // only effect here is clearing mType.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("onTouch", "onTouch");
                mType = false;
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. workColSuccess checks viewpager against null, so a response that
        // arrives after this point skips building the pager.
        ButterKnife.reset(this);
    }

    /**
     * Reached only from the tvRInfo listener in the view injector; it always opens
     * RenDaSearchActivity.
     */
    public void onViewClicked() {
        UIControler.intentActivity(getActivity(), RenDaSearchActivity.class, false);
    }

    /**
     * Uses fixed tab mode. On selection it moves the pager to the tab's index and asks the
     * AppBarLayout's CoordinatorLayout behavior to pre-scroll by the bar height minus 40dp.
     * Example: a 300px bar at density 3 gives 40dp = 120px, so dy = 180 and the bar scrolls up
     * until about 40dp remains.
     */
    public void initTabLayout() {
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                appBarLayout.measure(0, 0);
                // A position of -1 skips the scroll request; the pager call above still runs.
                if (tab.getPosition() != -1) {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                    behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, viewpager, 0, appBarLayout.getHeight() - dp2Px(getActivity(), 40), new int[]{0, 0});
                }
                mType = true;
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    /**
     * Converts dp to pixels by multiplying by display density and adding 0.5 before truncating to
     * int, which rounds positive values to the nearest pixel. Example: 13dp at density 1.5 is 19.5
     * + 0.5 = 20.
     */
    public int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Maps the same ids as onViewClicked(View), except that renda_work2 and li_search have no case
     * here, so they do nothing in this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renda_work1:
                UIControler.intentActivity(getActivity(), JiGouSetActivity.class, false);
                break;
            case R.id.renda_work3:
                UIControler.intentActivity(getActivity(), RenDaRepresentativeActivity.class, false);
                break;
            case R.id.renda_work4:
                UIControler.intentActivity(getActivity(), RenDaMeetActivity.class, false);
                break;
            case R.id.renda_work5:
                UIControler.intentActivity(getActivity(), PersonnelActivity.class, false);
                break;
            case R.id.renda_work6:
                UIControler.intentActivity(getActivity(), RenDaGongBaoActivity.class, false);
                break;
            case R.id.renda_work7:
                UIControler.intentActivity(getActivity(), JianDangActivity.class, false);
                break;
            case R.id.renda_work8:
                UIControler.intentActivity(getActivity(), LawRegulationActivity.class, false);
                break;
        }
    }

    /**
     * Created in onCreateView. Its loaded JSON comes back through workColSuccess.
     */
    private WorkColMode workColMode;

    @Override
    public void workColSuccess(String json) {
        workTagList.clear();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject object = jsonObject.getJSONObject("body");
            JSONArray array = object.getJSONArray("list");
            workTagList.addAll(JSON.parseArray(array.toString(), WorkTag.class));
            // viewpager is null after ButterKnife.reset, meaning the view was destroyed; in that
            // case the tags are kept but no UI is built.
            if (viewpager != null) {
                setupViewPager();
                initTabLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one WorkTagFragment per tag, in list order, with the tag's colid and columncode as
     * arguments and colname as the page title. setupWithViewPager then builds the tabs from the
     * adapter's titles, so tab index equals list index.
     */
    private void setupViewPager() {
        viewPagerAdapter = new RenDaPagerAdapter(getChildFragmentManager(), getActivity(), appBarLayout, coordinatorLayout, viewpager);
        for (int i = 0; i < workTagList.size(); i++) {
            viewPagerAdapter.addFragment(new WorkTagFragment().newInstance(workTagList.get(i).getColid(), workTagList.get(i).getColumncode()), workTagList.get(i).getColname());
        }
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Dispatches on the clicked view's id. For example, tapping renda_work2 opens ManagerActivity;
     * an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.li_search:
                UIControler.intentActivity(getActivity(), RenDaSearchActivity.class, false);
                break;
            case R.id.renda_work1:
                UIControler.intentActivity(getActivity(), JiGouSetActivity.class, false);
                break;
            case R.id.renda_work2:
                UIControler.intentActivity(getActivity(), ManagerActivity.class, false);
                break;
            case R.id.renda_work3:
                UIControler.intentActivity(getActivity(), RenDaRepresentativeActivity.class, false);
                break;
            case R.id.renda_work4:
                UIControler.intentActivity(getActivity(), RenDaMeetActivity.class, false);
                break;
            case R.id.renda_work5:
                UIControler.intentActivity(getActivity(), PersonnelActivity.class, false);
                break;
            case R.id.renda_work6:
                UIControler.intentActivity(getActivity(), RenDaGongBaoActivity.class, false);
                break;
            case R.id.renda_work7:
                UIControler.intentActivity(getActivity(), JianDangActivity.class, false);
                break;
            case R.id.renda_work8:
                UIControler.intentActivity(getActivity(), LawRegulationActivity.class, false);
                break;
        }
    }
}
