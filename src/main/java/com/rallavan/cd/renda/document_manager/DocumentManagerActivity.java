/*
 * Shows a two-tab document screen: a ViewPager holds a BanJianFragment at position 0 and a
 * ReadFragment at position 1, under a pair of tab headers. The headers and the pager stay in step
 * both ways. A header click styles the tabs and moves the pager, and a swipe reaches
 * onPageSelected, which applies the same styling. onCreate binds views before it touches them and
 * fills the fragment list before it sets the adapter, since the adapter reads that list. launch
 * starts the screen with a type extra.
 */
package com.rallavan.cd.renda.document_manager;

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
import com.rallavan.cd.renda.document_manager.fragment.BanJianFragment;
import com.rallavan.cd.renda.document_manager.fragment.ReadFragment;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentManagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;

    TextView tvRead;
    View tvReadView;
    LinearLayout LlRead;
    TextView tvTodo;
    View tvTodoView;
    LinearLayout LlTodo;
    ViewPager mViewPager;
    /**
     * Starts at 0 and is raised to 1 at most once, in onResume, when a login token exists.
     */
    private int indext = 0;
    private MyAdapter adapter;
    private List<Fragment> pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_manager);
        // Must run before any view field is used, since the fields are null until it fills them.
        ButterKnife.inject(this);
        pager = new ArrayList<>();
        // Defaults to 0 when the extra is absent; only 1 opens the login screen first, and setup
        // below still runs.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            LoginActivity.launch(this, type);
        }
        tvTopInfo.setText("公文管理");
        // The pager reports page changes back to this activity, which keeps the headers in step
        // with swipes.
        mViewPager.setOnPageChangeListener(this);
        BanJianFragment banJianFragment = new BanJianFragment();
        ReadFragment readFragment = new ReadFragment();
        // The order of adding fixes the page numbers, and both onViewClicked and onPageSelected
        // rely on it: 0 is the to-do tab and 1 is the read tab.
        pager.add(banJianFragment);
        pager.add(readFragment);
        adapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("info","-------------onResume--");
        // Reads the "token" entry from the "user_login_file" preferences in mode 0, the private
        // mode.
        String token = SharedPfUtils.getDatas(this, "user_login_file", 0, "token");
        if (!StringUtils.isEmpty(token)) {
            if (indext == 0) {
                indext++;
            }
        }

    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.Ll_read:
                // The active tab gets the red text and its underline, and the other tab gets grey
                // text with its underline gone.
                tvRead.setTextColor(Color.rgb(182, 32, 25));
                tvTodo.setTextColor(Color.rgb(136, 136, 136));
                tvReadView.setVisibility(View.VISIBLE);
                tvTodoView.setVisibility(View.GONE);
                // Moving the pager also fires onPageSelected when the page changes, which applies
                // the same styling again.
                mViewPager.setCurrentItem(1);
                break;
            case R.id.Ll_todo:
                tvTodo.setTextColor(Color.rgb(182, 32, 25));
                tvRead.setTextColor(Color.rgb(136, 136, 136));
                tvTodoView.setVisibility(View.VISIBLE);
                tvReadView.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the read tab.
        if (position == 0) {
            tvTodo.setTextColor(Color.rgb(182, 32, 25));
            tvRead.setTextColor(Color.rgb(136, 136, 136));
            tvTodoView.setVisibility(View.VISIBLE);
            tvReadView.setVisibility(View.GONE);
        } else {
            tvRead.setTextColor(Color.rgb(182, 32, 25));
            tvTodo.setTextColor(Color.rgb(136, 136, 136));
            tvReadView.setVisibility(View.VISIBLE);
            tvTodoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages straight from the pager list, so getItem returns the same fragment instances
     * and getCount equals the list size, which is 2.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {

            super(fm);
        }

        public Fragment getItem(int position) {
            return pager.get(position);
        }

        public int getCount() {
            return pager.size();
        }
    }

    /**
     * Puts the type into the Intent that onCreate reads under the same "type" key.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, DocumentManagerActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
