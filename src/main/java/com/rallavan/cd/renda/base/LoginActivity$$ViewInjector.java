/*
 * Wires LoginActivity to the views of its layout using ButterKnife. inject looks up seven views by
 * id in source and stores each in a field of the target. The code image, the login button and the
 * forgot-password text also get a click listener that passes the clicked view to the activity's
 * single onViewClicked method. reset clears those same seven fields, so inject must run again
 * before the fields are used.
 */
package com.rallavan.cd.renda.base;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class LoginActivity$$ViewInjector {

    /**
     * findRequiredView fails, with the given description as the message, when source has no view
     * with that id.
     */
    public static void inject(final ButterKnife.Finder finder, final LoginActivity target, Object source) {
        target.edtInputNum = (EditText) finder.findRequiredView(source, R.id.edt_inputNum, "field 'edtInputNum'");
        target.edtInputPas = (EditText) finder.findRequiredView(source, R.id.edt_inputPas, "field 'edtInputPas'");
        target.edtInputCode = (EditText) finder.findRequiredView(source, R.id.edt_inputCode, "field 'edtInputCode'");
        // One local is reused for the three clickable views, each of which needs both a field and
        // a listener.
        View view = finder.findRequiredView(source, R.id.iv_showCode, "field 'ivShowCode' and method 'onViewClicked'");
        target.ivShowCode = (ImageView) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three listeners pass the clicked view to this one method.
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
        target.loginBtnLogin = (Button) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.checxboxRememberPas = (CheckBox) finder.findRequiredView(source, R.id.checxbox_remember_pas, "field 'checxboxRememberPas'");
        view = finder.findRequiredView(source, R.id.forget_psd, "field 'forgetPsd' and method 'onViewClicked'");
        target.forgetPsd = (TextView) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Only the field references are cleared; listeners already set on the views stay attached.
     */
    public static void reset(LoginActivity target) {
        target.edtInputNum = null;
        target.edtInputPas = null;
        target.edtInputCode = null;
        target.ivShowCode = null;
        target.loginBtnLogin = null;
        target.checxboxRememberPas = null;
        target.forgetPsd = null;
    }
}
