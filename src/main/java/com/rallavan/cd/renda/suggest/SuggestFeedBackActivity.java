/*
 * Collects a survey about how one advice item was handled and submits it through SaveFeedBackMode.
 * onCreate reads the item's ids from the launching intent and installs listeners that turn each
 * radio choice into a short code string and the three checkboxes into a comma-separated list.
 * These fields start unset and are filled only by the listeners. On commit, hasValue checks that
 * every answer is present before a request is built. The server reply comes back through
 * SaveFeedbacSuccess, which stores a new state in the App's shared map and closes the screen.
 */
package com.rallavan.cd.renda.suggest;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.App;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.suggest.mode.SaveFeedBackMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFeedBackActivity extends BaseActivity implements SaveFeedBackMode.SaveFeedbacBack{


    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvTitle;
    RadioGroup radioIsContact;
    RadioGroup radioContactNumber;
    CheckBox checkboxContact1;
    CheckBox checkboxContact2;
    CheckBox checkboxContact3;
    RadioGroup radioProgrss;
    RadioGroup radioResult;
    EditText edtContent;
    Button btnCancel;
    Button btnCommit;
    ScrollView mScorllview;

    private String adviceid = "";
    /**
     * Set to "1" or "0" by radioIsContact, and null until a choice is made.
     */
    private String isconsensus;
    /**
     * Set to "1", "2" or "3" by the three radioContactNumber buttons, in layout order.
     */
    private String connectcount;
    /**
     * Process satisfaction, "1" to "3". A value of "3" makes SaveFeedbacSuccess report state "3".
     */
    private String ismannerok;
    /**
     * Result satisfaction, coded the same way as ismannerok.
     */
    private String isresultok;
    private String title = "";
    /**
     * Null until any checkbox changes, then rebuilt from scratch on every change.
     */
    private StringBuffer connectway;

    private SaveFeedBackMode saveFeedBackMode;

    private String conid = "";

    private App mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_feed_back);
        ButterKnife.inject(this);

        tvTopInfo.setText("建议反馈");

        mApp = (App) getApplication();

        // The launching intent must carry a Bundle extra under the key "Bundle". The three ids are
        // read from it, and title may be empty.
        adviceid = getIntent().getBundleExtra("Bundle").getString("adviceid");
        title = getIntent().getBundleExtra("Bundle").getString("title");
        conid = getIntent().getBundleExtra("Bundle").getString("conid");

        disableAutoScrollToBottom();


        // An empty title falls back to a fixed placeholder text.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("暂示知...");
        }

        radioIsContact.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids not listed leave the field unchanged, so only the two known buttons set a
                // value.
                switch (i) {
                    case R.id.radio_btn_contact:
                        isconsensus = "1";
                        break;
                    case R.id.radio_btn_nocontact:
                        isconsensus = "0";
                        break;
                }
            }
        });

        radioContactNumber.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_btn_two:
                        connectcount = "1";
                        break;
                    case R.id.radio_btn_three:
                        connectcount = "2";
                        break;
                    case R.id.radio_btn_more:
                        connectcount = "3";
                        break;
                }
            }
        });

        radioProgrss.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_progrss_good:
                        ismannerok = "1";
                        break;
                    case R.id.radio_progrss_ok:
                        ismannerok = "2";
                        break;
                    case R.id.radio_progrss_bad:
                        ismannerok = "3";
                        break;
                }
            }
        });

        radioResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_result_good:
                        isresultok = "1";
                        break;
                    case R.id.radio_ok:
                        isresultok = "2";
                        break;
                    case R.id.radio_result_bad:
                        isresultok = "3";
                        break;
                }
            }
        });

        checkboxContact1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A new buffer is built from the current state of all three boxes, whichever box
                // fired. For example, boxes 1 and 3 checked gives "1,3", and only box 2 gives "2".
                // Unchecking every box leaves an empty buffer, not null, which hasValue still
                // rejects.
                connectway = new StringBuffer();
                if (checkboxContact1.isChecked()) {
                    connectway.append("1");
                }
                if (checkboxContact2.isChecked()) {
                    // The comma goes before an entry only when something is already in the buffer,
                    // so the list never starts with a comma.
                    if (connectway.length() <= 0) {
                        connectway.append("2");
                    } else {
                        connectway.append(",2");
                    }
                }
                if (checkboxContact3.isChecked()) {
                    if (connectway.length() <= 0) {
                        connectway.append("3");
                    } else {
                        connectway.append(",3");
                    }
                }
            }
        });

        // This is the same rebuild as the first checkbox's listener. The three copies must stay
        // identical so the result does not depend on which box changed.
        checkboxContact2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                connectway = new StringBuffer();
                if (checkboxContact1.isChecked()) {
                    connectway.append("1");
                }
                if (checkboxContact2.isChecked()) {
                    if (connectway.length() <= 0) {
                        connectway.append("2");
                    } else {
                        connectway.append(",2");
                    }
                }
                if (checkboxContact3.isChecked()) {
                    if (connectway.length() <= 0) {
                        connectway.append("3");
                    } else {
                        connectway.append(",3");
                    }
                }
            }
        });

        checkboxContact3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                connectway = new StringBuffer();
                if (checkboxContact1.isChecked()) {
                    connectway.append("1");
                }
                if (checkboxContact2.isChecked()) {
                    if (connectway.length() <= 0) {
                        connectway.append("2");
                    } else {
                        connectway.append(",2");
                    }
                }
                if (checkboxContact3.isChecked()) {
                    if (connectway.length() <= 0) {
                        connectway.append("3");
                    } else {
                        connectway.append(",3");
                    }
                }
            }
        });
    }

    /**
     * Back and cancel just close the screen. Commit submits only after hasValue passes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_commit:
                if (hasValue()) {
                    // hasValue has already made sure connectway is non-null, so toString here
                    // cannot fail. A fresh request object is made on every commit, and this
                    // activity is registered as its callback before loadData starts.
                    saveFeedBackMode = new SaveFeedBackMode(this, adviceid, conid, isconsensus, connectcount, connectway.toString(), ismannerok, isresultok, edtContent.getText().toString());
                    saveFeedBackMode.setSaveFeedbacBack(this);
                    saveFeedBackMode.loadData();
                }
                break;
        }
    }

    /**
     * Checks the answers in form order and shows a toast only for the first one missing, returning
     * false. It returns true only when all six answers are present.
     */
    public boolean hasValue() {
        if (StringUtils.isEmpty(isconsensus)) {
            ToastUtils.show("请选择是否联系");
            return false;
        } else if (StringUtils.isEmpty(connectcount)) {
            ToastUtils.show("请选择联系次数");
            return false;
        } else if (connectway == null || StringUtils.isEmpty(connectway.toString())) {
            ToastUtils.show("请选择联系方式");
            return false;
        } else if (StringUtils.isEmpty(ismannerok)) {
            ToastUtils.show("请选择办理过程满意度");
            return false;
        } else if (StringUtils.isEmpty(isresultok)) {
            ToastUtils.show("请选择办理结果满意度");
            return false;
        } else if (StringUtils.isEmpty(edtContent.getText().toString())) {
            ToastUtils.show("请输入对办理情况的具体意见");
            return false;
        } else {
            return true;
        }
    }

    /**
     * edittext弹起后默认布局移动到顶部
     */
    private void disableAutoScrollToBottom() {
        // The ScrollView can now take focus ahead of its children, so focus is not handed to the
        // EditText by default.
        mScorllview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScorllview.setFocusable(true);
        mScorllview.setFocusableInTouchMode(true);
        mScorllview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                    // A touch moves focus to the ScrollView. Returning false does not consume the
                    // event, so scrolling and taps on child views still work.
                    view.requestFocusFromTouch();
                    return false;
                }
            });
    }

    @Override
    public void SaveFeedbacSuccess(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getString("code").equals("1")) {
                // Either satisfaction answer coded "3" records state "3", otherwise state "5". For
                // example, ismannerok "1" with isresultok "3" gives "3".
                if (ismannerok.equals("3")||isresultok.equals("3")){
                    mApp.map.put("isUpdate", "true");
                    mApp.map.put("state", "3");
                }else {
                    mApp.map.put("isUpdate", "true");
                    mApp.map.put("state", "5");
                }

                // Both update flags and the advice id go into the app-wide map, where other
                // screens can pick up the change.
                mApp.map.put("adviceid", adviceid);
                mApp.map.put("isUpdate2", "true");
                finish();
            }
            // The server message is shown whether or not the code was "1".
            ToastUtils.show(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
