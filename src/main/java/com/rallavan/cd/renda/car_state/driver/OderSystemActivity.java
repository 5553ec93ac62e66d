/*
 * Driver order screen: it loads one order and its car, shows the details, and lets the driver
 * report departure by sliding a lock or return by tapping a button. onCreate reads applyId and
 * asks GetPassengerMsgMode for the order. getPassengerMsgSuccess fills the views, keeps vehicleid
 * and allotid, and picks which control to show from the order's state. Each slide or tap builds a
 * new getCarStateMode with code "01" or "02". Its reply comes to getCarStateSuccess, which uses
 * the shared field type to tell which of the two requests it answers.
 */
package com.rallavan.cd.renda.car_state.driver;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.driver.mode.GetPassengerMsgMode;
import com.rallavan.cd.renda.car_state.driver.mode.getCarStateMode;
import com.rallavan.cd.renda.car_state.view.SlideLockView;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OderSystemActivity extends BaseActivity implements GetPassengerMsgMode.GetPassengerMsgBack,getCarStateMode.GetCarStateBack{

    /**
     * Click handler for the header. The history icon it opens is only visible when no applyId was
     * passed in.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                UIControler.intentActivity(OderSystemActivity.this,OutOfCarHistoryActivity.class,false);
                break;
        }
    }

    ImageView topLeftFinish;//返回
    TextView tvTopInfo;//标题
    ImageView tvRInfo;//右边
    TextView applyPeople;
    TextView applyStartTime;
    TextView applyEndTime;
    TextView applyAddress;
    TextView applyNumber;
    TextView applyPassenger;
    TextView contactName;
    TextView contactPhone;
    TextView carNumber;
    TextView carModel;
    ScrollView mScrollView;
    RelativeLayout mActivitySlide;
    TextView mEmptyTips;
    private SlideLockView slideLockView;
    private GetPassengerMsgMode getPassengerMsgMode;
    private getCarStateMode getCarStateMode;
    private Button btnEnd;

    //自定义震动
    private Vibrator vb;
    //出车类型
    private int type = 0;  //0--出车，1--归车
    /**
     * Stays empty when the intent has no "Bundle" extra, because the exception thrown while
     * reading it is caught in onCreate.
     */
    private String applyId="";
    /**
     * allotid and vehicleid are filled only by getPassengerMsgSuccess. A slide or tap before that
     * reply arrives sends them empty.
     */
    private String allotid="";
    private String vehicleid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oder_system);
        ButterKnife.inject(this);
        tvTopInfo.setText("接单系统");
        try {
            // getBundleExtra gives no bundle when the extra is missing, so the getString call
            // throws. The catch keeps the screen opening with applyId left at its default.
            applyId=getIntent().getBundleExtra("Bundle").getString("applyId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no specific order, the history entry is offered in the header. With an applyId it
        // is hidden.
        if(StringUtils.isEmpty(applyId)){
            tvRInfo.setVisibility(View.VISIBLE);
            findViewById(R.id.tvRInfoWord).setVisibility(View.VISIBLE);
        }else {
            tvRInfo.setVisibility(View.GONE);
            findViewById(R.id.tvRInfoWord).setVisibility(View.GONE);
        }
        tvRInfo.setImageResource(R.mipmap.driver_history);
        // 实例化
        vb = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        slideLockView = (SlideLockView) findViewById(R.id.activity_slide_slideview);
        btnEnd = (Button)findViewById(R.id.btn_haha);
        // The reply arrives in getPassengerMsgSuccess, which must run first so that allotid and
        // vehicleid exist for the state requests below.
        getPassengerMsgMode=new GetPassengerMsgMode(this,applyId);
        getPassengerMsgMode.setGetPassengerMsgBack(this);
        getPassengerMsgMode.loadData();
        slideLockView.setmLockListener(new SlideLockView.OnLockListener() {

            @Override
            public void onOpenLockSuccess() {
                // type records which request is in flight: 0 means departure, sent with state code
                // "01".
                type = 0;
                // 震动需要<uses-permission
                // android:name="android.permission.VIBRATE"/>
                vb.vibrate(100);
                getCarStateMode=new getCarStateMode(OderSystemActivity.this,allotid,"01",vehicleid);
                getCarStateMode.setGetCarStateBack(OderSystemActivity.this);
                getCarStateMode.loadData();


            }
        });
        btnEnd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 1 means return, sent with state code "02".
                type = 1;
                getCarStateMode=new getCarStateMode(OderSystemActivity.this,allotid,"02",vehicleid);
                getCarStateMode.setGetCarStateBack(OderSystemActivity.this);
                getCarStateMode.loadData();
            }
        });
    }

    @Override
    public void getPassengerMsgSuccess(String json) {
        LogUtil.i("info","--------------.查询乘车人的信息以及车辆信息--"+json);
        try {
            JSONObject jsonObject=new JSONObject(json);
            // The reply is expected as body.list. Only its first entry is shown, and an empty list
            // switches the screen to the empty tip.
            JSONArray array=jsonObject.getJSONObject("body").getJSONArray("list");
            if(array.length()>0){
                hasOrder();
                jsonObject=array.getJSONObject(0);
                applyPeople.setText(jsonObject.getString("proposer"));
                applyStartTime.setText(jsonObject.getString("begintime"));
                applyEndTime.setText(jsonObject.getString("endtime"));
                applyAddress.setText(jsonObject.getString("destination"));
                applyNumber.setText(jsonObject.getString("passengernum")+" 人");
                applyPassenger.setText(jsonObject.getString("passenger"));
                contactName.setText(jsonObject.getString("contactname"));
                contactPhone.setText(jsonObject.getString("conttelephone"));
                carNumber.setText(jsonObject.getString("platenumber"));
                carModel.setText(jsonObject.getString("vehiclemodel"));
                vehicleid=jsonObject.getString("vehicleid");
                // gooutstates picks the control. "00" (not departed) shows the slide lock. "01"
                // (out) shows the end button. "02" hides the whole action area. Any other value
                // leaves both controls as the layout had them.
                if(jsonObject.getString("gooutstates").equals("00")){
                    mActivitySlide.setVisibility(View.VISIBLE);
                    slideLockView.setVisibility(View.VISIBLE);
                    btnEnd.setVisibility(View.GONE);
                }else if(jsonObject.getString("gooutstates").equals("01")){
                    mActivitySlide.setVisibility(View.VISIBLE);
                    slideLockView.setVisibility(View.GONE);
                    btnEnd.setVisibility(View.VISIBLE);
                }else if(jsonObject.getString("gooutstates").equals("02")){
                    mActivitySlide.setVisibility(View.GONE);
                }
                // allotid is read last. If an earlier key is missing, getString throws, the fields
                // after it stay unfilled and allotid keeps its old value.
                allotid=jsonObject.getString("allotid");
            }else {
                noOrder();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCarStateSuccess(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            // The server message is toasted for both request types. Only code "1" moves the screen
            // on: after departure the slide gives way to the end button, and after return the
            // whole action area is hidden.
            if(type==0){
                ToastUtils.show(jsonObject.getString("message"));
                if(jsonObject.getString("code").equals("1")){
                    slideLockView.setVisibility(View.GONE);
                    btnEnd.setVisibility(View.VISIBLE);
                }
            }else if(type==1){
                ToastUtils.show(jsonObject.getString("message"));
                if(jsonObject.getString("code").equals("1")){
                    mActivitySlide.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the detail and action areas and hides the empty tip. getPassengerMsgSuccess calls it
     * before filling fields, and the state checks may then hide parts again.
     */
    public void hasOrder() {
        mScrollView.setVisibility(View.VISIBLE);
        mActivitySlide.setVisibility(View.VISIBLE);
        mEmptyTips.setVisibility(View.GONE);
    }

    /**
     * Used when the order list is empty: hides details and actions and shows only the empty tip.
     */
    public void noOrder() {
        mScrollView.setVisibility(View.GONE);
        mActivitySlide.setVisibility(View.GONE);
        mEmptyTips.setVisibility(View.VISIBLE);
    }
}
