/*
 * Shows, read-only, the feedback already given on one reply to a suggestion. onCreate takes
 * adviceid and conid from the "Bundle" extra, asks Reply_FeedbackMode to load the replies for
 * adviceid, and disables every input. The mode then calls replyFeedbacSuccess. That method picks
 * the entry of body.data whose maindata conid matches and sets the radio buttons, check boxes and
 * text from its fields. The back icon's onViewClicked just finishes the activity.
 */
package com.rallavan.cd.renda.suggest;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.suggest.mode.Reply_FeedbackMode;
import com.rallavan.library.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈详情
 */
public class FeedBackMsgActivity extends BaseActivity
        implements Reply_FeedbackMode.ReplyFeedbacBack {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvTitle;
    RadioButton radioBtnContact;
    RadioButton radioBtnNocontact;
    RadioGroup radioIsContact;
    RadioButton radioBtnTwo;
    RadioButton radioBtnThree;
    RadioButton radioBtnMore;
    RadioGroup radioContactNumber;
    CheckBox checkboxContact1;
    CheckBox checkboxContact2;
    CheckBox checkboxContact3;
    RadioButton radioProgrssGood;
    RadioButton radioProgrssOk;
    RadioButton radioProgrssBad;
    RadioGroup radioProgrss;
    RadioButton radioResultGood;
    RadioButton radioOk;
    RadioButton radioResultBad;
    RadioGroup radioResult;
    EditText edtContent;
    ScrollView mScorllview;

    private String adviceid = "";
    private String conid = "";
    private Reply_FeedbackMode reply_feedbackMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_msg);
        ButterKnife.inject(this);
        // Must run after inject, because it configures mScorllview.
        disableAutoScrollToBottom();
        tvTopInfo.setText("建议反馈");

        adviceid = getIntent().getBundleExtra("Bundle").getString("adviceid");
        conid = getIntent().getBundleExtra("Bundle").getString("conid");
        // Loads the same reply list as the reply-detail screen; this activity picks out one entry
        // by conid.
        reply_feedbackMode = new Reply_FeedbackMode(this, adviceid);
        reply_feedbackMode.setReplyFeedbacBack(this);
        reply_feedbackMode.loadData();

        // Disables the edit box, every child of the four radio groups and the three check boxes,
        // so the loaded answers show but cannot be changed.
        edtContent.setEnabled(false);
        for (int i = 0; i < radioIsContact.getChildCount(); i++) {
            radioIsContact.getChildAt(i).setEnabled(false);
        }

        for (int i = 0; i < radioContactNumber.getChildCount(); i++) {
            radioContactNumber.getChildAt(i).setEnabled(false);
        }

        for (int i = 0; i < radioProgrss.getChildCount(); i++) {
            radioProgrss.getChildAt(i).setEnabled(false);
        }

        for (int i = 0; i < radioResult.getChildCount(); i++) {
            radioResult.getChildAt(i).setEnabled(false);
        }

        checkboxContact1.setEnabled(false);
        checkboxContact2.setEnabled(false);
        checkboxContact3.setEnabled(false);
    }

    private void disableAutoScrollToBottom() {
        // With FOCUS_BEFORE_DESCENDANTS and the scroll view focusable, the scroll view takes focus
        // ahead of a focusable child such as edtContent. That keeps the child from drawing focus
        // and scrolling the page to itself.
        mScorllview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScorllview.setFocusable(true);
        mScorllview.setFocusableInTouchMode(true);
        mScorllview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false lets the scroll view still handle the touch and scroll as usual
                // after taking focus.
                return false;
            }
        });
    }

    /**
     * 获取答复列表成功
     */
    @Override
    public void replyFeedbacSuccess(String object) {
        try {
            JSONObject obj = new JSONObject(object);
            JSONObject body = obj.getJSONObject("body");
            JSONArray dataArr = body.getJSONArray("data");
            // An empty data array leaves every control at its layout default.
            if (dataArr.length() > 0) {
                //显示所点答复单位的反馈
                int index = 0;
                for (int i = 0; i < dataArr.length(); i++) {
                    // getJSONObject and getString throw JSONException if maindata or conid is
                    // missing, which ends the whole update in the catch.
                    if (dataArr.getJSONObject(i).getJSONObject("maindata").getString("conid").equals(conid)) index = i;
                }
                JSONObject mainData = dataArr.getJSONObject(index).getJSONObject("maindata");
                //标题
                if (!StringUtils.isEmpty(mainData.getString("title"))) {
                    tvTitle.setText(mainData.getString("title"));
                } else {
                    tvTitle.setText("暂未知...");
                }
                //是否取得一致意见
                if (mainData.getString("isconsensus").equals("0")) {
                    radioBtnNocontact.setChecked(true);
                    radioBtnContact.setChecked(false);
                } else if (mainData.getString("isconsensus").equals("1")) {
                    radioBtnContact.setChecked(true);
                    radioBtnNocontact.setChecked(false);
                }

                //联系次数
                if (mainData.getString("connectcount").equals("1")) {
                    radioBtnTwo.setChecked(true);
                    radioBtnThree.setChecked(false);
                    radioBtnMore.setChecked(false);
                } else if (mainData.getString("connectcount").equals("2")) {
                    radioBtnThree.setChecked(true);
                    radioBtnTwo.setChecked(false);
                    radioBtnMore.setChecked(false);
                } else if (mainData.getString("connectcount").equals("3")) {
                    radioBtnMore.setChecked(true);
                    radioBtnThree.setChecked(false);
                    radioBtnTwo.setChecked(false);
                }

                //联系方式
                if (!StringUtils.isEmpty(mainData.getString("connectway"))) {
                    // connectway is a comma-separated list of codes; for example, "1,3" checks
                    // checkboxContact1 and checkboxContact3. Unknown codes are skipped, and boxes
                    // are only ever checked here, never cleared.
                    String[] arr = mainData.getString("connectway").split(",");
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i].equals("1")) {
                            checkboxContact1.setChecked(true);
                        } else if (arr[i].equals("2")) {
                            checkboxContact2.setChecked(true);
                        } else if (arr[i].equals("3")) {
                            checkboxContact3.setChecked(true);
                        }
                    }
                }

                //落实状态
                if (mainData.getString("ismannerok").equals("1")) {
                    radioProgrssGood.setChecked(true);
                } else if (mainData.getString("ismannerok").equals("2")) {
                    radioProgrssOk.setChecked(true);
                } else if (mainData.getString("ismannerok").equals("3")) {
                    radioProgrssBad.setChecked(true);
                }

                //办结结果
                if (mainData.getString("isresultok").equals("1")) {
                    radioResultGood.setChecked(true);
                } else if (mainData.getString("isresultok").equals("2")) {
                    radioOk.setChecked(true);
                } else if (mainData.getString("isresultok").equals("3")) {
                    radioResultBad.setChecked(true);
                }

                //建议反馈意见
                if (!StringUtils.isEmpty(mainData.getString("resultcontent"))) {
                    edtContent.setText(mainData.getString("resultcontent"));
                } else {
                    edtContent.setText("");
                }

            }
        } catch (JSONException e) {
            // A missing key or malformed body is only printed, and the remaining fields keep their
            // current state.
            e.printStackTrace();
        }
    }

    /**
     * Called from the back icon's listener, which ignores the clicked view.
     */
    public void onViewClicked() {
        finish();
    }
}
