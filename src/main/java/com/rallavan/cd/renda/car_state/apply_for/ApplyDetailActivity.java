/*
 * Shows one car application in detail and lets the applicant withdraw it through a confirmation
 * popup. onCreate reads applyid and applystate, sets which rows are visible, and starts
 * GetOutApplyDetailMode. Its getDetailSuccess callback fills the text views and stores allotid.
 * Confirming the popup sends applyid and that allotid through WithdrawApplyMode, and
 * getWithdrawSuccess closes the screen when the server answers with code "1". allotid stays empty
 * until the detail callback has run.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.apply_for.mode.WithdrawApplyMode;
import com.rallavan.cd.renda.car_state.send_car.mode.GetOutApplyDetailMode;
import com.rallavan.cd.renda.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyDetailActivity extends BaseActivity implements GetOutApplyDetailMode.getDetailBack, WithdrawApplyMode.WithdrawApplyBack {
    TextView tvCancel;
    TextView tvRInfo;
    TextView tvPerson;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvDestination;
    TextView personNumber;
    TextView person;
    TextView contact;
    TextView tvApplyReason;
    TextView tvBeizhu2;
    TextView tvPeopleNumber;
    TextView tvCarNumber;
    RelativeLayout rlCarNumber;
    TextView tvCarDriver;
    RelativeLayout rlDriver;
    LinearLayout tvDriverPhone2;
    RelativeLayout rlDriverPhone;
    TextView tvBeizhu;
    private String applyid="";
    private String applystate;
    private String allotid="";

    private Button mBtnCancel, mBtnSure;
    public PopupWindow changePop;
    public View changePopView;
    private GetOutApplyDetailMode getApplyForMsgMode;
    private WithdrawApplyMode withdrawApplyMode;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_detail);
        ButterKnife.inject(this);
         // Both values come from a nested Bundle stored under the key "Bundle", not from top-level
         // extras.
         applyid=getIntent().getBundleExtra("Bundle").getString("applyid");
          applystate=getIntent().getBundleExtra("Bundle").getString("applystate");
        // Only state "0" offers the top-right withdraw action; every other state hides it.
        if (applystate.equals("0")){
            tvRInfo.setVisibility(View.VISIBLE);
        }else {
            tvRInfo.setVisibility(View.GONE);
        }
        // States "2" and "3" show the car, driver and driver-phone rows; all other states hide
        // them.
        if (applystate.equals("2")||applystate.equals("3")){
            completeState();
        }else {
            unCompleteState();
        }
         // The callback is registered before loadData, so it is already in place when the detail
         // result is delivered to getDetailSuccess.
         getApplyForMsgMode=new GetOutApplyDetailMode(this,"",applyid);
         getApplyForMsgMode.setGetDetailBack(this);
         getApplyForMsgMode.loadData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRInfo:
                showPop(view);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
    /**
     * priceMorePopViews must run first because changePop wraps the changePopView that it inflates.
     */
    public void showPop(View v) {
        priceMorePopViews();
        changePop(changePopView);
        changePop.showAtLocation(v, Gravity.CENTER,0,0);
    }
    /**
     * Any popup still held is dismissed and dropped before a new full-screen, focusable one is
     * built, so repeated taps do not stack popups.
     */
    private void changePop(View v2) {

        if (changePop != null) {
            changePop.dismiss();
            changePop = null;
        }
        changePop = new PopupWindow(v2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        changePop.setOutsideTouchable(true);
        changePop.setFocusable(true);

    }
    /**
     * Inflates a fresh dialog view on each call. The confirm button starts the withdraw request
     * and closes the popup; the cancel button only closes it.
     */
    private void priceMorePopViews() {
        changePopView = View.inflate(this, R.layout.cancel_apply_dialog, null);
        mBtnSure = (Button) changePopView.findViewById(R.id.btnSure);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allotid is whatever getDetailSuccess last stored, or the empty default if the
                // detail has not arrived yet.
                withdrawApplyMode=new WithdrawApplyMode(ApplyDetailActivity.this,applyid,allotid);
                withdrawApplyMode.setWithdrawApplyBack(ApplyDetailActivity.this);
                withdrawApplyMode.loadData();
                changePop.dismiss();
            }
        });
        mBtnCancel = (Button) changePopView.findViewById(R.id.btnCancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePop.dismiss();
            }
        });
    }

    @Override
    public void getWithdrawSuccess(String result) {
        try {
            JSONObject object=new JSONObject(result);
            if(object.getString("code").equals("1")){
                ToastUtils.show(object.getString("message"));
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void completeState(){
        rlCarNumber.setVisibility(View.VISIBLE);
        rlDriver.setVisibility(View.VISIBLE);
        rlDriverPhone.setVisibility(View.VISIBLE);
    }
    public void unCompleteState(){
        rlCarNumber.setVisibility(View.GONE);
        rlDriver.setVisibility(View.GONE);
        rlDriverPhone.setVisibility(View.GONE);
    }

    @Override
    public void getDetailSuccess(String result) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            JSONArray array=jsonObject.getJSONObject("body").getJSONArray("data");
            JSONObject obj=array.getJSONObject(0);
            tvPerson.setText(obj.getString("proposer"));
            tvStartTime.setText(obj.getString("begintime"));
            tvEndTime.setText(obj.getString("endtime"));
            tvDestination.setText(obj.getString("destination"));
            personNumber.setText(obj.getString("numberpeople")+" 人");
            person.setText(obj.getString("usename"));
            contact.setText(obj.getString("content"));
            tvApplyReason.setText(obj.getString("applycontent"));
            allotid=obj.getString("allotid");
            tvBeizhu2.setText(obj.getString("remark"));
            // Shows the length of the reason text against a 200-character limit; for example, a
            // 12-character reason gives "12/200".
            tvPeopleNumber.setText(tvApplyReason.length()+"/200");
            tvCarNumber.setText(obj.getString("platenumber"));
            tvCarDriver.setText(obj.getString("drivername"));
            // drivercontact may hold several numbers separated by commas, and each becomes its own
            // right-aligned TextView in tvDriverPhone2, so "a,b" adds two rows. Views are
            // appended, so each further callback adds rows on top of the existing ones.
            String[] num= obj.getString("drivercontact").split(",");
            for(int i=0;i<num.length;i++){
                TextView a=new TextView(this);
                a.setTextSize(13);
                a .setGravity(Gravity.RIGHT);
                a.setTextColor(getResources().getColor(R.color.app888888));
                a.setText(num[i]);
                tvDriverPhone2.addView(a);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
