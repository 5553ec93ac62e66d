/*
 * Settings screen that routes four clickable views to one click handler: close the screen, open
 * the password change screen, check for a newer version, or log out. The version check and the
 * logout each build a request object, register this activity as its result callback and start it.
 * Their results come back through mobileApkSuccess and exitSuccess.
 */
package com.rallavan.cd.renda;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.home_news.adapter.mode.ExitMode;
import com.rallavan.cd.renda.home_news.adapter.mode.MoblieApMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.pas.ExchangePsdActivity;
import com.rallavan.cd.renda.utils.GetVersionCode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置：修改密码、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
        MoblieApMode.MobileApkBack, ExitMode.ExitBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tvTopInfo)).setText("设置");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本" + GetVersionCode.getVersionName(this));
        findViewById(R.id.topLeftFinish).setOnClickListener(this);
        findViewById(R.id.rl_change_psd).setOnClickListener(this);
        findViewById(R.id.rl_check_version).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.rl_change_psd://修改密码
                UIControler.intentActivity(this, ExchangePsdActivity.class, false);
                break;
            case R.id.rl_check_version://检查更新
                // The installed version name is passed to the request, and a new request object is
                // built on every tap.
                MoblieApMode moblieApMode = new MoblieApMode(this, GetVersionCode.getVersionName(this));
                moblieApMode.setMobileApkBack(this);
                moblieApMode.loadData();
                break;
            case R.id.btn_exit://退出登录
                ExitMode exitMode = new ExitMode(this);
                exitMode.setExitBack(this);
                exitMode.loadData();
                break;
        }
    }

    @Override
    public void mobileApkSuccess(String body) {
        try {
            // Reads the nested "body" object. An "update" value of "1" shows the new version name;
            // any other value reports that the app is current.
            JSONObject object = new JSONObject(body).getJSONObject("body");
            if ("1".equals(object.getString("update"))) {
                ToastUtils.show("发现新版本" + object.getString("version"));
            } else {
                ToastUtils.show("已是最新版本");
            }
        } catch (JSONException e) {
            // A missing key or malformed text is only printed here, so the user sees no toast at
            // all.
            e.printStackTrace();
        }
    }

    @Override
    public void exitSuccess(String body) {
        // Stored login data is cleared only in this success callback, before the toast is shown
        // and the screen closes.
        SharedPfUtils.removeDatas2(this, "user_login_file", 0);
        ToastUtils.show("已退出登录");
        finish();
    }
}
