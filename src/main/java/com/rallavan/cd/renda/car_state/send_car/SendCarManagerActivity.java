/*
 * Presents three dispatch-status lists, pending, dispatched and completed, as pages of a ViewPager
 * tied to an XTabLayout. The fragments in list, the titles array and the tabs added in onCreate
 * all use the same order, so index 0, 1 and 2 mean the same status in each. Selecting a tab moves
 * the pager to that index, and the right-hand header icon opens AllCarStateActivity.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.send_car.fragment.CancelRequestFragment;
import com.rallavan.cd.renda.car_state.send_car.fragment.CompleteFragment;
import com.rallavan.cd.renda.car_state.send_car.fragment.PendingFragment;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

/**
 * 派车管理
 */
public class SendCarManagerActivity extends BaseActivity {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    ImageView tvRInfo;
    XTabLayout tabLayout;
    ViewPager mViewpager;
    /**
     * Indexed by getPageTitle with the pager position, so it must have at least as many entries as
     * list.
     */
    private String[] titles = {"待派车", "已派车", "已完成"};
    private List<Fragment> list;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_car_manager);
        ButterKnife.inject(this);
        tvTopInfo.setText("派车管理");
        tvRInfo.setImageResource(R.mipmap.ic_send_car_state);
        list = new ArrayList<>();
        PendingFragment pendingFragment = new PendingFragment();
        CompleteFragment completeFragment = new CompleteFragment();
        CancelRequestFragment cancelRequestFragment = new CancelRequestFragment();
        // Insertion order fixes the page order: PendingFragment at 0, CompleteFragment at 1,
        // CancelRequestFragment at 2.
        list.add(pendingFragment);
        list.add(completeFragment);
        list.add(cancelRequestFragment);
        tabLayout.addTab(tabLayout.newTab().setText("待派车"));
        tabLayout.addTab(tabLayout.newTab().setText("已派车"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        //绑定
        tabLayout.setupWithViewPager(mViewpager);
        // 监听
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab index is used directly as the pager index, and any index beyond 2 is
                // ignored.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        mViewpager.setCurrentItem(0);
                        break;
                    case 1:
                        mViewpager.setCurrentItem(1);
                        break;
                    case 2:
                        mViewpager.setCurrentItem(2);
                        break;
                }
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
     * Back closes the screen; the right-hand icon opens AllCarStateActivity through UIControler.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                UIControler.intentActivity(this, AllCarStateActivity.class, false);
                break;
        }
    }

    /**
     * Hands out the fragments built in onCreate; getCount follows list, while titles supply each
     * page's label.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
