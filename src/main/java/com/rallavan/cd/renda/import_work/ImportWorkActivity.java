/*
 * Shows two tabs, in-progress and completed work, as fragments in a ViewPager. onCreate binds the
 * views, builds the fragment list with DoingFragment at index 0 and DoneFragment at index 1, then
 * attaches the adapter. Tab taps and page swipes reach the same state: the selected label is
 * black, the other is grey (136, 136, 136), and only the selected tab's indicator view is visible.
 */
package com.rallavan.cd.renda.import_work;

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
import com.rallavan.cd.renda.import_work.fragment.DoingFragment;
import com.rallavan.cd.renda.import_work.fragment.DoneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 重要工作
 */
public class ImportWorkActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvDoing;
    View tvDoingView;
    LinearLayout LlDoing;
    TextView tvDone;
    View tvDoneView;
    LinearLayout LlDone;
    ViewPager mViewPager;
    /**
     * A fragment's index in this list is its page position, which the tab handlers hard-code as 0
     * for Doing and 1 for Done.
     */
    private List<Fragment> pager;
    private MyAdapter adapter;

    /**
     * 把ArrayList集合里的Fragment对象交给ViewPager来显示
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances created in onCreate rather than building a new fragment for
            // each call.
            return pager.get(i);
        }

        @Override
        public int getCount() {
            return pager.size();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_work);
        ButterKnife.inject(this);

        // The list is created before the adapter, because getCount reads its size.
        pager = new ArrayList<>();
        tvTopInfo.setText("重要工作");

        // This listener keeps the tab highlight in step when the user swipes instead of tapping.
        mViewPager.setOnPageChangeListener(this);

        DoingFragment doingFragment = new DoingFragment();
        DoneFragment doneFragment = new DoneFragment();
        pager.add(doingFragment);
        pager.add(doneFragment);
        // The adapter is attached after both fragments are added, so the pager sees 2 pages from
        // the start.
        adapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

    }

    /**
     * Called by the generated binder for the back icon and both tab rows; any other id does
     * nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.Ll_doing:
                tvDoing.setTextColor(Color.rgb(0, 0, 0));
                tvDone.setTextColor(Color.rgb(136, 136, 136));
                tvDoingView.setVisibility(View.VISIBLE);
                tvDoneView.setVisibility(View.GONE);
                // Moving the pager to a different page also fires onPageSelected, which applies
                // the same styling.
                mViewPager.setCurrentItem(0);
                break;

            case R.id.Ll_done:
                mViewPager.setCurrentItem(1);
                tvDone.setTextColor(Color.rgb(0, 0, 0));
                tvDoing.setTextColor(Color.rgb(136, 136, 136));
                tvDoneView.setVisibility(View.VISIBLE);
                tvDoingView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is styled as the Done tab; with two pages that means position
        // 1.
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
