/*
 * Shows one month's pay breakdown. On creation it asks PayinfoMode for the current month,
 * formatted by getTime, and handles the reply in getPayinfoSuccess, which parses the JSON, fills
 * the adapter and splits the net amount across two text views. The right header icon opens a
 * year-and-month picker, and its choice sets the month on the same PayinfoMode and reloads. With
 * more than nine entries only the first nine rows show at first, and tvMore toggles between those
 * rows and the full list, with isClicked tracking which one is shown.
 */
package com.rallavan.cd.renda.payment_details;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity3;
import com.rallavan.cd.renda.utils.StatusBarUtil;
import com.rallavan.cd.renda.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetailActivity extends BaseActivity3 implements PayinfoMode.PayinfoBack {


    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;
    @InjectView(R.id.tvRInfo)
    ImageView tvRInfo;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_totalMoney1)
    TextView tvTotalMoney1;
    @InjectView(R.id.tv_totalMoney2)
    TextView tvTotalMoney2;
    @InjectView(R.id.payment_listview)
    MyListView mListview;
    @InjectView(R.id.li_list)
    LinearLayout liList;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.tv_more)
    TextView tvMore;
    private PaymentDetailAdapter mAdapter;
    private List<PayInfo> payInfoList;
    private PayinfoMode payinfoMode;
    /**
     * True while the list shows only nine rows, so the next tvMore tap expands it; each successful
     * load sets it back to true.
     */
    private boolean isClicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        // Comes after setContentView so the injected fields can find their views; every step below
        // uses them.
        ButterKnife.inject(this);
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH) + 1;

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, findViewById(R.id.view_need_offset));
        payInfoList = new ArrayList<>();
        mAdapter = new PaymentDetailAdapter(this, payInfoList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        // The first request uses the current month in getTime's year-month form, and the callback
        // is set before loadData so the reply reaches getPayinfoSuccess.
        payinfoMode = new PayinfoMode(this, getTime(calendar.getTime()));
        payinfoMode.setPayinfoBack(this);
        payinfoMode.loadData();
        disableAutoScrollToBottom();
    }

    @OnClick({R.id.topLeftFinish, R.id.tvRInfo, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                showPickerView(tvTime);
                break;
            case R.id.tv_more:
                // From nine rows to all: the whole list goes to the adapter and the label and icon
                // switch to the collapse form; with 12 entries, 9 rows become 12.
                if (isClicked) {
                    isClicked = false;
                    mAdapter.upData(payInfoList);
                    tvMore.setText("点击收缩");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_close);
                    // setCompoundDrawables needs explicit bounds, so the icon is sized to its own
                    // minimum width and height and placed at the right end of the label.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                } else {
                    // Back to the first nine rows. tvMore is only visible when more than nine
                    // entries were loaded, so subList(0, 9) normally has enough items, and the
                    // catch covers the case where it does not.
                    try {
                        isClicked = true;
                        mAdapter.upData(payInfoList.subList(0, 9));
                        tvMore.setText("展开查看更多");
                        Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_expandle);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        tvMore.setCompoundDrawables(null, null, drawable2, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
        }
    }

    /**
     * On selection the label shows the chosen month and PayinfoMode fetches that month, with the
     * result again arriving in getPayinfoSuccess.
     */
    private void showPickerView(TextView tvTime) {// 弹出时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(getTime(date) + "   实发金额");
                payinfoMode.setDate(getTime(date));
                payinfoMode.loadData();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年、月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvTime.setDate(Calendar.getInstance());//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
        pvTime.show();
    }

    /**
     * Pattern yyyy-MM gives a four-digit year, a hyphen and a two-digit month, the same form used
     * for requests and for display.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    @Override
    public void getPayinfoSuccess(String s) {
        // Resets to the collapsed, empty state before parsing, so a failed parse leaves no figures
        // from the previous month.
        tvMore.setText("展开查看更多");
        isClicked = true;
        // A new list replaces the old one. The adapter first gets it empty, then gets it again
        // below filled, either whole or cut to its first nine items.
        payInfoList = new ArrayList<>();
        mAdapter.upData(payInfoList);
        tvTotalMoney1.setText("");
        tvTotalMoney2.setText("");
        JSONObject jsonObject;
        try {
            // Expected shape: body.data holds a details array of PayInfo objects, a wagestime
            // string and a realPay string; any missing key throws JSONException into the catch.
            jsonObject = new JSONObject(s).getJSONObject("body").getJSONObject("data");
            JSONArray array = jsonObject.getJSONArray("details");
            payInfoList.addAll(JSON.parseArray(array.toString(), PayInfo.class));
            // More than nine entries shows the tvMore toggle and only the first nine rows; nine or
            // fewer shows them all and hides the toggle.
            if(payInfoList.size()>9){
                tvMore.setVisibility(View.VISIBLE);
              mAdapter.upData(payInfoList.subList(0, 9));
            }else {
                tvMore.setVisibility(View.GONE);
                mAdapter.upData(payInfoList);
            }
            tvTime.setText(jsonObject.getString("wagestime") + "   实发金额");
            // Net pay is split at the decimal point, so "1234.56" gives "1234" and ".56". A value
            // without a point goes whole into the first view, and the second stays empty from the
            // reset above.
            if (jsonObject.getString("realPay").contains(".")) {
                String[] split = jsonObject.getString("realPay").split("\\.");
                tvTotalMoney1.setText(split[0]);
                tvTotalMoney2.setText("." + split[1]);
            } else {
                tvTotalMoney1.setText(jsonObject.getString("realPay"));
            }


        } catch (JSONException e) {
            // A parse failure hides the toggle and blanks the amount; the list stays empty from
            // the reset at the top.
            e.printStackTrace();
            tvMore.setVisibility(View.GONE);
            tvTotalMoney1.setText("");
            tvTotalMoney2.setText("");
        }
    }

    /**
     * The ScrollView takes focus before its children, so a focusable child such as the list does
     * not take focus and scroll the page to it. Each touch asks for focus again and returns false,
     * so normal scrolling still goes ahead.
     */
    private void disableAutoScrollToBottom() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
}
