/*
 * Runs the review screen for one vehicle request. It loads the request named by "applyid" in the
 * launching intent's "Bundle" extra and shows its details. The reviewer then picks cars and gives
 * each a driver before approving, or types a reason before refusing. Cars come back from
 * CarChooseActivity under request code 12 and replace chooseCarList. Drivers come back from
 * AddDriverActivity under code 13 and are written onto the car at clickPosition, so clickPosition
 * must be set before that activity starts. Both decisions are sent through AuditMode, whose
 * callback closes the screen when the reply's code is "1".
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.driver.mode.GetApplyForMsgMode;
import com.rallavan.cd.renda.car_state.send_car.adapter.CarArrangemnetAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.AuditJson;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.car_state.send_car.mode.AuditMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarAuditActivity extends BaseActivity implements AuditMode.GetAuditBack, GetApplyForMsgMode.GetApplyForMsgBack{

    /**
     * Set to the most recently created instance in onCreate so other code can reach it statically;
     * nothing here clears it.
     */
    public static CarAuditActivity instance;
    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;
    @InjectView(R.id.tv_person)
    TextView tvPerson;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.car_number)
    TextView carNumber;
    @InjectView(R.id.person)
    TextView person;
    @InjectView(R.id.btn_pass)
    Button btnPass;
    @InjectView(R.id.btn_disagree)
    Button btnDisagree;
    @InjectView(R.id.rl_car_choose)
    RelativeLayout rlCarChoose;
    @InjectView(R.id.rl_car_people)
    RelativeLayout rlCarPeople;
    @InjectView(R.id.rl_more_message)
    RelativeLayout rlMoreMessage;
    @InjectView(R.id.person_number)
    TextView personNumber;
    @InjectView(R.id.rl_people_num)
    RelativeLayout rlPeopleNum;
    @InjectView(R.id.passenger)
    TextView passenger;
    @InjectView(R.id.rl_passenger)
    RelativeLayout rlPassenger;
    @InjectView(R.id.contact)
    TextView contact;
    @InjectView(R.id.rl_link_people)
    RelativeLayout rlLinkPeople;
    @InjectView(R.id.li_bottom)
    LinearLayout liBottom;
    @InjectView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @InjectView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @InjectView(R.id.car_listview)
    MyListView carListview;
    @InjectView(R.id.ll_add_car)
    LinearLayout llAddCar;
    /**
     * A new AuditMode is built for every submission, whether it approves or refuses.
     */
    private AuditMode auditMode;
    /**
     * applyid comes from the launching bundle and goes with every audit; vehicleid and driverid
     * keep the last values returned by the car and driver pickers.
     */
    private String applyid, vehicleid, driverid;
    /**
     * Passenger count parsed from the loaded request. It stays 0 if loading or parsing fails, and
     * then the capacity check passes whenever the seat total is not negative.
     */
    private int mPersonNumber = 0;

    /**
     * Rebuilt on every showPop call; changePop dismisses the previous popup first.
     */
    public PopupWindow changePop;
    public View changePopView;
    private Button mBtnSure, mBtnCancel;
    private EditText mEdtReason;
    private GetApplyForMsgMode getApplyForMsgMode;
    /**
     * Cars chosen for this request, each holding its own driver fields; the list is replaced in
     * onActivityResult when a new car selection arrives.
     */
    public List<ChooseCar> chooseCarList;
    /**
     * Scratch list rebuilt from chooseCarList on each approval and serialised as the vehicle
     * payload.
     */
    private List<AuditJson> auditJsonList;
    private CarArrangemnetAdapter carArrangemnetAdapter;
    /**
     * Index in chooseCarList that a returning driver result (code 13) is written to; a list row
     * click sets it, and the driver row resets it to 0.
     */
    public int clickPosition = 0;//点击的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_audit);
        ButterKnife.inject(this);
        instance = this;
        // A missing "Bundle" extra makes the next line throw, so launchers must supply one holding
        // "applyid".
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        applyid = bundle.getString("applyid");
        tvTopInfo.setText("\u8f66\u8f86\u5ba1\u6838");
        // Both lists are created before the adapter is built, so the adapter receives a non-null
        // list.
        chooseCarList = new ArrayList<>();
        auditJsonList = new ArrayList<>();
        //获取信息
        getApplyForMsgMode = new GetApplyForMsgMode(this, applyid);
        getApplyForMsgMode.setGetApplyForMsgBack(this);
        // The request's details are delivered to getApplyForMsySuccess through the callback
        // registered above.
        getApplyForMsgMode.loadData();

        //车辆
        carArrangemnetAdapter = new CarArrangemnetAdapter(CarAuditActivity.this, chooseCarList);
        carListview.setAdapter(carArrangemnetAdapter);
        carListview.setDivider(null);
        carListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records which car the returning driver belongs to.
                clickPosition = position;
                Intent intent = new Intent(CarAuditActivity.this, AddDriverActivity.class);
                intent.putExtra("startTime", tvStartTime.getText().toString());
                intent.putExtra("endTime", tvEndTime.getText().toString());
                // Sends the comma-joined ids of drivers already assigned to any chosen car.
                intent.putExtra("driverid", GetDriverIdString(chooseCarList));
                // Code 13 routes the result to the driver branch of onActivityResult.
                startActivityForResult(intent, 13);
            }
        });
    }

    @OnClick({R.id.topLeftFinish, R.id.rl_car_choose, R.id.rl_car_people, R.id.rl_more_message, R.id.btn_pass, R.id.btn_disagree, R.id.rl_start_time, R.id.rl_end_time, R.id.ll_add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.rl_car_choose:
                //选择车辆
                Intent intentCar = new Intent(this, CarChooseActivity.class);
                intentCar.putExtra("startTime", tvStartTime.getText().toString());
                intentCar.putExtra("endTime", tvEndTime.getText().toString());
                // Under code 12 the returned list replaces every current car together with its
                // drivers.
                startActivityForResult(intentCar, 12);
                break;
            case R.id.rl_car_people:
                //司机
                if (chooseCarList.size() == 0) {
                    ToastUtils.show("\u8bf7\u9009\u62e9\u8f66\u8f86\uff01");
                    break;
                }
                // This row always assigns to the first car; the other cars get drivers by clicking
                // their own list rows.
                clickPosition = 0;
                Intent intentPerson = new Intent(this, AddDriverActivity.class);
                intentPerson.putExtra("startTime", tvStartTime.getText().toString());
                intentPerson.putExtra("endTime", tvEndTime.getText().toString());
                intentPerson.putExtra("driverid", GetDriverIdString(chooseCarList));
                startActivityForResult(intentPerson, 13);
                break;
            case R.id.rl_more_message:
                // Shows the passenger count, passenger and contact rows and hides this row, so it
                // can be used once per screen.
                rlMoreMessage.setVisibility(View.GONE);
                rlPeopleNum.setVisibility(View.VISIBLE);
                rlPassenger.setVisibility(View.VISIBLE);
                rlLinkPeople.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pass:
                if (hasValue()) {
                    // Cleared first so that pressing approve again does not send duplicate
                    // entries.
                    auditJsonList.clear();
                    for (int i = 0; i < chooseCarList.size(); i++) {
                        AuditJson auditJson = new AuditJson(chooseCarList.get(i).getVehicleid(), chooseCarList.get(i).getPlatenumber(),
                                chooseCarList.get(i).getDriverid(), chooseCarList.get(i).getDrivername(), chooseCarList.get(i).getDirvertel());
                        auditJsonList.add(auditJson);
                    }
                    // Approve path: status "2", an empty reason, the times currently shown and the
                    // car list as JSON.
                    auditMode = new AuditMode(CarAuditActivity.this, "2", applyid, "", tvStartTime.getText().toString(),
                            tvEndTime.getText().toString(), JSON.toJSONString(auditJsonList));
                    auditMode.setGetAuditBack(CarAuditActivity.this);
                    auditMode.loadData();
                }
                break;
            case R.id.btn_disagree:
                showPop(view);
                break;
            case R.id.rl_start_time:
                // The picker writes its result straight into the text view passed in.
                showPickerView(tvStartTime);
                break;
            case R.id.rl_end_time:
                showPickerView(tvEndTime);
                break;
            case R.id.ll_add_car:
                //选择车辆
                Intent intentAddCar = new Intent(this, CarChooseActivity.class);
                intentAddCar.putExtra("startTime", tvStartTime.getText().toString());
                intentAddCar.putExtra("endTime", tvEndTime.getText().toString());
                // Same flow as the car row: the result under code 12 replaces the whole car list.
                startActivityForResult(intentAddCar, 12);
                break;
        }
    }

    /**
     * Runs the approval checks in order and stops at the first failure with a toast: at least one
     * car, a driver on each car, no driver used twice, and enough seats in total for the
     * passengers.
     */
    public boolean hasValue() {
        if (chooseCarList.size() == 0) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u8f66\u8f86\uff01");
            return false;
        }
        if (!hasDriver()) {
            ToastUtils.show("\u8bf7\u4fdd\u8bc1\u6bcf\u4e2a\u8f66\u90fd\u6709\u9a7e\u9a76\u4eba\uff01");
            return false;
        }
        if (!hasDifferenceDriver()) {
            ToastUtils.show("\u9a7e\u9a76\u5458\u91cd\u590d\uff01");
            return false;
        }
        if (!isBigPersonNumber()) {
            ToastUtils.show("\u4e58\u8f66\u4eba\u8f83\u591a,\u8f66\u8f86\u4e0d\u8db3!");
            return false;
        }
        return true;
    }

    /**
     * True only when every car has a non-empty driver id. An empty list would also give true, but
     * hasValue checks the size first.
     */
    public boolean hasDriver() {
        boolean isHasIt = false;
        for (int i = 0; i < chooseCarList.size(); i++) {
            if (StringUtils.isEmpty(chooseCarList.get(i).getDriverid())) {
                return isHasIt;
            }
        }
        isHasIt = true;
        return isHasIt;
    }

    /**
     * Collects one driver id per car and passes them to cheakIsRepeat to see whether they are all
     * distinct.
     */
    public boolean hasDifferenceDriver() {
        String[] stringList = new String[chooseCarList.size()];
        for (int i = 0; i < chooseCarList.size(); i++) {
            stringList[i] = chooseCarList.get(i).getDriverid();
        }
        return cheakIsRepeat(stringList);
    }

    //数组中没有重复数据时返回true
    public static boolean cheakIsRepeat(String[] arr) {
        // The set drops duplicates, so a smaller size means a repeat: ids d1, d2, d1 give size 2
        // against length 3, which returns false. Two null ids also count as a repeat.
        HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < arr.length; i++) {
            set.add(arr[i]);
        }
        if (set.size() == arr.length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds up each car's seat count and compares the total with mPersonNumber; a count that fails
     * to parse adds nothing. Example: cars with 5 and 7 seats give 12, so 12 passengers pass and
     * 13 fail.
     */
    public boolean isBigPersonNumber() {
        boolean isHasIt = false;
        int carPersonNumber = 0;
        for (int i = 0; i < chooseCarList.size(); i++) {
            try {
                carPersonNumber = carPersonNumber + Integer.valueOf(chooseCarList.get(i).getNumberofpeople());
            } catch (Exception e) {
                e.printStackTrace();
                carPersonNumber = carPersonNumber + 0;
            }
        }
        if (mPersonNumber <= carPersonNumber) {
            isHasIt = true;
        }
        return isHasIt;
    }

    /**
     * 展示popwindow
     */
    public void showPop(View v) {
        // The views must be inflated before changePop wraps them.
        priceMorePopViews();
        changePop(changePopView);
        // Centred on the window; the popup is created to match the parent in both directions.
        changePop.showAtLocation(v, Gravity.CENTER, 0, 0);//弹框位置
    }

    /**
     * 创建popwindow
     */
    private void changePop(View view) {
        if (changePop != null) {
            changePop.dismiss();
            changePop = null;
        }
        // Made focusable so the reason field can take keyboard input.
        changePop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);// 创建弹框
        changePop.setOutsideTouchable(true);//设置点击弹窗外可使弹窗消失
        changePop.setFocusable(true);//获取焦点
    }

    /**
     * 操纵弹框里面的view
     */
    private void priceMorePopViews() {
        changePopView = View.inflate(this, R.layout.edt_disagree, null);
        mBtnSure = (Button) changePopView.findViewById(R.id.btnSure);
        mBtnCancel = (Button) changePopView.findViewById(R.id.btnCancel);
        mEdtReason = (EditText) changePopView.findViewById(R.id.edt_reason);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refusal needs a non-empty reason; if it is empty the popup stays open.
                if (!StringUtils.isEmpty(mEdtReason.getText().toString())) {
                    // Refuse path: status "1", the typed reason, the times currently shown and no
                    // car payload.
                    auditMode = new AuditMode(CarAuditActivity.this, "1", applyid, mEdtReason.getText().toString(), tvStartTime.getText().toString(), tvEndTime.getText().toString(), "");
                    auditMode.setGetAuditBack(CarAuditActivity.this);
                    auditMode.loadData();
                    changePop.dismiss();
                } else {
                    ToastUtils.show("\u8bf7\u586b\u5199\u62d2\u7edd\u539f\u56e0");
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePop.dismiss();
            }
        });
    }

    /**
     * 审核提交结果的回调方法
     */
    @Override
    public void getAuditSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Only a code of "1" closes the screen; any other code just shows the server's
            // message. A reply that is not JSON or lacks these keys is only logged.
            if (object.getString("code").equals("1")) {
                ToastUtils.show(object.getString("message"));
                finish();
            } else {
                ToastUtils.show(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取申请信息成功
     */
    @Override
    public void getApplyForMsySuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Reads the first entry of body.list. A missing key or an empty list throws into the
            // catch below and leaves the fields after that point unset.
            JSONObject info = jsonObject.getJSONObject("body").getJSONArray("list").getJSONObject(0);
            tvPerson.setText(info.getString("proposer")); //申请人
            tvStartTime.setText(info.getString("begintime")); //开始时间
            tvEndTime.setText(info.getString("endtime")); //结束时间
            tvAddress.setText(info.getString("destination")); //使用地点
            personNumber.setText(info.getString("passengernum"));//乘车人数
            passenger.setText(info.getString("passenger"));//乘车人
            contact.setText(info.getString("contact"));//联系方式
            // Parsed after the texts are filled, so a non-numeric count leaves mPersonNumber at
            // its previous value while the screen still shows the text.
            mPersonNumber = Integer.valueOf(info.getString("passengernum"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理值返回的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK) {//选择车辆
            // Drops the earlier cars and their drivers; the returned list is taken as a whole.
            chooseCarList.clear();
            carArrangemnetAdapter.clear();
            vehicleid = data.getStringExtra("vehicleid");
            carNumber.setText(data.getStringExtra("carName"));
            // Unchecked cast: the extra must be a serialised List of ChooseCar.
            chooseCarList = (List<ChooseCar>) data.getSerializableExtra("chooseCar");
            carArrangemnetAdapter.addList(chooseCarList);
        }
        if (requestCode == 13 && resultCode == RESULT_OK) {
            driverid = data.getStringExtra("driverId");
            // Writes the returned driver onto the car chosen before the picker opened, then
            // refreshes the adapter.
            chooseCarList.get(clickPosition).setDriverid(driverid);
            chooseCarList.get(clickPosition).setDrivername(data.getStringExtra("driverName"));
            chooseCarList.get(clickPosition).setDirvertel(data.getStringExtra("dirvertel"));
            carArrangemnetAdapter.upData(chooseCarList);
        }
    }

    //时间选择器
    private void showPickerView(final TextView tvTime) {// 弹出时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                tvTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setCancelText("\u53d6\u6d88")//取消按钮文字
                .setSubmitText("\u786e\u5b9a")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")//年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The picker opens on the current time, not on the value already shown.
        pvTime.setDate(Calendar.getInstance());//设置选中当前时间
        pvTime.show();
    }

    //时间转换
    public String getTime(Date date) {
        // Formats as year-month-day then hour:minute:second on a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Joins the non-empty driver ids with commas and skips cars with no driver; the empty-buffer
     * branch avoids a leading comma. Example: ids 7, empty and 9 give "7,9", and a list with no
     * drivers gives an empty string.
     */
    public String GetDriverIdString(List<ChooseCar> list) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (buffer.length() == 0) {
                if (!StringUtils.isEmpty(list.get(i).getDriverid())) {
                    buffer.append(list.get(i).getDriverid());
                }
            } else {
                if (!StringUtils.isEmpty(list.get(i).getDriverid())) {
                    buffer.append("," + list.get(i).getDriverid());
                }
            }
        }
        return buffer.toString();
    }

}
