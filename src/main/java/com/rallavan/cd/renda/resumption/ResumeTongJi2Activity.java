/*
 * Shows yearly or monthly statistics in one scrolling screen: a total count, a category list, an
 * area list, a delegation list and an embedded web page loaded with the user's power codes. Four
 * Mode objects fetch data for the range held in startdate and enddate. Their success callbacks
 * parse the JSON "body.data", replace the backing list fields and refresh the adapters. The page
 * calls back through JsInterface, and two Handlers rebuild the range as a month or a whole year,
 * update the label and reload all four Modes. The click listeners read the list fields and the
 * range at tap time, so they always use the latest results.
 */
package com.rallavan.cd.renda.resumption;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity3;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.resumption.adapter.AreaStatisticAdapter;
import com.rallavan.cd.renda.resumption.adapter.DaibiaoTongJiAdapter;
import com.rallavan.cd.renda.resumption.adapter.TongJiAdapter;
import com.rallavan.cd.renda.resumption.bean.AreaStatistic;
import com.rallavan.cd.renda.resumption.bean.CategoryStatistic;
import com.rallavan.cd.renda.resumption.bean.DegationStatistic;
import com.rallavan.cd.renda.resumption.mode.AreaStatisticMode;
import com.rallavan.cd.renda.resumption.mode.CategoryStatisticsMode;
import com.rallavan.cd.renda.resumption.mode.DegationStatisticMode;
import com.rallavan.cd.renda.resumption.mode.GetDutiesCountMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.DensityManagerUtils;
import com.rallavan.cd.renda.utils.StatusBarUtil;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.MScrollView;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.cd.renda.view.X5WebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements one callback interface per Mode, so this activity receives every statistics result
 * directly.
 */
