/*
 * Lets the user pick vehicles across two paged tabs, starting from the selection already held by
 * CarAuditActivity.instance, and returns the chosen ids, plate names and list as the activity
 * result. onCreate builds the pager and seeds vehicleid and carName as comma-joined strings. The
 * UnGoFragment callback later replaces them, along with the count on the confirm button. Tab-row
 * clicks and pager swipes both restyle the tab headers, so the header always matches the page
 * shown.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.fragment.GoneFragment;
import com.rallavan.cd.renda.car_state.send_car.fragment.UnGoFragment;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多车辆派车
 */
public class CarChooseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    public TextView tvRInfo;
    TextView tvUnGo;
    View tvUnGoView;
    LinearLayout LlUnGo;
    TextView tvGo;
    View tvGoView;
    LinearLayout LlGo;
    private String vehicleid = "";
    private String carName = "";
    ViewPager mViewpager;
    private MyAdapter adapter;
    private List<Fragment> pager;
    /**
     * Set in onCreate to the most recently created activity; the public fields startTime, endTime
     * and tvRInfo are reachable through it.
     */
    public static CarChooseActivity instance;
    public String startTime = "";
    public String endTime = "";
    private List<ChooseCar> chooseCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_choose);
        ButterKnife.inject(this);
        chooseCarList = new ArrayList<>();
        instance = this;
        // Either extra may be missing, in which case getStringExtra yields null and replaces the
        // empty-string default.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        tvTopInfo.setText("车辆选择");
        // CarAuditActivity.instance must be set before this activity starts, since its
        // chooseCarList is read here without a null check; with two preselected cars the button
        // reads 确定(2).
        tvRInfo.setText("确定(" + CarAuditActivity.instance.chooseCarList.size() + ")");
        mViewpager.setOnPageChangeListener(this);
        pager = new ArrayList<>();
        UnGoFragment unGoFragment = new UnGoFragment();
        GoneFragment goneFragment = new GoneFragment();
        pager.add(unGoFragment);
        pager.add(goneFragment);
        adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // The callback overwrites the seeded selection wholesale: the count shown, the id string,
        // the name string and the list all come from the fragment.
        unGoFragment.setGetCarNumber(new UnGoFragment.GetCarNumber() {
            @Override
            public void getCarNumberSuccess(int number, String vehicleid, String carName, List<ChooseCar> mChooseCar) {
                tvRInfo.setText("确定(" + number + ")");
                CarChooseActivity.this.vehicleid = vehicleid;
                CarChooseActivity.this.carName = carName;
                CarChooseActivity.this.chooseCarList = mChooseCar;
            }
        });
        //已选择车辆
        chooseCarList = CarAuditActivity.instance.chooseCarList;
        // chooseCarList now refers to the same list object as CarAuditActivity.instance. The loop
        // joins the preselected vehicle ids with commas and no leading comma, while carName
        // gathers plate numbers the same way; cars with ids 12 and 15 and plates A1 and B2 give
        // vehicleid "12,15" and carName "A1,B2".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < CarAuditActivity.instance.chooseCarList.size(); i++) {
            if (sb.length() == 0) {
                sb.append(CarAuditActivity.instance.chooseCarList.get(i).getVehicleid());
            } else {
                sb.append("," + CarAuditActivity.instance.chooseCarList.get(i).getVehicleid());
            }
            carName += (i == 0 ? "" : ",") + CarAuditActivity.instance.chooseCarList.get(i).getPlatenumber();
        }
        vehicleid = sb.toString();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                // An empty vehicleid means nothing was chosen, so the activity stays open and only
                // shows a toast asking to confirm a vehicle first.
                if (!StringUtils.isEmpty(vehicleid)) {
                    Intent intent = new Intent();
                    intent.putExtra("vehicleid", vehicleid);
                    intent.putExtra("carName", carName);
                    // The cast needs the list object to implement Serializable, otherwise it
                    // throws ClassCastException before any result is set.
                    intent.putExtra("chooseCar", (Serializable) chooseCarList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show("请先确认车辆");
                }
                break;
            case R.id.Ll_unGo:
                // Selecting a tab greys the chosen label to rgb(140,140,140), darkens the other to
                // rgb(18,18,18) and shows only the chosen underline; onPageSelected applies the
                // same styling for swipes.
                mViewpager.setCurrentItem(0);
                tvUnGo.setTextColor(Color.rgb(140, 140, 140));
                tvGo.setTextColor(Color.rgb(18, 18, 18));
                tvUnGoView.setVisibility(View.VISIBLE);
                tvGoView.setVisibility(View.GONE);
                break;
            case R.id.Ll_go:
                mViewpager.setCurrentItem(1);
                tvGo.setTextColor(Color.rgb(140, 140, 140));
                tvUnGo.setTextColor(Color.rgb(18, 18, 18));
                tvGoView.setVisibility(View.VISIBLE);
                tvUnGoView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 is UnGoFragment; any other index is treated as the second page, GoneFragment.
        if (i == 0) {
            tvUnGo.setTextColor(Color.rgb(140, 140, 140));
            tvGo.setTextColor(Color.rgb(18, 18, 18));
            tvUnGoView.setVisibility(View.VISIBLE);
            tvGoView.setVisibility(View.GONE);
        } else {
            tvGo.setTextColor(Color.rgb(140, 140, 140));
            tvUnGo.setTextColor(Color.rgb(18, 18, 18));
            tvGoView.setVisibility(View.VISIBLE);
            tvUnGoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the two fragments built in onCreate in list order, so index 0 is UnGoFragment and 1
     * is GoneFragment; getCount follows the size of pager.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pager.get(i);
        }

        @Override
        public int getCount() {
            return pager.size();
        }
    }
}
