/*
 * Shows a "my collection" screen with two swipeable tabs, meeting files and document files, each
 * backed by a fragment. onCreate inflates the layout, injects the views, and fills a list of the
 * two fragments that the inner adapter serves to the ViewPager. The header styling (black versus
 * grey text, and which underline is visible) is set in onViewClicked when a tab row is tapped and
 * in onPageSelected when a page is swiped to. Callers open the screen through launch, which passes
 * a type extra that onCreate reads.
 */
package com.rallavan.cd.renda.collect;

import android.app.Activity;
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
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.collect.fragment.DocumentFileFragment;
import com.rallavan.cd.renda.collect.fragment.MeetFileFragment;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as its own page listener lets swipes restyle the tab header.
 */
public class MyCollect2Activity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    ImageView tvRInfo;
    TextView tvMeet;
    View meetView;
    LinearLayout LlMeet;
    TextView tvRead;
    View readView;
    LinearLayout LlRead;
    ViewPager viewpager;
    private MyAdapter adapter;
    /**
     * Holds the fragments in tab order, with the meeting tab at index 0 and the document tab at
     * index 1; the adapter reads directly from this list.
     */
    private List<Fragment> pager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect2);
        // Must come after setContentView; until it runs, every view field is null.
        ButterKnife.inject(this);
        tvTopInfo.setText("我的收藏");
        tvRInfo.setImageResource(R.mipmap.collect_search);
        // Defaults to 0 when the extra is missing. Only 1 opens the login screen, and setup of
        // this screen continues either way.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            LoginActivity.launch(this, type);
        }
        pager=new ArrayList<>();
        MeetFileFragment meetFileFragment=new MeetFileFragment();
        DocumentFileFragment documentFileFragment=new DocumentFileFragment();
        pager.add(meetFileFragment);
        pager.add(documentFileFragment);
        // pager must be filled before the adapter is attached, because getCount and getItem read
        // it.
        adapter=new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(this);
    }



    /**
     * Ids that match no case fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                UIControler.intentActivity(this, CollectSearchActivity.class,false);
                break;
            case R.id.Ll_meet:
                viewpager.setCurrentItem(0);
                // The styling is applied here directly, because onPageSelected only fires when the
                // page actually changes, so tapping the tab that is already shown would otherwise
                // leave the header untouched.
                tvMeet.setTextColor(Color.rgb(0, 0, 0));
                tvRead.setTextColor(Color.rgb(136, 136, 136));
                meetView.setVisibility(View.VISIBLE);
                readView.setVisibility(View.GONE);
                break;
            case R.id.Ll_read:
                viewpager.setCurrentItem(1);
                tvRead.setTextColor(Color.rgb(0, 0, 0));
                tvMeet.setTextColor(Color.rgb(136, 136, 136));
                readView.setVisibility(View.VISIBLE);
                meetView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is styled as the document tab; with two pages, that can only
        // be 1.
        if (position==0){
            tvMeet.setTextColor(Color.rgb(0, 0, 0));
            tvRead.setTextColor(Color.rgb(136, 136, 136));
            meetView.setVisibility(View.VISIBLE);
            readView.setVisibility(View.GONE);
        }else {
            tvRead.setTextColor(Color.rgb(0, 0, 0));
            tvMeet.setTextColor(Color.rgb(136, 136, 136));
            readView.setVisibility(View.VISIBLE);
            meetView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class MyAdapter extends FragmentStatePagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in onCreate rather than building new fragments.
            return pager.get(position);
        }

        @Override
        public int getCount() {
            return pager.size();
        }
    }

    /**
     * Passing type 1 makes onCreate also launch the login screen.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, MyCollect2Activity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