public class ResumeTongJi2Activity extends BaseActivity3 implements GetDutiesCountMode.GetDutiesCountBack, CategoryStatisticsMode.CategoryStatisticsBack, AreaStatisticMode.AreaStatisticBack,
        DegationStatisticMode.DegationStatisticBack {
    public static final int REQUEST_CODE = 1;
    /**
     * View fields are filled by ButterKnife.inject in onCreate and must be bound before any of
     * them is used.
     */
    MyListView typeListview;
    MyListView areaListview;
    TextView resumeTongjiTime;
    MScrollView              mScrollview;
    LinearLayout             liRankDanwei;
    MyListView               daibiaoListview;
    TextView                 tvMore;
    TextView                 tvMore2;
    TextView                 mTotalNumber;
    LinearLayout             liBackground;
    TextView                 tvComplete;
    TextView                 tvDanwei;
    ImageView                topLeftFinish;
    LinearLayout liDaibiao;
    X5WebView            mWebView;
    TextView             mTotalNumber2;
    ImageView            tvRInfo;
    private TongJiAdapter                 mAdapter;
    private SimpleDateFormat              dateFormat, dateFormat2;
    private List<CategoryStatistic>       categoryStatisticList;
    private List<AreaStatistic>           areaStatisticList;
    /**
     * True while the category list is collapsed to its first five rows, which means the next tap
     * on tv_more expands it.
     */
    private boolean                       isClicked    = true;
    private CategoryStatisticsMode        categoryStatisticsMode;
    /**
     * The current query range as yyyy-MM-dd strings. It is shared by all four Modes, the click
     * listeners and the handlers.
     */
    private String                        startdate, enddate;
    private AreaStatisticMode             areaStatisticMode;
    private AreaStatisticAdapter          areaAdapter;
    private DaibiaoTongJiAdapter          daibiaoAdapter;
    private List<DegationStatistic>       degationStatisticList;
    private DegationStatisticMode         degationStatisticMode;
    /**
     * Two-digit day and month of the current date, used only for the initial range; handler2
     * declares locals with the same names.
     */
    private String day, month;
    /**
     * Latest total from getDutiesCountSuccess, handed to TongJiAdapter.
     */
    private String dutiescount;
    private GetDutiesCountMode getDutiesCountMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, findViewById(R.id.view_need_offset2));
        setContentView(R.layout.activity_resume_tong_ji2);
        // Everything below touches injected views, so the layout must be set and injected first.
        ButterKnife.inject(this);

        categoryStatisticList = new ArrayList<>();
        areaStatisticList = new ArrayList<>();
        degationStatisticList = new ArrayList<>();
        // The default range runs from January 1 of the current year to today; for example, on the
        // 5th of March of year Y, startdate is "Y-01-01" and enddate is "Y-03-05".
        int           year = Calendar.getInstance().get(Calendar.YEAR);
        Date          date = new Date();//获取当前时间
        // The "dd" and "MM" patterns zero-pad, so single-digit days and months still give
        // yyyy-MM-dd strings.
        dateFormat = new SimpleDateFormat("dd");
        dateFormat2 = new SimpleDateFormat("MM");
        day = dateFormat.format(date);
        month = dateFormat2.format(date);

        startdate = year + "-01" + "-01";

        enddate = year + "-" + month + "-" + day;
        // The range label uses 年/月/日 between the parts, matching the format the handlers write
        // later.
        resumeTongjiTime.setText(year + "年01月01日" + "~" + year + "年" + month + "月" + day + "日");
        // Sets up the web view before the data requests start.
        initVariables();
        getDutiesCountMode = new GetDutiesCountMode(this);
        // This Mode takes its range through the setter, while the other three Modes take it in
        // their constructors.
        getDutiesCountMode.setGetDutiesCountBack(this, startdate, enddate);
        getDutiesCountMode.loadData();

        // The adapter starts with the empty list; getCategoryStatisticSuccess fills it later.
        mAdapter = new TongJiAdapter(this, categoryStatisticList);
        typeListview.setAdapter(mAdapter);
        typeListview.setDivider(null);
        categoryStatisticsMode = new CategoryStatisticsMode(this, startdate, enddate);
        categoryStatisticsMode.setCategoryStatisticsBack(this);
        categoryStatisticsMode.loadData();
        typeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The category code and name come from the list as it is at tap time, so they
                // match the rows being shown; "type" is fixed to "1" and the current range is
                // passed along.
                bundle.putString("typeCode", categoryStatisticList.get(position).getCode());
                bundle.putString("typeName", categoryStatisticList.get(position).getName());
                bundle.putString("type", "1");
                bundle.putString("startTime", startdate);
                bundle.putString("endTime", enddate);
                UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeTypeActivity.class, bundle, false);
            }
        });
        areaAdapter = new AreaStatisticAdapter(this, areaStatisticList);
        areaListview.setAdapter(areaAdapter);
        areaListview.setDivider(null);
        areaStatisticMode = new AreaStatisticMode(this, startdate, enddate);
        areaStatisticMode.setAreaStatisticBack(this);
        areaStatisticMode.loadData();
        areaListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each area code from 0201 to 0208 opens ResumeAreaActivity only if the user holds
                // the matching power, "11" to "18" in the same order; power "19" unlocks every one
                // of these codes. Any other code, or a missing power, makes the tap do nothing.
                String areacode = areaStatisticList.get(position).getAreacode();
                if (areacode.equals("0201") && (getPowerString("11") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                } else if (areacode.equals("0202") && (getPowerString("12") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                } else if (areacode.equals("0203") && (getPowerString("13") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                } else if (areacode.equals("0204") && (getPowerString("14") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                } else if (areacode.equals("0205") && (getPowerString("15") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                } else if (areacode.equals("0206") && (getPowerString("16") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                } else if (areacode.equals("0207") && (getPowerString("17") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                } else if (areacode.equals("0208") && (getPowerString("18") || getPowerString("19"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("areacode", areaStatisticList.get(position).getAreacode());
                    bundle.putString("areaName", areaStatisticList.get(position).getAreaname());
                    bundle.putString("startTime", startdate);
                    bundle.putString("endTime", enddate);
                    UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeAreaActivity.class, bundle, false);
                }
            }
        });
        daibiaoAdapter = new DaibiaoTongJiAdapter(this, degationStatisticList);
        daibiaoListview.setAdapter(daibiaoAdapter);
        daibiaoListview.setDivider(null);
        // Delegation statistics are requested with an empty first argument and the same range as
        // the other lists.
        degationStatisticMode = new DegationStatisticMode(this, "",startdate, enddate);
        degationStatisticMode.setDegationStatisticBack(this);
        degationStatisticMode.loadData();
        daibiaoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Delegation rows pass only the id, the name and type "1"; no date range is sent.
                bundle.putString("delidID",degationStatisticList.get(position).getDelid());
                bundle.putString("delidName",degationStatisticList.get(position).getDelname());
                bundle.putString("type","1");
                UIControler.intentActivity(ResumeTongJi2Activity.this, ResumeDaibiaoActivity.class, bundle, false);
            }
        });
        // The header switches between a full layout and a compact one as the scroll view reports
        // its position.
        mScrollview.setScrollViewListener(new MScrollView.IScrollChangedListener() {
            @Override
            public void onScrolledToTop() {
                topToTop();
            }

            @Override
            public void onScrolledTop() {
                getTop();
            }

            @Override
            public void onScrolledToBottom() {

            }
        });
    }

    /**
     * Reports whether the comma-separated "power" value saved in "user_login_file" contains the
     * given code as an exact element. For example, with "11,19" stored, "19" gives true and "1"
     * gives false.
     */
    public boolean getPowerString(String power) {
        String   datas = SharedPfUtils.getDatas(this, "user_login_file", 0, "power");
        String[] data  = datas.split(",");
        boolean ret = false;
        // The loop does not stop at the first match; the result is the same either way.
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(power)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Sets up the embedded page: JavaScript is on, there is no cache, and the JsInterface bridge
     * is exposed as "android".
     */
    protected void initVariables() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // The page calls jsWay or getYear on this object to change the statistics range.
        mWebView.addJavascriptInterface(new JsInterface(), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // The user's power string is appended as the "code" query parameter of the map page URL
        // built by RequestUtil.
        mWebView.loadUrl(RequestUtil.getRequestUrl("getPeopleMap.html?code=" + SharedPfUtils.getDatas(this, "user_login_file", 0, "power")));
        mWebView.setWebViewClient(new WebViewClient() {
            //使点击链接后不使用其他的浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view, and returning true marks the navigation as
                // handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Click handler for the back button, the category expand/collapse toggle and the link to the
     * full delegation list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tv_more:
                // Expanding shows the whole category list and changes the label to "收缩" with the
                // close icon.
                if (isClicked) {
                    isClicked = false;
                    mAdapter.upData(categoryStatisticList);
                    tvMore.setText("收缩");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_close);
                    // Bounds are set from the drawable's own minimum size because
                    // setCompoundDrawables draws nothing without bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                } else {
                    // Collapsing shows only the first five rows; subList throws if the list has
                    // fewer than five, and the catch keeps the tap from crashing.
                    try {
                        isClicked = true;
                        mAdapter.upData(categoryStatisticList.subList(0, 5));
                        tvMore.setText("展开");
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_expandle);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvMore.setCompoundDrawables(null, null, drawable, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_more2:
                // Opens TongJiDaibiaoActivity with the range currently selected.
                Bundle bundle = new Bundle();
                bundle.putString("startdate",startdate);
                bundle.putString("enddate",enddate);
                UIControler.intentActivity(ResumeTongJi2Activity.this,TongJiDaibiaoActivity.class,bundle,false);
                break;
        }
    }


    @Override
    public void onError() {
    }
    @Override
    public void getDutiesCountSuccess(String mString) {
        try {
            // Reads "dutiescount" from body.data into both total labels and the adapter; if a key
            // is missing, a JSONException is printed and the old values stay.
            JSONObject jsonObject = new JSONObject(mString).getJSONObject("body").getJSONObject("data");
            mTotalNumber.setText(jsonObject.getString("dutiescount"));
            mTotalNumber2.setText(jsonObject.getString("dutiescount"));
            dutiescount = jsonObject.getString("dutiescount");
            mAdapter.setDutiescount(dutiescount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCategoryStatisticSuccess(String mString) {
        // A new result always starts in the collapsed state, so the toggle text and the flag are
        // reset first.
        tvMore.setText("展开");
        isClicked = true;
        try {
            // A new list replaces the field so the click listener reads the new items, and the
            // adapter is pointed at it while it is still empty.
            categoryStatisticList = new ArrayList<>();
            mAdapter.upData(categoryStatisticList);
            JSONArray jsonArray = new JSONObject(mString).getJSONObject("body").getJSONArray("data");
            categoryStatisticList.addAll(JSON.parseArray(jsonArray.toString(), CategoryStatistic.class));
            // With more than five categories the toggle appears and five rows show; for example, 8
            // items show 5 with the toggle visible, while 5 items show all 5 with the toggle
            // hidden.
            if (categoryStatisticList.size() > 5) {
                tvMore.setVisibility(View.VISIBLE);
                mAdapter.upData(categoryStatisticList.subList(0, 5));
            } else {
                tvMore.setVisibility(View.GONE);
                mAdapter.upData(categoryStatisticList);
            }
        } catch (JSONException e) {
            // On a parse failure the toggle is hidden, and the adapter keeps the empty list it was
            // given above.
            tvMore.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void geAreaStatisticSuccess(String mString) {
        try {
            // The list is replaced rather than cleared, so the area click listener always looks up
            // positions in the latest data.
            areaStatisticList = new ArrayList<>();
            areaAdapter.upData(areaStatisticList);
            JSONArray jsonArray = new JSONObject(mString).getJSONObject("body").getJSONArray("data");
            areaStatisticList.addAll(JSON.parseArray(jsonArray.toString(), AreaStatistic.class));
            areaAdapter.upData(areaStatisticList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDegationStatisticSuccess(String mString) {
        try {
            degationStatisticList = new ArrayList<>();
            daibiaoAdapter.upData(degationStatisticList);
            JSONArray jsonArray = new JSONObject(mString).getJSONObject("body").getJSONArray("data");
            degationStatisticList.addAll(JSON.parseArray(jsonArray.toString(), DegationStatistic.class));
            // The container gets padding only when there are delegation rows. These values are raw
            // pixels, not dp.
            if (degationStatisticList.size() > 0) {
                liDaibiao.setPadding(18, 15, 18, 15);
            } else {
                liDaibiao.setPadding(0, 0, 0, 0);
            }
            // More than six delegations shows the first six plus the tv_more2 link to the full
            // list; six or fewer shows them all with the link hidden.
            if (degationStatisticList.size() > 6) {
                tvMore2.setVisibility(View.VISIBLE);
                daibiaoAdapter.upData(degationStatisticList.subList(0, 6));
            } else {
                tvMore2.setVisibility(View.GONE);
                daibiaoAdapter.upData(degationStatisticList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the padding and the link are both removed, as in the empty case.
            liDaibiao.setPadding(0, 0, 0, 0);
            tvMore2.setVisibility(View.GONE);
        }
    }

    /**
     * Compact header used when the scroll view reports onScrolledTop: it shows the ranking row,
     * hides the total labels and shrinks the background to 180 dp.
     */
    public void getTop() {
        liRankDanwei.setVisibility(View.VISIBLE);
        tvDanwei.setVisibility(View.GONE);
        mTotalNumber.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = liBackground.getLayoutParams();
        layoutParams.height = DensityManagerUtils.dp2px(this, 180);
        liBackground.setLayoutParams(layoutParams);
    }

    /**
     * Full header used when the scroll view is back at the top: it hides the ranking row, shows
     * the totals and sets the background to 240 dp.
     */
    public void topToTop() {
        liRankDanwei.setVisibility(View.GONE);
        tvDanwei.setVisibility(View.VISIBLE);
        mTotalNumber.setVisibility(View.VISIBLE);
        tvComplete.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = liBackground.getLayoutParams();
        layoutParams.height = DensityManagerUtils.dp2px(this, 240);
        liBackground.setLayoutParams(layoutParams);
    }
    /**
     * Handles a month chosen in the page. msg.obj is the year string and msg.arg1 is the month
     * number; month 3 of year Y gives startdate "Y-03-01".
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String year = (String) msg.obj;
            String month = msg.arg1 + "";
            // The month is zero-padded so it fits the yyyy-MM-dd format the requests use.
            if(month.length() == 1){
                month = "0"+month;
            }
            startdate = year + "-" + month + "-01";

            // The end date is the month's last day from DateUtils. The day for the label is read
            // from characters 8–9, which expects a yyyy-MM-dd string.
            enddate = DateUtils.getLastDayOfMonth(Integer.valueOf(year), Integer.valueOf(month));
            String day = DateUtils.getLastDayOfMonth(Integer.valueOf(year), Integer.valueOf(month)).substring(8, 10);
            resumeTongjiTime.setText(year+ "年" +month+ "月01日" + "~" + year + "年" + month + "月" + day + "日");
            // Each Mode gets the new range before it reloads; their success callbacks then replace
            // the lists and reset the collapse state.
            categoryStatisticsMode.setStartdate(startdate);
            categoryStatisticsMode.setEnddate(enddate);
            categoryStatisticsMode.loadData();
            areaStatisticMode.setStartdate(startdate);
            areaStatisticMode.setEnddate(enddate);
            areaStatisticMode.loadData();
            degationStatisticMode.setStartdate(startdate);
            degationStatisticMode.setEnddate(enddate);
            degationStatisticMode.loadData();
            getDutiesCountMode.setStartdate(startdate);
            getDutiesCountMode.setEnddate(enddate);
            getDutiesCountMode.loadData();
        }
    };
    /**
     * Handles a year chosen in the page. For year Y the range runs from "Y-01-01" to the last day
     * of December that DateUtils returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //得到传过来的字符串
            String msg2 = (String) msg.obj;
            startdate = msg2 + "-" + "01" + "-01";

            enddate = DateUtils.getLastDayOfMonth(Integer.valueOf(msg2), 12);
            // The label's end day is taken from characters 8–9 of enddate.
            resumeTongjiTime.setText(msg2 + "年01月" + "01日" + "~" + msg2 + "年12月" + enddate.substring(8, 10)+"日");
            // Reloads all four statistics in the same order as handler2.
            categoryStatisticsMode.setStartdate(startdate);
            categoryStatisticsMode.setEnddate(enddate);
            categoryStatisticsMode.loadData();
            areaStatisticMode.setStartdate(startdate);
            areaStatisticMode.setEnddate(enddate);
            areaStatisticMode.loadData();
            degationStatisticMode.setStartdate(startdate);
            degationStatisticMode.setEnddate(enddate);
            degationStatisticMode.loadData();
            getDutiesCountMode.setStartdate(startdate);
            getDutiesCountMode.setEnddate(enddate);
            getDutiesCountMode.loadData();
        }
    };

    /**
     * Methods called from the page's JavaScript. They only build a Message and post it, so the
     * range change and view updates run on the thread that created the handlers, which is the
     * thread that built this activity.
     */
    public class JsInterface {
        @JavascriptInterface
        public String jsWay(String param1, String param2) {
            Message msg = new Message();
            msg.arg1 = Integer.valueOf(param2);
            msg.obj = param1;
            handler2.sendMessage(msg);
            return "jdkjfdkgjk";
        }

        @JavascriptInterface
        public String getYear(String param1) {
            ToastUtils.show(param1);
            Message msg = new Message();
            msg.obj = param1;
            handler.sendMessage(msg);
            return "jdkjfdkgjk";
        }

    }

}
