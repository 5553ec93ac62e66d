/*
 * Lets the user edit a single contact name and phone number and hands them back to the caller.
 * onCreate pre-fills the inputs from the name and mobile extras. Confirming runs hasValue and,
 * when it passes, returns the values as contactname and contactphone with RESULT_OK. The back
 * arrow closes the screen without setting a result.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.utils.TimeCount;
import com.rallavan.library.utils.StringUtils;

public class AddContactActivity extends BaseActivity {

  @InjectView(R.id.topLeftFinish) ImageView topLeftFinish;
  @InjectView(R.id.tvTopInfo) TextView tvTopInfo;
  @InjectView(R.id.tvRInfo) TextView tvRInfo;
  @InjectView(R.id.edt_contact_name) EditText edtContactName;
  @InjectView(R.id.edt_contact_phone) EditText edtContactPhone;
  private String mContact;
  private String mMobile;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_contact);
    ButterKnife.inject(this);
    mContact = getIntent().getStringExtra("name");
    mMobile = getIntent().getStringExtra("mobile");
    tvTopInfo.setText("联系人添加");
    tvRInfo.setText("确定");
    tvRInfo.setTextColor(Color.rgb(182, 32, 25));
    edtContactName.setText(mContact);
    edtContactPhone.setText(mMobile);
  }

  /**
   * Both buttons hide the soft keyboard first, when a view has focus, so it does not stay up after
   * the screen closes.
   */
  @OnClick({R.id.topLeftFinish, R.id.tvRInfo}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.topLeftFinish:
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
        break;
      case R.id.tvRInfo:
        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
          imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // When validation fails, the screen stays open with the error shown on the offending
        // input.
        if(hasValue()){
          Intent intent = new Intent();
          intent.putExtra("contactname", edtContactName.getText().toString());
          intent.putExtra("contactphone", edtContactPhone.getText().toString());
          setResult(Activity.RESULT_OK, intent);
          finish();
        }
        
        break;
    }
  }

  //判断是否填写
  public boolean hasValue() {

    // The name is checked before the phone and the method returns at the first failure, so only
    // one error shows at a time. Clearing the error and focus first removes a message left from an
    // earlier attempt.
    edtContactName.setError(null);
    edtContactName.clearFocus();
    if (StringUtils.isEmpty(edtContactName.getText().toString())) {
      edtContactName.setError("请输入联系人姓名");
      edtContactName.requestFocus();
      return false;
    }

    edtContactPhone.setError(null);
    edtContactPhone.clearFocus();
    // An empty number fails at once; otherwise TimeCount.isPhone decides whether the number is
    // accepted.
    if (StringUtils.isEmpty(edtContactPhone.getText().toString())
        || !TimeCount.isPhone(edtContactPhone.getText().toString())) {
      edtContactPhone.setError("请输入正确的手机号");
      edtContactPhone.requestFocus();
      return false;
    }

    return true;
  }
}
