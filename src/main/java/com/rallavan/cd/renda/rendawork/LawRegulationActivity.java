/*
 * Shows two fragments in a swipeable pager with a two-tab header above it. Tapping a tab row
 * reaches onViewClicked(View), and swiping reaches onPageSelected; both apply the same styling.
 * The chosen label turns black, the other turns grey, and only the chosen tab's indicator is
 * visible. The fragment list is filled once in onCreate and read by MyAdapter for both the page
 * count and each page.
 */
package com.rallavan.cd.renda.rendawork;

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
import com.rallavan.cd.renda.rendawork.fragment.LawRegulationFragment;
import com.rallavan.cd.renda.rendawork.fragment.WorkZhiDuFragment;

import java.util.ArrayList;
import java.util.List;

public class LawRegulationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvRInfo;
    TextView tvDoing;
    View tvDoingView;
    LinearLayout LlDoing;
    TextView tvDone;
    View tvDoneView;
    LinearLayout LlDone;
    ViewPager mViewPager;

    private MyAdapter adapter;
    /**
     * Page order is fixed by insertion: index 0 is LawRegulationFragment and index 1 is
     * WorkZhiDuFragment, matching the Ll_doing and Ll_done tabs.
     */
    private List<Fragment> pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_regulation);
        ButterKnife.inject(this);

        pager = new ArrayList<>();
        tvTopInfo.setText("法律法规");

        Fragment fragment1 = new LawRegulationFragment();
        Fragment fragment2 = new WorkZhiDuFragment();

        pager.add(fragment1);
        pager.add(fragment2);

        adapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Registering the listener keeps the tab header in step when the user swipes instead of
        // tapping.
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * This handles the close button; the overload that takes a View handles the two tab rows.
     */
    public void onViewClicked() {
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Ll_doing:
                tvDoing.setTextColor(Color.rgb(0, 0, 0));
                // rgb(136, 136, 136) is the grey used for the unselected label, and rgb(0, 0, 0)
                // marks the selected one.
                tvDone.setTextColor(Color.rgb(136, 136, 136));
                tvDoingView.setVisibility(View.VISIBLE);
                tvDoneView.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.Ll_done:
                mViewPager.setCurrentItem(1);
                tvDone.setTextColor(Color.rgb(0, 0, 0));
                tvDoing.setTextColor(Color.rgb(136, 136, 136));
                tvDoneView.setVisibility(View.VISIBLE);
                tvDoingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the same instance each time for a given position, taken from the list
            // built in onCreate.
            return pager.get(position);
        }

        @Override
        public int getCount() {
            return pager.size();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is styled as the second tab, which covers both pages because
        // the adapter has exactly two.
        if (position == 0) {
            tvDoing.setTextColor(Color.rgb(0, 0, 0));
            tvDone.setTextColor(Color.rgb(136, 136, 136));
            tvDoingView.setVisibility(View.VISIBLE);
            tvDoneView.setVisibility(View.GONE);
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
            tvDone.setTextColor(Color.rgb(0, 0, 0));
            tvDoing.setTextColor(Color.rgb(136, 136, 136));
            tvDoneView.setVisibility(View.VISIBLE);
            tvDoingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
