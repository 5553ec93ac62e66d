/*
 * Shows one car application and lets the user either cancel its dispatch or send it back for
 * review, each after a confirmation popup. onCreate reads applyid, type and state from the
 * "Bundle" extra, sets which controls are visible from the state, and starts
 * GetOutApplyDetailMode, whose getDetailSuccess callback fills the views and records allotid. A
 * click on tvRInfo or tvRInfo2 sets indextType, which picks both the popup title and the request
 * that the confirm button sends (WithdrawApplyMode or CarFallbackMode). Both result callbacks
 * close the screen when the response code is "1". allotid stays "" until the detail response has
 * been parsed, so a confirm made before then sends it empty.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.apply_for.mode.CarFallbackMode;
import com.rallavan.cd.renda.car_state.apply_for.mode.WithdrawApplyMode;
import com.rallavan.cd.renda.car_state.send_car.mode.GetOutApplyDetailMode;
import com.rallavan.cd.renda.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarApplyDetailActivity extends BaseActivity implements GetOutApplyDetailMode.getDetailBack, WithdrawApplyMode.WithdrawApplyBack, CarFallbackMode.CarFallbackBack {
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
    @InjectView(R.id.person_number)
    TextView personNumber;
    @InjectView(R.id.passenger)
    TextView passenger;
    @InjectView(R.id.contact)
    TextView contact;
    @InjectView(R.id.tv_car_msg)
    TextView tvCarMsg;
    @InjectView(R.id.driver_phone)
    LinearLayout driverPhone;
    @InjectView(R.id.rl_car_number)
    RelativeLayout rlCarNumber;
    @InjectView(R.id.tv_car_model)
    TextView tvCarModel;
    @InjectView(R.id.rl_car_model)
    RelativeLayout rlCarModel;
    @InjectView(R.id.car_number2)
    TextView carNumber2;
    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvRInfo)
    TextView tvRInfo;
    @InjectView(R.id.rl_driver_phone)
    RelativeLayout rlDriverPhone;
    @InjectView(R.id.tv_apply_reason)
    TextView tvApplyReason;
    @InjectView(R.id.tv_word_number)
    TextView tvWordNumber;
    @InjectView(R.id.tv_beizhu2)
    TextView tvBeizhu2;
    @InjectView(R.id.tvRInfo2)
    TextView tvRInfo2;
    /**
     * applyid and allotid are passed together to both the withdraw request and the fallback
     * request; allotid only gets a value in getDetailSuccess.
     */
    private String applyid = "";
    private String allotid = "";
    /**
     * The "0" default is replaced in onCreate by the intent value before it is handed to
     * GetOutApplyDetailMode.
     */
    private String type = "0";
    /**
     * "1" shows both action buttons, and any of "1", "2" or "3" shows the car rows.
     */
    private String applyState;
    private GetOutApplyDetailMode getOutApplyDetailMode;
    private WithdrawApplyMode withdrawApplyMode;
    private CarFallbackMode carFallbackMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_apply_detail);
        ButterKnife.inject(this);
        // All three values come from the bundle stored under the key "Bundle", so the launching
        // code must put it there.
        applyid = getIntent().getBundleExtra("Bundle").getString("applyid");
        type = getIntent().getBundleExtra("Bundle").getString("type");
        applyState = getIntent().getBundleExtra("Bundle").getString("state");
        // Only state "1" shows the two action buttons; INVISIBLE keeps the space they take in the
        // layout.
        if(applyState.equals("1")){
            tvRInfo.setVisibility(View.VISIBLE);
            tvRInfo2.setVisibility(View.VISIBLE);
        }else {
            tvRInfo.setVisibility(View.INVISIBLE);
            tvRInfo2.setVisibility(View.INVISIBLE);
        }
        // The text is set whatever the state is, replacing whatever the layout gave tvRInfo.
        tvRInfo.setText("取消派车");
        // For any other state the car rows become GONE, so they take no space.
        if (applyState.equals("1") || applyState.equals("2") || applyState.equals("3")) {
            showCarMsg();
        } else {
            hideCarMsg();
        }


        // The request starts only after ButterKnife.inject, because its callback writes straight
        // into the bound views.
        getOutApplyDetailMode =
                new GetOutApplyDetailMode(CarApplyDetailActivity.this, type, applyid);
        getOutApplyDetailMode.setGetDetailBack(this);
        getOutApplyDetailMode.loadData();

    }

    public void showCarMsg() {
        rlCarNumber.setVisibility(View.VISIBLE);
        rlCarModel.setVisibility(View.VISIBLE);
        rlDriverPhone.setVisibility(View.VISIBLE);
    }

    public void hideCarMsg() {
        rlCarNumber.setVisibility(View.GONE);
        rlCarModel.setVisibility(View.GONE);
        rlDriverPhone.setVisibility(View.GONE);
    }

    @Override
    public void getDetailSuccess(String response) {
        // Expects the rows under body.data and uses only the first one; an empty array leaves
        // every view unchanged.
        JSONObject js = null;
        try {
            js = new JSONObject(response);
            JSONArray body = js.getJSONObject("body").getJSONArray("data");
            if (body.length() > 0) {
                JSONObject object = body.getJSONObject(0);
                tvPerson.setText(object.getString("proposer"));
                tvStartTime.setText(object.getString("begintime"));
                tvEndTime.setText(object.getString("endtime"));
                tvAddress.setText(object.getString("destination"));
                // A numberpeople value of "3" is shown as "3 人".
                personNumber.setText(object.getString("numberpeople")+" 人");
                passenger.setText(object.getString("usename"));
                contact.setText(object.getString("content"));
                tvCarModel.setText(object.getString("drivername"));
                carNumber2.setText(object.getString("platenumber"));
                // Kept for the confirm button, which sends it with applyid.
                allotid = object.getString("allotid");
                tvApplyReason.setText(object.getString("applycontent"));
                tvBeizhu2.setText(object.getString("remark"));
                // The counter uses the character count of the reason as displayed; a 45-character
                // reason shows "45/200".
                tvWordNumber.setText(tvApplyReason.length() + "/200");
                // drivercontact is split on commas, and each part becomes its own right-aligned
                // 13sp TextView appended to driverPhone, so "a,b" adds two rows.
                String[] phoneArray = object.getString("drivercontact").split(",");
                for (int n = 0; n < phoneArray.length; n++) {
                    TextView textView = new TextView(CarApplyDetailActivity.this);
                    textView.setTextSize(13);
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextColor(getResources().getColor(R.color.app888888));
                    textView.setText(phoneArray[n]);
                    driverPhone.addView(textView);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.topLeftFinish, R.id.tvRInfo,R.id.tvRInfo2})
    public void onViewClicked(View view) {
        // Both action buttons take the same path and differ only in indextType, which must be set
        // before showPop because the popup reads it while it is built.
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                indextType = 1;
                showPop(view);
                break;
            case R.id.tvRInfo2:
                indextType = 2;
                showPop(view);
                break;
            default:
                break;
        }
    }
    public PopupWindow changePop;
    public View changePopView;
    private TextView tvTitle;
    private Button mBtnSure;
    private Button mBtnCancel;
    /**
     * 1 means cancel the dispatch through WithdrawApplyMode; any other value means the fallback
     * through CarFallbackMode. It is read both when the title is chosen and when confirm is
     * pressed.
     */
    private int indextType = 1;
    /**
     * The content view is rebuilt on every call so its title matches the current indextType, then
     * wrapped in a new window and centred over the given view's window.
     */
    public void showPop(View view) {
        priceMorePopViews();
        changePop(changePopView);
        changePop.showAtLocation(view, Gravity.CENTER, 0, 0);


    }

    /**
     * Any earlier popup is dismissed before its replacement is made, so at most one is open. The
     * new one fills the screen and takes focus.
     */
    private void changePop(View popContentView) {
        if (changePop != null) {
            changePop.dismiss();
            changePop = null;
        }

        changePop = new PopupWindow(popContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        changePop.setOutsideTouchable(true);
        changePop.setFocusable(true);
    }

    /**
     * The view is inflated fresh each time, and the title text goes into the view whose id is
     * edt_reason.
     */
    private void priceMorePopViews() {
        // 取消派车 / 退回确认弹窗
        changePopView = View.inflate(this, R.layout.cancel_sendcar_dialog, null);

        tvTitle = (TextView) changePopView.findViewById(R.id.edt_reason);
        mBtnSure = (Button) changePopView.findViewById(R.id.btnSure);
        mBtnCancel = (Button) changePopView.findViewById(R.id.btnCancel);
        if(indextType==1){
            tvTitle.setText("是否取消派车?");
        }else {
            tvTitle.setText("将退回到待审核的状态");
        }

        // The popup closes first, then each press builds a new request object with the current
        // applyid and allotid, with this activity as the callback.
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePop.dismiss();
                if (indextType ==1) {
                    withdrawApplyMode = new WithdrawApplyMode(CarApplyDetailActivity.this, applyid, allotid);
                    withdrawApplyMode.setWithdrawApplyBack(CarApplyDetailActivity.this);
                    withdrawApplyMode.loadData();
                }else {
                    carFallbackMode = new CarFallbackMode(CarApplyDetailActivity.this, applyid, allotid);
                    carFallbackMode.setCarFallbackBack(CarApplyDetailActivity.this);
                    carFallbackMode.loadData();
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

    @Override
    public void getWithdrawSuccess(String response) {
        try {
            JSONObject js = new JSONObject(response);
            if (js.getString("code").equals("1")) {
                ToastUtils.show(js.getString("message"));
                finish();
            } else {
                ToastUtils.show(js.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void CarFallbackSuccess(String response) {
        try {
            JSONObject js = new JSONObject(response);
            if (js.getString("code").equals("1")) {
                ToastUtils.show(js.getString("message"));
                finish();
            } else {
                ToastUtils.show(js.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
