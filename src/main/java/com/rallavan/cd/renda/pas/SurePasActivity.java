/*
 * Final step of a password change: it reads the "modipass" value passed in the launching intent,
 * checks that the two password fields are filled and match, then posts the new password with that
 * value through ModifyPasswordMode. The server's JSON reply comes back through the
 * ModifyPasWrodBack callback, which always shows the reply's message and, on code "1", closes this
 * screen and ExchangePsdActivity.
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
import com.rallavan.cd.renda.pas.mode.ModifyPasswordMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SurePasActivity extends BaseActivity implements ModifyPasswordMode.ModifyPasWrodBack {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    EditText edtPas;
    EditText edtSurePsd;
    Button btnSure;
    private ModifyPasswordMode modifyPasswordMode;
    /**
     * Empty until onCreate copies the "modipass" value from the intent's "Bundle" extra; it is
     * sent unchanged with the new password.
     */
    private String modipass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_pas);
        // ButterKnife binds the view fields from the layout just set, so this must follow
        // setContentView.
        ButterKnife.inject(this);
        tvTopInfo.setText("修改密码");
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        modipass = bundle.getString("modipass");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.btn_sure:
                if (hasPhoneAndCode()) {
                    // A new request object is made per valid click; the confirm field's text is
                    // sent, which matches edtPas once validation passes.
                    modifyPasswordMode = new ModifyPasswordMode(SurePasActivity.this, edtSurePsd.getText().toString(), modipass);
                    modifyPasswordMode.setModifyPasWrodBack(this);
                    modifyPasswordMode.loadData();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which puts an error on that field and
     * focuses it, e.g. "abc" against "abd" marks the confirm field as mismatched.
     */
    public boolean hasPhoneAndCode() {
        // Reset errors.
        edtPas.setError(null);
        edtPas.clearFocus();
        if (StringUtils.isEmpty(edtPas.getText().toString())) {
            edtPas.setError("请输入密码");
            edtPas.requestFocus();
            return false;
        }
        edtSurePsd.setError(null);
        edtSurePsd.clearFocus();
        if (StringUtils.isEmpty(edtSurePsd.getText().toString())) {
            edtSurePsd.setError("请输入确认密码");
            edtSurePsd.requestFocus();
            return false;
        }
        edtSurePsd.setError(null);
        edtSurePsd.clearFocus();
        // Plain case-sensitive equals with no trimming, so "abc " and "abc" count as different.
        if (!edtPas.getText().toString().equals(edtSurePsd.getText().toString())) {
            edtSurePsd.setError("输入密码不一致");
            edtSurePsd.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void modifyPasSuccess(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // getString throws JSONException when "code" is missing, which skips the toast too; a
            // numeric 1 from the server is also read as "1".
            if (object.getString("code").equals("1")) {
                finish();
                if (ExchangePsdActivity.instance != null) {
                    ExchangePsdActivity.instance.finish();
                }

            }
            // Shown for both success and failure codes, so the server's message is the user's only
            // feedback.
            ToastUtils.show(object.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
