/*
 * Shows a two-page suggestion box whose ViewPager pages and pair of radio buttons are kept in
 * step, and lets the user pick a status filter from a wheel dialog. onCreate seeds flags in
 * App.map, builds both fragments and starts GetSuggestStateListMode, whose success callback fills
 * suggestStates from the response's body.data array. Tapping the status label copies the names
 * into dataList and opens the dialog. Confirming writes the chosen name to the label and asks both
 * fragments to reload with the chosen code. The click handler sets state, mWhareName and dataList
 * before the dialog reads them.
 */
package com.rallavan.cd.renda.suggest;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.App;
import com.rallavan.cd.renda.base.BaseActivity3;
import com.rallavan.cd.renda.base.BaseDialog;
import com.rallavan.cd.renda.suggest.bean.SuggestState;
import com.rallavan.cd.renda.suggest.mode.GetSuggestStateListMode;
import com.rallavan.cd.renda.utils.StatusBarUtil;
import com.rallavan.cd.renda.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的建议箱
 */
public class MySuggestActivity extends BaseActivity3 implements ViewPager.OnPageChangeListener, GetSuggestStateListMode.SuggestStateListBack {
    ImageView topLeftFinish;
    RadioButton mySuggest;
    RadioButton mySecondSuggest;
    TextView tvRInfo;
    ViewPager mViewPager;

    private List<SuggestState> suggestStates;
    /**
     * Code of the chosen status: set to the first entry when the dialog opens, changed as the
     * wheel moves, then passed to both fragments on confirm.
     */
    public String state = "";

    /**
     * 1 while the first page shows, 2 for the second; kept in step by the radio listeners and
     * onPageSelected.
     */
    public int fragmentType = 1;
    private App mApp;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static MySuggestActivity instance;
    private List<Fragment> pager;
    private SuggestFragment1 fragment1;
    private SuggestFragment2 fragment2;
    private MyAdapter adapter;
    private GetSuggestStateListMode getSuggestStateListMode;
    //所有状态名称
    private List<String> dataList;
    private String mWhareName;//当前选中的状态名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggest);
        ButterKnife.inject(this);
        //全透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, findViewById(R.id.view_need_offset));
        instance = this;
        mApp = (App) getApplication();
        // Shared flags are reset each time the screen is created; position and isUpdate are reset
        // again on every page or tab change.
        App.map.put("position", "0");
        App.map.put("isUpdate", "false");
        App.map.put("isUpdate2", "false");
        App.map.put("state", "0");
        suggestStates = new ArrayList<>();
        pager = new ArrayList<Fragment>();
        dataList = new ArrayList<>();
        //设置ViewPager的adapter和监听器
        mViewPager.setOnPageChangeListener(this);
        fragment1 = new SuggestFragment1();
        fragment2 = new SuggestFragment2();
        pager.add(fragment1);
        pager.add(fragment2);
        // Pages come from the pager list, so its order makes page 0 fragment1 and page 1
        // fragment2, which the radio listeners and onPageSelected rely on.
        adapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mySuggest.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the button becoming checked acts, so the partner's uncheck callback does
                // not switch the page a second time.
                if (isChecked) {
                    fragmentType = 1;
                    mViewPager.setCurrentItem(0);
                    App.map.put("position", "0");
                    App.map.put("isUpdate", "false");
                }
            }
        });
        mySecondSuggest.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fragmentType = 2;
                    mViewPager.setCurrentItem(1);
                    App.map.put("position", "0");
                    App.map.put("isUpdate", "false");
                }
            }
        });
        // The callback is registered before loadData, so the result reaches getSuggestListSuccess.
        getSuggestStateListMode = new GetSuggestStateListMode(this);
        getSuggestStateListMode.setSuggestStateListBack(this);
        getSuggestStateListMode.loadData();
    }

    class MyAdapter extends FragmentStatePagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instances, so the pager shows the same two fragment objects the
            // dialog later calls getDataAgain on.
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
        // A swipe also updates the radio buttons; checking one fires its listener, which sets the
        // same page and flags again.
        if (position == 0) {
            fragmentType = 1;
            mySuggest.setChecked(true);
            mySecondSuggest.setChecked(false);
            App.map.put("position", "0");
            App.map.put("isUpdate", "false");
        } else {
            fragmentType = 2;
            mySuggest.setChecked(false);
            mySecondSuggest.setChecked(true);
            App.map.put("position", "0");
            App.map.put("isUpdate", "false");
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                // Rebuilt from suggestStates on each tap, so the wheel shows the current list
                // without repeated names.
                dataList.clear();
                try {
                    for (int i = 0; i < suggestStates.size(); i++) {
                        dataList.add(suggestStates.get(i).getName());
                    }
                    // Defaults the pick to the first status, so confirming without moving the
                    // wheel still sends a code. With an empty list get(0) throws, the catch logs
                    // it and no dialog opens.
                    mWhareName = dataList.get(0);
                    state = suggestStates.get(0).getCode();
                    mWhareDialog.showDialog(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private BaseDialog mWhareDialog = new BaseDialog() {
        @Override
        public View getDialogView() {
            return View.inflate(MySuggestActivity.this, R.layout.whare_name, null);
        }

        @Override
        public void initDialogListener(View dialogView, Dialog dialog) {
            WheelView wv = (WheelView) dialogView.findViewById(R.id.whellView);
            TextView type = (TextView) dialogView.findViewById(R.id.tvDialogType);
            TextView confirm = (TextView) dialogView.findViewById(R.id.tvDialogConfirme);
            TextView cancel = (TextView) dialogView.findViewById(R.id.tvDialogCancel);
            type.setText("状态选择");

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWhareDialog.closeDialog();
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is set and the dialog closed before the reloads. Each reload has
                    // its own try, so an exception in fragment1 still lets fragment2 reload.
                    tvRInfo.setText(mWhareName);
                    mWhareDialog.closeDialog();
                    try {
                        fragment1.getDataAgain(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        fragment2.getDataAgain(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //所有状态名称
            final List<String> arrayList = new ArrayList<>();
            // A separate copy, so the wheel's items and the lookup below are unaffected when a
            // later tap clears dataList.
            for (int i = 0; i < dataList.size(); i++) {
                arrayList.add(dataList.get(i));
            }
            // Sets an offset of 1 on the wheel before its items and first selection are given.
            wv.setOffset(1);
            wv.setItems(arrayList);
            wv.setSeletion(0);
            wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // Subtracts one from selectedIndex before reading the same position in
                    // arrayList and suggestStates. Both lists share indices because dataList was
                    // filled in suggestStates order. For example, selectedIndex 2 gives the name
                    // and code of entry 1.
                    mWhareName = arrayList.get(selectedIndex - 1);
                    //获得当前选中状态对应的编码
                    state = suggestStates.get(selectedIndex - 1).getCode();
                }
            });
        }
    };

    @Override
    public void getSuggestListSuccess(String body) {
        try {
            // Expects an object whose body.data is an array. The array is turned back into text
            // and parsed by fastjson into SuggestState objects, which are appended to the list. A
            // JSONException from the org.json steps is ignored and leaves the list unchanged.
            JSONObject obj = new JSONObject(body);
            JSONObject body1 = obj.getJSONObject("body");
            JSONArray data = body1.getJSONArray("data");
            suggestStates.addAll(JSON.parseArray(data.toString(), SuggestState.class));
        } catch (JSONException e) {

        }
    }
}
