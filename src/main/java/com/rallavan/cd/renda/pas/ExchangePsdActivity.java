/*
 * Runs the first step of a password change. The user enters a phone number, asks for an SMS code,
 * then submits the phone and code for checking. Clicks arrive in onViewClicked, which validates
 * the input, builds a SendCodeMode or PassMessVerMode, registers this activity as its callback and
 * calls loadData. When a send succeeds, getSendCodeSuccess starts a countdown on the get-code
 * button. When the check succeeds, PasMessVerSuccess reads the returned value and opens
 * SurePasActivity with it under the key "modipass".
 */
package com.rallavan.cd.renda.pas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.pas.mode.PassMessVerMode;
import com.rallavan.cd.renda.pas.mode.SendCodeMode;
import com.rallavan.cd.renda.utils.TimeCount;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePsdActivity extends BaseActivity implements SendCodeMode.SendCodeBack, PassMessVerMode.PassMessVerBack {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    EditText tvPhone;
    EditText tvCode;
    Button btnGetCode;
    Button goOn;
    private SendCodeMode sendCodeMode;
    private TimeCount timeCount;
    private String code = "";
    private PassMessVerMode passMessVerMode;
    private String modipass = "";
    /**
     * Assigned in onCreate and never cleared here, so it points at the most recently created
     * instance, even one that has finished.
     */
    public static ExchangePsdActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_psd);
        // This must follow setContentView, because the view lookups search the inflated layout;
        // tvTopInfo is still null before this call.
        ButterKnife.inject(this);
        tvTopInfo.setText("修改密码");
        instance = this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.btn_get_code:
                // Each valid tap builds a new SendCodeMode, so repeated taps start separate
                // requests.
                if (hasPhone()) {
                    sendCodeMode = new SendCodeMode(this, tvPhone.getText().toString());
                    sendCodeMode.setSendCodeBack(this);
                    sendCodeMode.loadData();
                }

                break;
            case R.id.go_on:
                if (hasPhoneAndCode()) {
                    passMessVerMode = new PassMessVerMode(this, tvPhone.getText().toString(), tvCode.getText().toString());
                    passMessVerMode.setPassMessVerBack(this);
                    passMessVerMode.loadData();
                }
                break;
        }
    }


    /**
     * Clears any earlier error, then rejects text that is empty or fails TimeCount.isPhone. On
     * rejection it marks and focuses the field; it returns true only when both checks pass.
     */
    public boolean hasPhone() {
        // Reset errors.
        tvPhone.setError(null);
        tvPhone.clearFocus();
        if (StringUtils.isEmpty(tvPhone.getText().toString()) || !TimeCount.isPhone(tvPhone.getText().toString())) {
            tvPhone.setError("请输入正确的手机号");
            tvPhone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Unlike hasPhone, this only checks that the phone is non-empty, not its format. It returns at
     * the first empty field, so the code field's error is reset only after the phone passes.
     */
    public boolean hasPhoneAndCode() {
        // Reset errors.
        tvPhone.setError(null);
        tvPhone.clearFocus();
        if (StringUtils.isEmpty(tvPhone.getText().toString())) {
            tvPhone.setError("请输入正确的手机号");
            tvPhone.requestFocus();
            return false;
        }
        tvCode.setError(null);
        tvCode.clearFocus();
        if (StringUtils.isEmpty(tvCode.getText().toString())) {
            tvCode.setError("请输入获取到的验证码");
            tvCode.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getSendCodeSuccess(String data) {
        try {
            JSONObject object = new JSONObject(data);

            // A missing "code" key throws JSONException, which is caught below. Any value other
            // than "1" starts no timer and shows no message.
            if (object.getString("code").equals("1")) {
                // 60000 ms in 1000 ms ticks gives a sixty-second countdown in one-second steps,
                // shown on btnGetCode.
                timeCount = new TimeCount(60000, 1000, btnGetCode);
                timeCount.start();//开始计时
                ToastUtils.show(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void PasMessVerSuccess(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.getString("code").equals("1")){
               // A missing body or data key throws here, before the next screen is opened, so
               // SurePasActivity is only started with a value read from the response.
               modipass =object.getJSONObject("body").getString("data");
                Bundle bundle = new Bundle();
                bundle.putString("modipass",modipass);
                UIControler.intentActivity(this, SurePasActivity.class, bundle, false);
                ToastUtils.show(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
