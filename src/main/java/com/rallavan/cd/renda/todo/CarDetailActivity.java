package com.rallavan.cd.renda.todo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.car_state.send_car.mode.GetOutApplyDetailMode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the details of one application record fetched by its applyid through
 * GetOutApplyDetailMode. onCreate reads the id from the "Bundle" extra, registers itself as the
 * detail callback and then starts the load. getDetailSuccess fills the text views from the first
 * entry of body.data. The drivercontact value is split on commas, and each part becomes its own
 * TextView in a LinearLayout.
 */
public class CarDetailActivity extends BaseActivity implements GetOutApplyDetailMode.getDetailBack{

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tvRInfo)
    TextView tvRInfo;
    @InjectView(R.id.tv_person)
    TextView tvPerson;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.tv_destination)
    TextView tvDestination;
    @InjectView(R.id.person_number)
    TextView personNumber;
    @InjectView(R.id.person)
    TextView person;
    @InjectView(R.id.contact)
    TextView contact;
    @InjectView(R.id.tv_apply_reason)
    TextView tvApplyReason;
    @InjectView(R.id.tv_beizhu2)
    TextView tvBeizhu2;
    @InjectView(R.id.tv_car_number)
    TextView tvCarNumber;
    @InjectView(R.id.tv_car_driver)
    TextView tvCarDriver;
    @InjectView(R.id.tv_driver_phone2)
    LinearLayout tvDriverPhone2;
    private String applyid = "";
    private GetOutApplyDetailMode getApplyForMsgMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.inject(this);
        // The launching Intent must carry a "Bundle" extra; without one getBundleExtra returns
        // null and this line throws.
        applyid = getIntent().getBundleExtra("Bundle").getString("applyid");
        getApplyForMsgMode = new GetOutApplyDetailMode(this,"",applyid);
        // The callback is registered before loadData, so the reply has a listener to reach.
        getApplyForMsgMode.setGetDetailBack(this);
        getApplyForMsgMode.loadData();
    }

    @OnClick({R.id.tv_cancel, R.id.tvRInfo})
    public void onViewClicked(View view) {
        // Only tv_cancel has a case, so a tap on tvRInfo reaches here and does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void getDetailSuccess(String s) {
        try {
            JSONObject object=new JSONObject(s);
            // Expects {"body":{"data":[...]}} and shows only index 0. An empty array or a missing
            // key throws and is caught below. Fields are set in order, so a failure partway leaves
            // the earlier views filled.
            JSONArray array=object.getJSONObject("body").getJSONArray("data");
            JSONObject object1=array.getJSONObject(0);
            tvPerson.setText(object1.getString("proposer"));
            tvStartTime.setText(object1.getString("begintime"));
            tvEndTime.setText(object1.getString("endtime"));
            tvDestination.setText(object1.getString("destination"));
            personNumber.setText(object1.getString("numberpeople")+" 人");
            person.setText(object1.getString("usename"));
            contact.setText(object1.getString("content"));
            tvApplyReason.setText(object1.getString("applycontent"));
            tvBeizhu2.setText(object1.getString("remark"));
            tvCarNumber.setText(object1.getString("platenumber"));
            tvCarDriver.setText(object1.getString("drivername"));
            // Example: "a,b" yields two right-aligned, 13-size lines "a" and "b" in the app888888
            // colour. A value without a comma yields one line.
            String[] str=object1.getString("drivercontact").split(",");
            for(int i=0;i<str.length;i++){
                TextView textView=new TextView(this);
                textView.setTextSize(13);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(getResources().getColor(R.color.app888888));
                textView.setText(str[i]);
                tvDriverPhone2.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
