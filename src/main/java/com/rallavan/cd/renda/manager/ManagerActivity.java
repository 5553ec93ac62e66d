/*
 * Shows a list of people split into four groups. A title and four BreakViewGroup containers get
 * one tappable name per person for the director, deputy, secretary and committee groups, and a
 * right-side SlidingMenu repeats the same groups in an expandable list. onCreate builds the empty
 * list and the menu first. ManagerMode then loads the data and calls getManagerSuccess with the
 * JSON, which fills both views from one ManagerList. Tapping a name opens ManagerDetailActivity
 * for that person, and the top-right buttons either toggle the menu or open
 * ComponentChangeActivity.
 */
package com.rallavan.cd.renda.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.manager.adapter.ExpandleManagerAdapter;
import com.rallavan.cd.renda.manager.bean.ManagerList;
import com.rallavan.cd.renda.manager.bean.ManagerRight;
import com.rallavan.cd.renda.manager.mode.ManagerMode;
import com.rallavan.cd.renda.utils.BreakViewGroup;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ManagerActivity extends   BaseActivity implements ManagerMode.getManagerBack {


    /**
     * Right-side menu created in setLeftView and toggled by the tvRInfo button.
     */
    private SlidingMenu menu;
    private TextView tvSlidName;
    private ExpandleManagerAdapter mExpanleAdapter;
    private ExpandableListView mExpandleListview;
    /**
     * Backs the expandable list's adapter; onCreate creates it before setLeftView hands it to
     * ExpandleManagerAdapter.
     */
    private List<ManagerRight> managerRightList;
    /**
     * Holds the parsed response; the name click listeners read it when a name is tapped, not when
     * the listener is created.
     */
    private ManagerList managerList;
    private ManagerMode managerMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        ButterKnife.inject(this);
        // These must exist before setLeftView runs, because it passes managerRightList to the
        // adapter, and before any response arrives.
        managerRightList = new ArrayList<>();
        managerList = new ManagerList();
        // The menu's views must be built before ManagerMode reports back, because
        // getManagerSuccess writes to tvSlidName and to the expandable list.
        setLeftView();
        managerMode = new ManagerMode(this);

        managerMode.loadData();
        managerMode.setGetManagerBack(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                menu.toggle();
                break;
            case R.id.tvRInfo2:
                Bundle bundle=new Bundle();
                // ComponentChangeActivity.onCreate reads these two keys to set its header and to
                // choose which column to load.
                bundle.putString("title","组成人员变动");
                bundle.putString("columncode","zcrybd");
                UIControler.intentActivity(ManagerActivity.this,ComponentChangeActivity.class,bundle,false);
                break;
        }
    }

    private void setLeftView() {
        menu = new SlidingMenu(this);
        // The menu slides in from the right and can be dragged from anywhere on the screen. It
        // leaves one_hundred_dp of the content visible and fades the content by 35% while open.
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.fifteen_dp);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.one_hundred_dp);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = View.inflate(this, R.layout.manager_menu, null);


        menu.setMenu(view);
        initleftPagerMenu(view);


    }

    private void initleftPagerMenu(View view) {
        tvSlidName = (TextView) view.findViewById(R.id.tv_meetName);


        mExpandleListview = (ExpandableListView) view.findViewById(R.id.expandle_list);
        // The adapter starts with the empty managerRightList; the real groups arrive later through
        // upDate.
        mExpanleAdapter = new ExpandleManagerAdapter(this, managerRightList);
        mExpandleListview.setAdapter(mExpanleAdapter);
        mExpandleListview.setDivider(null);
        mExpandleListview.setGroupIndicator(null);


    }


    @Override
    public void getManagerSuccess(String s) {
        try {
            JSONObject object=new JSONObject(s);
            object=object.getJSONObject("body");
            // Expects the data object under body.data. Any missing key, parse error or null group
            // list lands in the catch below and skips the remaining steps, leaving the views added
            // so far in place.
            object=object.getJSONObject("data");

            managerList= JSON.parseObject(object.toString(),ManagerList.class);
            title.setText(managerList.getTitle());

            // Each director becomes a gray TextView of text size 17 in taglistview1. The next
            // three loops do the same for deputy, secretary and committee, into taglistview2 to
            // taglistview4.
            for (int i = 0; i < managerList.getDirector().size(); i++) {
                TextView recomand = new TextView(this);
                recomand.setTextColor(Color.rgb(95, 95, 95));
                recomand.setTextSize(17);
                recomand.setPadding(0, 8, 0, 8);
                recomand.setText(managerList.getDirector().get(i).getUsername());
                taglistview1.addView(recomand);
                // The listener needs a final copy of i. For example, the third name captures 2 and
                // opens that person's detail screen with their userid, username and delid.
                final int finalI = i;
                recomand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("personId", managerList.getDirector().get(finalI).getUserid());
                        bundle.putString("personName", managerList.getDirector().get(finalI).getUsername());
                        bundle.putString("delid", managerList.getDirector().get(finalI).getDelid());
                        UIControler.intentActivity(ManagerActivity.this, ManagerDetailActivity.class, bundle, false);
                    }
                });
            }

            for (int i = 0; i < managerList.getDeputy().size(); i++) {
                TextView recomand = new TextView(this);
                recomand.setTextColor(Color.rgb(95, 95, 95));
                recomand.setTextSize(17);
                recomand.setPadding(0, 8, 0, 8);
                recomand.setText(managerList.getDeputy().get(i).getUsername());
                taglistview2.addView(recomand);
                final int finalI = i;
                recomand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("personId", managerList.getDeputy().get(finalI).getUserid());
                        bundle.putString("personName", managerList.getDeputy().get(finalI).getUsername());
                        bundle.putString("delid", managerList.getDeputy().get(finalI).getDelid());
                        UIControler.intentActivity(ManagerActivity.this, ManagerDetailActivity.class, bundle, false);
                    }
                });
            }

            for (int i = 0; i < managerList.getSecretary().size(); i++) {
                TextView recomand = new TextView(this);
                recomand.setTextColor(Color.rgb(95, 95, 95));
                recomand.setTextSize(17);
                recomand.setPadding(0, 8, 0, 8);
                recomand.setText(managerList.getSecretary().get(i).getUsername());
                taglistview3.addView(recomand);
                final int finalI = i;
                recomand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("personId", managerList.getSecretary().get(finalI).getUserid());
                        bundle.putString("personName", managerList.getSecretary().get(finalI).getUsername());
                        bundle.putString("delid", managerList.getSecretary().get(finalI).getDelid());
                        UIControler.intentActivity(ManagerActivity.this, ManagerDetailActivity.class, bundle, false);
                    }
                });
            }


            for (int i = 0; i < managerList.getCommittee().size(); i++) {
                TextView recomand = new TextView(this);
                recomand.setTextColor(Color.rgb(95, 95, 95));
                recomand.setTextSize(17);
                recomand.setPadding(0, 8, 0, 8);
                recomand.setText(managerList.getCommittee().get(i).getUsername());
                taglistview4.addView(recomand);
                final int finalI = i;
                recomand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("personId", managerList.getCommittee().get(finalI).getUserid());
                        bundle.putString("personName", managerList.getCommittee().get(finalI).getUsername());
                        bundle.putString("delid", managerList.getCommittee().get(finalI).getDelid());
                        UIControler.intentActivity(ManagerActivity.this, ManagerDetailActivity.class, bundle, false);
                    }
                });
            }

             // The sliding menu's header repeats the title shown on the main view.
             tvSlidName.setText(managerList.getTitle());

            mExpanleAdapter.upDate(ConstuctorData());

            // Every group is expanded, so the menu lists the members of all four groups without
            // extra taps.
            for (int x = 0; x < mExpanleAdapter.getGroupCount(); x++) {
                mExpandleListview.expandGroup(x);
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }





    /**
     * Builds the four expandable groups in the fixed order director, deputy, secretary, committee,
     * which matches taglistview1 to taglistview4. Each group label is paired with the matching
     * list from managerList, so this must run after managerList is parsed.
     */
    public List<ManagerRight> ConstuctorData() {

        List<ManagerRight> manRightList = new ArrayList<>();
        // i runs from 0 to 3 and each value adds exactly one group, so the loop equals four plain
        // appends in order.
        for (int i = 0; i < 4; i++) {

            if (i == 0) {
                ManagerRight right = new ManagerRight();
                right.setPosition("主任");
                right.setManagerList(managerList.getDirector());
                manRightList.add(right);
            } else if (i == 1) {
                ManagerRight right = new ManagerRight();
                right.setPosition("副主任");
                right.setManagerList(managerList.getDeputy());
                manRightList.add(right);

            } else if (i == 2) {
                ManagerRight right = new ManagerRight();
                right.setPosition("秘书长");
                right.setManagerList(managerList.getSecretary());
                manRightList.add(right);

            } else if (i == 3) {
                ManagerRight right = new ManagerRight();
                right.setPosition("委员");
                right.setManagerList(managerList.getCommittee());
                manRightList.add(right);

            }
        }
        return manRightList;
    }


    /**
     * View fields filled by ManagerActivity$$ViewInjector.inject; taglistview1 to taglistview4
     * hold the director, deputy, secretary and committee names, in that order.
     */
    ImageView topLeftFinish;
    ImageView tvRInfo2;
    ImageView tvRInfo;
    TextView title;
    TextView time;
    TextView title2;
    BreakViewGroup taglistview1;
    BreakViewGroup taglistview2;
    BreakViewGroup taglistview3;
    BreakViewGroup taglistview4;
}
