/*
 * Runs a login screen. It shows a captcha bitmap generated on the device, fills in any account and
 * password saved from an earlier login, and checks the inputs. It then hands the account and
 * password to LoginMode, which reports back through loginSuccess. The JSON reply is turned into a
 * map of session fields and saved under the "user_login_file" preferences; the credentials go in
 * only when the remember box is ticked, and the screen then finishes. Three pieces of state are
 * shared: realCode between the captcha refresh and getValue, and type plus the static act between
 * launch, init and onKeyDown.
 */
package com.rallavan.cd.renda.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rallavan.cd.renda.MainActivity;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.home_news.adapter.mode.LoginMode;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.pas.ExchangePsdActivity;
import com.rallavan.cd.renda.utils.CodeUtils;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.StatusBarUtil;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity3 implements LoginMode.LogonBack {

    EditText edtInputNum;
    EditText edtInputPas;
    EditText edtInputCode;
    ImageView ivShowCode;
    Button loginBtnLogin;
    CheckBox checxboxRememberPas;
    TextView forgetPsd;
    /**
     * Lowercased text of the captcha currently shown; getValue rejects every attempt while it is
     * null.
     */
    private String realCode;
    /**
     * Replaced by a new instance on every login click that passes validation, so a later click
     * sets up a fresh callback.
     */
    private LoginMode loginMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(LoginActivity.this, 0, null);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Defaults to 0 when the activity was started without the "type" extra, and onKeyDown then
        // does nothing extra.
        type = getIntent().getIntExtra("type", 0);
        ivShowCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        // The code is lowercased here and getValue lowercases the typed text too, so the captcha
        // match ignores case.
        realCode = CodeUtils.getInstance().getCode().toLowerCase();
        SharedPfUtils.getDatas(LoginActivity.this, "user_login_file", 0, "token");
        // Prefills only non-empty saved values; getCacheMap2 stores empty strings for these keys,
        // so after a login without "remember" both fields start blank.
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(LoginActivity.this, "user_login_file", 0, "login_name"))) {
            edtInputNum.setText(SharedPfUtils.getDatas(LoginActivity.this, "user_login_file", 0, "login_name"));
        }
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(LoginActivity.this, "user_login_file", 0, "login_pas"))) {
            edtInputPas.setText(SharedPfUtils.getDatas(LoginActivity.this, "user_login_file", 0, "login_pas"));
        }
    }


    /**
     * 加载验证码
     */
    public void loadImag() {
        // The memory cache is cleared on the calling thread, but Glide's disk cache must be
        // cleared off the main thread, hence the separate thread below.
        Glide.get(this).clearMemory();// 清除内存缓存
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(LoginActivity.this).clearDiskCache();// 清除磁盘缓存
            }
        }).start();

        // Loads the image from the server URL while skipping the memory cache, so a fresh image is
        // fetched.
        GlideImgManager.skipMemoryCache(RequestUtil.getImgUrl("commonAction/getImage.json"), ivShowCode);

    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_showCode://刷新
                // Refreshing builds a new bitmap and resets realCode, so a code typed for the old
                // image no longer matches.
                ivShowCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                realCode = CodeUtils.getInstance().getCode().toLowerCase();
                break;
            case R.id.login_btn_login://登录
                // The network login starts only once all three fields pass validation.
                if (getValue()) {
                    loginMode = new LoginMode(this, edtInputNum.getText().toString(), edtInputPas.getText().toString());
                    loginMode.setLogonBack(this);
                    loginMode.loadData();
                }
                break;
            case R.id.forget_psd://验证身份
                UIControler.intentActivity(LoginActivity.this, ExchangePsdActivity.class, false);
                break;
        }
    }

    /**
     * 提示
     */
    public boolean getValue() {
        edtInputNum.setError(null);
        edtInputNum.clearFocus();
        if (StringUtils.isEmpty(edtInputNum.getText().toString())) {
            edtInputNum.setError("请填写您的账号");
            edtInputNum.requestFocus();
            return false;
        }
        edtInputPas.setError(null);
        edtInputPas.clearFocus();
        if (StringUtils.isEmpty(edtInputPas.getText().toString())) {
            edtInputPas.setError("请填写您的密码");
            edtInputPas.requestFocus();
            return false;
        }
        edtInputCode.setError(null);
        edtInputCode.clearFocus();
        if (realCode == null || !edtInputCode.getText().toString().trim().toLowerCase().equals(realCode)) {
            edtInputCode.setError("验证码不正确");
            edtInputCode.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void loginSuccess(String msg) {
        Log.e("info", "-----------登录---");
        JSONObject obj;
        try {
            obj = new JSONObject(msg);
            // The flag is reset only when code is "1", but the cache map below is built and saved
            // whatever the code is.
            if (obj.getString("code").equals("1")) {
                MainActivity.instance.isLoginByOther=false;
            }
            // Both map builders show the toast and finish this activity as side effects. If msg
            // itself is not valid JSON, the catch below skips saving entirely.
            if (checxboxRememberPas.isChecked()) {
                SharedPfUtils.saveDatasInSP(getApplicationContext(), "user_login_file", 0, getCacheMap(obj));
            } else {
                SharedPfUtils.saveDatasInSP(getApplicationContext(), "user_login_file", 0, getCacheMap2(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存数据到本地
     */
    private Map<String, String> getCacheMap(JSONObject obj) {
        Map<String, String> map = null;
        try {
            if (map == null) {
                map = new HashMap<>();
            }
            JSONObject obj1 = obj.getJSONObject("body");
            String token = obj1.getString("token");
            String Name = obj1.getString("name");
            String phone = obj1.getString("phone");
            String position = obj1.getString("position");
            String delid = obj1.getString("delid");
            String power = obj1.getString("power");
            String isPC = obj1.getString("isPC");
            map.put("delidid", delid);
            map.put("power", power);
            map.put("token", token);
            map.put("name", Name);
            map.put("phone", phone);
            map.put("position", position);
            map.put("isPC", isPC);
            map.put("false", "true");

            map.put("false", "true");
            map.put("login_name", edtInputNum.getText().toString());
            map.put("login_pas", edtInputPas.getText().toString());
            ToastUtils.show("登录成功");
            MainActivity.instance.indextCount=1;
        } catch (JSONException e) {
            e.printStackTrace();
            return map;
        }
        try {
            MainActivity.instance.myFragment.isUploadCount = true;//更新推送数量
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after every field was read, so the screen closes only on a complete reply.
        LoginActivity.this.finish();
        return map;
    }

    /**
     * 保存数据到本地
     */
    private Map<String, String> getCacheMap2(JSONObject obj) {
        Map<String, String> map = null;
        try {
            if (map == null) {
                map = new HashMap<>();
            }
            JSONObject obj1 = obj.getJSONObject("body");
            String token = obj1.getString("token");
            String Name = obj1.getString("name");
            String phone = obj1.getString("phone");
            String position = obj1.getString("position");
            String delid = obj1.getString("delid");
            String power = obj1.getString("power");
            String isPC = obj1.getString("isPC");

            map.put("delidid", delid);
            map.put("power", power);
            map.put("isPC", isPC);
            map.put("token", token);
            map.put("name", Name);
            map.put("phone", phone);
            map.put("position", position);
            map.put("false", "true");

            map.put("false", "false");
            map.put("login_name", "");
            map.put("login_pas", "");
            ToastUtils.show("登录成功");
            MainActivity.instance.indextCount=1;
            try {
                MainActivity.instance.myFragment.isUploadCount = true;//更新推送数量
            } catch (Exception e) {
                e.printStackTrace();
            }
            LoginActivity.this.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Set in init from the intent extra that launch writes; the value 1 makes back also close the
     * caller.
     */
    private int type;//区分直接登录和其它操作下的登录

    /**
     * Static, so it holds the Activity passed to the latest launch call, even after that Activity
     * has gone.
     */
    private static Activity act;

    /**
     * 监听返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With type 1, back also finishes the Activity that called launch; super still handles
        // back for this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 1) {
                act.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    public static void launch(Activity activity, int type) {
        // Saved before starting the screen so onKeyDown can close the caller later.
        act=activity;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
