/*
 * Drives an application form for a trip: the user picks start and end times, passengers and a
 * contact, types destination, reason and remarks, then submits. Passenger and contact choices come
 * back from AddPassengerActivity and AddContactActivity through onActivityResult under request
 * codes 14 and 9. Those results fill the shared fields NpcGooutpeoples, outsiders, jgPersonName,
 * mContact and mMobile. Submitting runs hasValue, then builds a SubmitAppliyMode from the
 * on-screen text plus those fields. The reply arrives in submitApplySuccess, which closes the
 * screen only when the server's code is "1".
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.base.BaseDialog;
import com.rallavan.cd.renda.car_state.apply_for.mode.SubmitAppliyMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.view.WheelView;
import com.rallavan.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the rider-count dialog's buttons and as the callback target of
 * SubmitAppliyMode.
 */
public class AddApplyActivity extends BaseActivity implements View.OnClickListener,
    SubmitAppliyMode.SubmitAppliyBack {


  @InjectView(R.id.tv_cancel) TextView tvCancel;
  @InjectView(R.id.tvRInfo) TextView tvRInfo;
  @InjectView(R.id.rl_start_time) RelativeLayout rlStartTime;
  @InjectView(R.id.rl_end_time) RelativeLayout rlEndTime;
  @InjectView(R.id.rl_people_num) RelativeLayout rlPeopleNum;
  @InjectView(R.id.rl_car_people) RelativeLayout rlCarPeople;
  @InjectView(R.id.tv_person) TextView mTvPerson;
  @InjectView(R.id.tv_start_time) TextView tvStartTime;
  @InjectView(R.id.tv_end_time) TextView tvEndTime;
  @InjectView(R.id.edt_destination) EditText edtDestination;
  @InjectView(R.id.person_number) TextView personNumber;
  @InjectView(R.id.person) TextView person;
  @InjectView(R.id.edt_apply_reason) EditText edtApplyReason;
  @InjectView(R.id.contact) TextView contact;
  @InjectView(R.id.rl_link_people) RelativeLayout rlLinkPeople;
  @InjectView(R.id.edt_beizhu) EditText edtBeizhu;
  @InjectView(R.id.tv_people_number) TextView tvPeopleNumber;
  /**
   * Source list for the rider-count wheel; initDialogListener copies it into the wheel's items.
   */
  private List<String> dataList;

  private String NpcGooutpeoples = "";//专职委员的id
  private String outsiders = "";//除了专职委员的人员
  /**
   * Name of the chosen jg passenger, sent to and returned from AddPassengerActivity; together with
   * outsiders it forms the passenger line.
   */
  private String jgPersonName = "";
  /**
   * Contact phone and name: seeded from the logged-in user's saved profile in onCreate, replaced
   * by AddContactActivity's result, and sent with the application.
   */
  private String mMobile = "";
  private String mContact = "";
  /**
   * Last item reported by the wheel; copied into personNumber when the dialog is confirmed.
   */
  private String mWhareName;
  /**
   * Rider-count picker dialog: its cancel and confirm buttons call this activity's onClick, which
   * reads mWhareName.
   */
  private BaseDialog mWhareDialog = new BaseDialog() {

    @Override public View getDialogView() {
      return View.inflate(AddApplyActivity.this, R.layout.whare_name, null);
    }

    @Override public void initDialogListener(View dialogView, final Dialog dialog) {

      WheelView whellView = (WheelView) dialogView.findViewById(R.id.whellView);
      TextView tvDialogCancel = (TextView) dialogView.findViewById(R.id.tvDialogCancel);
      TextView tvDialogType = (TextView) dialogView.findViewById(R.id.tvDialogType);
      TextView tvDialogConfirme = (TextView) dialogView.findViewById(R.id.tvDialogConfirme);
      tvDialogCancel.setOnClickListener(AddApplyActivity.this);
      tvDialogConfirme.setOnClickListener(AddApplyActivity.this);
      tvDialogType.setText("乘车人数量选择");

      // The wheel and the selection callback both use this new list, so later changes to dataList
      // do not affect an open dialog.
      final List<String> content = new ArrayList<>();
      for (int i = 0; i < dataList.size(); i++) {

        content.add(dataList.get(i));
      }

      whellView.setOffset(1);
      whellView.setItems(content);
      whellView.setSeletion(0);
      whellView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

        @Override public void onSelected(int selectedIndex, String item) {
          // The index is reduced by one before lookup, so selectedIndex 1 reads content.get(0) and
          // 3 reads content.get(2).
          mWhareName = content.get(selectedIndex - 1);
        }
      });
    }
  };
  /**
   * Id of the jg passenger, kept only to hand back to AddPassengerActivity on the next visit.
   */
  private String jgPersonId;
  private SubmitAppliyMode submitAppliyMode;
  /**
   * Rider total returned by AddPassengerActivity and written into personNumber.
   */
  private String totalNumber;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_apply);
    // Injection must follow setContentView so the ids exist. It must also come before the uses of
    // mTvPerson and contact below, which would otherwise be null.
    ButterKnife.inject(this);

    // The applicant and the default contact both come from the saved login profile: file
    // user_login_file, keys name and phone.
    mTvPerson.setText(SharedPfUtils.getDatas(this, "user_login_file", 0, "name"));

    mContact = SharedPfUtils.getDatas(this, "user_login_file", 0, "name");
    mMobile = SharedPfUtils.getDatas(this, "user_login_file", 0, "phone");
    contact.setText(mContact + "  " + mMobile);

        /**
         * 监听申请字数
         */
    edtApplyReason.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's full length rather than the count argument, so pastes and deletions
        // are both reflected; for example, 12 characters shows 12/200.
        int length = edtApplyReason.getText().length();
        tvPeopleNumber.setText(length+"/200");
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  @OnClick({
      R.id.tv_cancel, R.id.tvRInfo, R.id.rl_start_time, R.id.rl_end_time, R.id.rl_people_num,
      R.id.rl_car_people, R.id.rl_link_people
  }) public void onViewClicked(View view) {

    // Dispatches every click wired by the view injector, by view id.
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.tvRInfo:

        // Nothing is sent unless hasValue passes; otherwise it has already shown a toast for the
        // first missing item.
        if (hasValue()) {
          // Argument order must match SubmitAppliyMode's constructor: reason, start, end,
          // outsiders, destination, contact name, phone, NpcGooutpeoples, rider count, remarks.
          submitAppliyMode = new SubmitAppliyMode(this, edtApplyReason.getText().toString(),
              tvStartTime.getText().toString(), //起始时间
              tvEndTime.getText().toString(), //结束时间
              outsiders,
              edtDestination.getText().toString(), //目的地
              mContact, mMobile, NpcGooutpeoples, //联系人员
              personNumber.getText().toString(), //乘车人数量
              edtBeizhu.getText().toString());

          // The callback is registered before loadData so the reply can reach submitApplySuccess.
          submitAppliyMode.setSubmitAppliyBack(this);
          submitAppliyMode.loadData();
        }

        break;
      case R.id.rl_start_time:
        // One picker serves both time fields; the TextView passed in is captured by its callback
        // and receives the text.
        showPickerView(tvStartTime);
        break;
      case R.id.rl_end_time:
        showPickerView(tvEndTime);
        break;
      case R.id.rl_people_num:
        break;
      case R.id.rl_car_people:

        // The current selections are passed in so the passenger screen can show them; its result
        // returns under request code 14.
        Intent intent = new Intent(AddApplyActivity.this, AddPassengerActivity.class);
        intent.putExtra("jgPersonName", jgPersonName);
        intent.putExtra("jgPersonId", jgPersonId);
        //除了专职委员的人员
        intent.putExtra("outsiders", outsiders);
        //专职委员的id
        intent.putExtra("NpcGooutpeoples", NpcGooutpeoples);
        startActivityForResult(intent, 14);
        break;
      case R.id.rl_link_people:

        // Opens the contact editor pre-filled with the current contact; its result returns under
        // request code 9.
        Intent intent1 = new Intent(AddApplyActivity.this, AddContactActivity.class);
        intent1.putExtra("name", mContact);
        intent1.putExtra("mobile", mMobile);
        startActivityForResult(intent1, 9);
        break;
    }
  }

  /**
   * Checks in a fixed order and stops at the first problem: start time, end time, time order,
   * destination, rider count, passengers, contact, reason. Remarks are not checked.
   */
  public boolean hasValue() {

    if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
      ToastUtils.show("请选择开始时间");
      return false;
    } else if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
      ToastUtils.show("请选择结束时间");
      return false;
    } else if (DateUtils.isDateAfterOther(tvStartTime.getText().toString().trim(),
        tvEndTime.getText().toString().trim())) {
      ToastUtils.show("结束时间必须大于开始时间");
      return false;
    } else if (StringUtils.isEmpty(edtDestination.getText().toString())) {
      ToastUtils.show("请输入目的地");
      return false;
    } else if (StringUtils.isEmpty(personNumber.getText().toString())) {
      ToastUtils.show("请选择乘车人数");
      return false;
    } else if (StringUtils.isEmpty(person.getText().toString())) {
      ToastUtils.show("请选择乘车人");
      return false;
    } else if (StringUtils.isEmpty(contact.getText().toString())) {
      ToastUtils.show("请输入联系人");
      return false;
    } else if (StringUtils.isEmpty(edtApplyReason.getText().toString())) {
      ToastUtils.show("请输入申请内容");
      return false;
    } else {
      return true;
    }
  }

  private void showPickerView(final TextView tvTime) {// 弹出选择器

    // The type flags show year, month, day, hour and minute, but not seconds.
    TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {//选中事件回调
        tvTime.setText(getTime(date));
      }
    })
        .setType(new boolean[] { true, true, true, true, true, false })
        .setCancelText("取消")
        .setSubmitText("确定")
        .setContentSize(20)
        .setTitleSize(18)
        .setOutSideCancelable(true)
        .isCyclic(true)
        .setTextColorCenter(Color.BLACK)
        .setTitleColor(Color.BLACK)
        .setSubmitColor(Color.rgb(19, 19, 57))
        .setCancelColor(Color.rgb(19, 19, 57))
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false)
        .build();
    // The picker opens on the current moment, not on the field's previous value.
    Calendar calendar = Calendar.getInstance();
    pvTime.setDate(calendar);
    pvTime.show();
  }

  /**
   * Formats as yyyy-MM-dd HH:mm:ss, which is the text the time fields hold and that hasValue and
   * the submit request read back.
   */
  public String getTime(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.format(date);
  }

  /**
   * Handles only the rider-count dialog's buttons; cancel closes the dialog without changing
   * anything.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvDialogCancel:
        mWhareDialog.closeDialog();
        break;
      case R.id.tvDialogConfirme:
        // Confirming a rider count clears the chosen passengers and their ids, so they have to be
        // picked again.
        personNumber.setText(mWhareName);
        mWhareDialog.closeDialog();

        NpcGooutpeoples = "";
        outsiders = "";
        jgPersonName = "";
        person.setText("");

        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Result from AddContactActivity: it is shown and stored as the new contact name and phone.
    if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
      contact.setText(data.getStringExtra("contactname") + " " + data.getStringExtra("contactphone"));
      mMobile = data.getStringExtra("contactphone");
      mContact = data.getStringExtra("contactname");
    }

    // Result from AddPassengerActivity. All five fields are replaced, and getStringExtra yields
    // null for any extra that is absent.
    if (requestCode == 14 && resultCode == Activity.RESULT_OK) {

      NpcGooutpeoples = data.getStringExtra("NpcGooutpeoples");
      outsiders = data.getStringExtra("outsiders");
      jgPersonName = data.getStringExtra("jg");
      totalNumber = data.getStringExtra("totalNum");
      jgPersonId = data.getStringExtra("jgPersonId");


      // Builds the passenger line from the two name groups, joined by a comma when both exist.
      // When both are empty, the previous text is left as it was.
      if (!StringUtils.isEmpty(jgPersonName) && !StringUtils.isEmpty(outsiders)) {

        person.setText(jgPersonName + "," + outsiders);
      } else if (!StringUtils.isEmpty(jgPersonName) && StringUtils.isEmpty(outsiders)) {

        person.setText(jgPersonName);
      } else if (StringUtils.isEmpty(jgPersonName) && !StringUtils.isEmpty(outsiders)) {

        person.setText(outsiders);
      }

      // The rider count is set whichever branch above ran.
      personNumber.setText(totalNumber);
    }
  }

  /**
   * Expects JSON with string fields code and message. Code "1" shows the message and closes the
   * form; any other code shows it and keeps the form open for another try. A reply that cannot be
   * parsed is only logged.
   */
  @Override public void submitApplySuccess(String result) {
    try {
      JSONObject jsonObj = new JSONObject(result);
      if (jsonObj.getString("code").equals("1")) {
        ToastUtils.show(jsonObj.getString("message"));
        finish();
      } else {
        ToastUtils.show(jsonObj.getString("message"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
