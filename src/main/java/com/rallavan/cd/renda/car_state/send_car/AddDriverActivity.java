/*
 * Shows a searchable, side-indexed list of drivers and returns the one the user picks to the
 * calling screen. onCreate reads startTime, endTime and driverid from the Intent and starts a
 * DriverChooseMode load, and each search edit reloads through the same mode. getDriverListSuccess
 * parses the response body's data groups, and CustorData flattens each group's driverinfo entries
 * into driverLists for the adapter. The adapter's pick callback records the chosen id, name and
 * phone. Pressing tvRInfo sends those back with RESULT_OK, while topLeftFinish closes without a
 * result.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.send_car.adapter.AddDriverAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.DriverData;
import com.rallavan.cd.renda.car_state.send_car.bean.DriverList;
import com.rallavan.cd.renda.car_state.send_car.mode.DriverChooseMode;
import com.rallavan.cd.renda.car_state.view.SideBar;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加司机
 */

public class AddDriverActivity extends BaseActivity implements DriverChooseMode.getDriverListBack {

    ListView mContactListView;
    SideBar indexBar;
    private AddDriverAdapter adapter;
    private List<DriverList> driverLists;
    //悬浮框
    private TextView mDialogText;
    private WindowManager mWindowManager;
    private DriverChooseMode driverChooseMode;
    private View layout_head;
    private EditText edtSearch;
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvRInfo;
    List<DriverData> driverDataList = new ArrayList<>();
    private String startTime = "";
    private String endTime = "";
    /**
     * Driver id supplied by the caller and forwarded to DriverChooseMode. It is separate from
     * driverId, which holds the user's new pick.
     */
    private String driverid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        ButterKnife.inject(this);
        // getStringExtra returns null for a missing extra, so an omitted value replaces the empty
        // default with null.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        driverid = getIntent().getStringExtra("driverid");
        initViews();
        tvTopInfo.setText("添加司机");
        tvRInfo.setText("确定");
        tvRInfo.setTextColor(Color.rgb(136, 136, 136));
        driverLists = new ArrayList<>();
        // initViews has already attached the search watcher, but the watcher only touches
        // driverChooseMode after the text changes, and by then this assignment has run.
        driverChooseMode = new DriverChooseMode(this, startTime, endTime, driverid);
        driverChooseMode.setGetDriverListBack(this);
        driverChooseMode.loadData();
        adapter = new AddDriverAdapter(this, driverLists);
        mContactListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The overlay was added straight to the WindowManager, so it must be removed before the
        // activity goes away or its window leaks. The parent check skips removal once the overlay
        // is no longer attached.
        if (mWindowManager != null && mDialogText != null && mDialogText.getParent() != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

    private void initViews() {
        mDialogText = (TextView) LayoutInflater.from(this).inflate(
                R.layout.list_position, null);
        indexBar.setListView(mContactListView);
        mDialogText.setVisibility(View.INVISIBLE);

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The overlay takes neither focus nor touches, so it can show the SideBar's current letter
        // without blocking the list or keyboard beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        indexBar.setTextView(mDialogText);

        layout_head = getLayoutInflater().inflate(R.layout.layout_head_friend, null);
        edtSearch = (EditText) layout_head.findViewById(R.id.txt_search);
        mContactListView.addHeaderView(layout_head);
        //设置搜索监听
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole current text as the name filter and reloads. The
                // response then arrives in getDriverListSuccess, just like the first load.
                driverChooseMode.setName(s.toString());
                driverChooseMode.loadData(false);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                if (AddDriverActivity.this.getWindow().peekDecorView() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                AddDriverActivity.this.finish();
                break;
            case R.id.tvRInfo:
                if (AddDriverActivity.this.getWindow().peekDecorView() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Nothing is returned until the adapter has reported a pick. Without one, a toast
                // asks for a driver and the screen stays open.
                if (!StringUtils.isEmpty(driverId)) {
                    Intent upIntent = new Intent();
                    upIntent.putExtra("driverId", driverId);
                    upIntent.putExtra("driverName", driverName);
                    upIntent.putExtra("dirvertel", driverTel);
                    setResult(RESULT_OK, upIntent);
                    finish();
                } else {
                    ToastUtils.show("请选择一个驾驶人");
                }
                break;
        }
    }

    /**
     * Last pick reported by the adapter. It is not reset when the list reloads, so a choice made
     * before a new search is still what gets returned.
     */
    private String driverId;//选中的司机id
    private String driverName;//选中的司机姓名
    private String driverTel;//选中的司机电话

    @Override
    public void getDriverListSuccess(String obj) {
        // All three lists are emptied before parsing, so a response that fails to parse leaves an
        // empty list rather than stale drivers.
        driverDataList.clear();
        driverLists.clear();
        adapter.clear();
        try {
            JSONObject jsonObject = new JSONObject(obj);
            JSONObject jsonBody = jsonObject.getJSONObject("body");
            // The response must hold body.data as an array. A missing key throws JSONException,
            // which is only printed.
            JSONArray array = jsonBody.getJSONArray("data");
            driverDataList.addAll(JSON.parseArray(array.toString(), DriverData.class));
            CustorData(driverDataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the groups in order: for groups with 3 and 2 driverinfo entries, driverLists gets
     * the 3 followed by the 2, five rows in all. It appends without clearing, which is why
     * getDriverListSuccess clears the list first.
     */
    public void CustorData(List<DriverData> driverDataList) {
        for (int i = 0; i < driverDataList.size(); i++) {
            for (int j = 0; j < driverDataList.get(i).getDriverinfo().size(); j++) {
                driverLists.add(driverDataList.get(i).getDriverinfo().get(j));
            }
        }
        adapter.upDate(driverLists);
        // A new listener is handed to the adapter on every load. It only copies the three picked
        // values into this activity's fields.
        adapter.setGetDriverNumbersBack(new AddDriverAdapter.getDriverNumbersBack() {
            @Override
            public void getChooseNumber(String driverId, String driverName, String driverTel) {
                AddDriverActivity.this.driverId = driverId;
                AddDriverActivity.this.driverName = driverName;
                AddDriverActivity.this.driverTel = driverTel;
            }

        });
    }
}
