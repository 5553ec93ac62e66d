package com.rallavan.cd.renda.todo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.todo.adapter.ToDoCalendarAdapter;
import com.rallavan.cd.renda.todo.bean.DateSituation;
import com.rallavan.cd.renda.todo.bean.ToDoThing;
import com.rallavan.cd.renda.todo.mode.MarkReadMode;
import com.rallavan.cd.renda.todo.mode.ToDoSituationMode;
import com.rallavan.cd.renda.todo.mode.TodoMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.cd.renda.utils.UIControler;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日历
 */

public class ToDoCalendarActivity extends BaseActivity implements TodoMode.ToDoBack, ToDoSituationMode.toDoSituationBack, MarkReadMode.MarkReadBack {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvRInfo;
    CalendarDateView mCalendarDateView;
    ListView mListview;
    private Date now;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormat2;
    private ToDoSituationMode situationMode;
    private List<DateSituation> situationList;
    private TodoMode todoMode;
    private List<ToDoThing> toDoThingList;
    private ToDoCalendarAdapter mAdapter;
    private MarkReadMode markReadMode;
    /**
     * Index of the row last tapped in the list; markReadSuccess uses it to find the row to mark as
     * read.
     */
    private int clickPosition = 0;
    /**
     * Day strings from DateSituation.getDay whose hastodo flag is "1", matched against
     * CalendarBean.toServerFormat() in getView. Entries are only ever added here, so flags from
     * every month loaded so far stay in the list.
     */
    final List<String> hastodoList = new ArrayList<String>();
    /**
     * Reset to 0 on every page scroll state change and raised to 1 when the pager goes idle (state
     * 0). In the tap handler, 0 means load the whole month and anything else means load one day.
     */
    private int indext = 0;
    /**
     * True until the first calendar tap is handled; that first tap takes its own branch in
     * onItemClick.
     */
    private boolean isFirst = true;
    /**
     * Set by any page scroll state change. It tells the first tap whether a swipe came before it,
     * and is cleared after that tap.
     */
    private boolean isFirst2 = false;

    Calendar c = Calendar.getInstance();
    int year = c.get(c.YEAR); // 获取当前年份
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the month number shown to users, e.g. index
     * 2 becomes 3. This matters because getView compares it with bean.moth to find today.
     */
    int month = c.get(c.MONTH) + 1;// 获取当前月份
    int date = c.get(c.DATE);// 获取当前日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_do_calendar);
        ButterKnife.inject(this);
        now = new Date();
        // "yyyy-MM" is the month key sent to the server modes; "yyyy.MM" is only for the header
        // label.
        dateFormat = new SimpleDateFormat("yyyy-MM");
        dateFormat2 = new SimpleDateFormat("yyyy.MM");
        // 有代办事项的日期
        situationMode = new ToDoSituationMode(this, dateFormat.format(now));
        situationMode.loadData(false);
        situationMode.setToDoSituationBack(this);
        situationMode.setMonth(DateUtils.getOneMonthBeforeCurrentTime());
        situationMode.loadData(false);
        situationMode.setMonth(DateUtils.getOneMonthAfterCurrentTime());
        situationMode.loadData(false);
        tvTopInfo.setText("日历");
        toDoThingList = new ArrayList<>();
        situationList = new ArrayList<>();
        mAdapter = new ToDoCalendarAdapter(this, toDoThingList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        // At start the header shows the current month, and the list is loaded for the whole month
        // using the "yyyy-MM" key.
        tvRInfo.setText(dateFormat2.format(now));
        todoMode = new TodoMode(this);
        todoMode.setDate(dateFormat.format(now));
        todoMode.loadData();
        todoMode.setToDoBack(this);

        mCalendarDateView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any drag, settle or idle transition marks that a swipe happened. indext ends at
                // 1 only when the state reaches idle; during dragging or settling it stays 0.
                isFirst2 = true;
                indext = 0;
                if (state == 0) {
                    indext++;
                }
            }
        });
        // Applies the same fixed assignments as the listener above, so the resulting state is the
        // same as with one listener.
        mCalendarDateView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isFirst2 = true;
                indext = 0;
                if (state == 0) {
                    indext++;
                }
            }
        });
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Cells are recycled, so inflation happens only when convertView is null. Every
                // branch below must then reset color, visibility, background and dot, because the
                // reused view keeps its previous values.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaDayView = (TextView) convertView.findViewById(R.id.chinaText);
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.li_calendar);
//设置文本
                textView.setText("" + bean.day);
//判断是否是当前月，不是当月，天数置灰，不可点击，不绘制背景
                if (bean.mothFlag != 0) {// 上个月或者下个月
                    textView.setTextColor(Color.rgb(222, 215, 215));
                    chinaDayView.setTextColor(Color.rgb(222, 215, 215));
                    textView.setVisibility(View.GONE);
                    chinaDayView.setVisibility(View.GONE);
                    linearLayout.setEnabled(false);
                    linearLayout.setBackgroundResource(R.drawable.background_item_xiaomi);
                } else {
                    linearLayout.setEnabled(true);
                    textView.setVisibility(View.VISIBLE);
                    chinaDayView.setVisibility(View.VISIBLE);
                    // Both strings are built from unpadded numbers in the same "y.m.d" shape, so
                    // they are equal only when this cell is today's date, which then gets the
                    // highlighted background and white text.
                    String mData = bean.year + "." + bean.moth + "." + bean.day;
                    String mData2 = year + "." + month + "." + date;
                    if (mData.equals(mData2)) {
                        linearLayout.setBackgroundResource(R.drawable.calendar_bg);
                        textView.setTextColor(Color.WHITE);
                        chinaDayView.setTextColor(Color.WHITE);
                    } else {
                        linearLayout.setBackgroundResource(R.drawable.background_item_xiaomi);
                        // Cells with week value 1 or 7 use the calendar_text_color selector; all
                        // other in-month days use text_color_selector.
                        if (bean.week == 1 || bean.week == 7) {
                            ColorStateList csl = getResources().getColorStateList(R.color.calendar_text_color);
                            textView.setTextColor(csl);
                            chinaDayView.setTextColor(csl);
                        } else {
                            ColorStateList csl = getResources().getColorStateList(R.color.text_color_selector);
                            textView.setTextColor(csl);
                            chinaDayView.setTextColor(csl);
                        }
                    }
                }
                chinaDayView.setText(bean.chinaDay);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first. Without that the dot would have empty bounds and
                // would not appear. The else branch clears any dot left over from a recycled cell.
                if (hastodoList.contains(bean.toServerFormat())) {
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.point2_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    chinaDayView.setCompoundDrawables(null, null, null, drawable);
                } else {
                    chinaDayView.setCompoundDrawables(null, null, null, null);
                }
                return convertView;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                LogUtil.i("info", "---------------mCalendarDateView------" + bean.year + "-" + bean.moth + "-"
                        + bean.day);
                String moth = "";
                String day = "";
                // Pads month and day to two digits for the server keys, e.g. month 3 becomes "03"
                // while 12 stays "12".
                if (String.valueOf(bean.moth).length() == 1) {
                    moth = "0" + bean.moth;
                } else {
                    moth = bean.moth + "";
                }
                if (String.valueOf(bean.day).length() == 1) {
                    day = "0" + bean.day;
                } else {
                    day = bean.day + "";
                }
                LogUtil.i("info", "---------------mCalendarDateView2------" + bean.year + "-" + moth + "-" + day);
                // The first tap loads that single day, with a " 00:00:00" time suffix, unless a
                // swipe came before it; in that case it loads the tapped month as a "yyyy-MM" key.
                // Both flags are cleared and indext is raised, so later taps go to the else
                // branch.
                if (isFirst) {
                    if (!isFirst2) {
                        tvRInfo.setText(bean.year + "." + moth + "." + day);
                        todoMode.setDate(bean.year + "-" + moth + "-" + day + " 00:00:00");
                        todoMode.loadData();
                    } else {
                        tvRInfo.setText(bean.year + "." + moth);
                        todoMode.setDate(bean.year + "-" + moth);
                        todoMode.loadData();
                    }
                    isFirst2 = false;
                    isFirst = false;
                    indext++;
                } else {
                    // indext is 0 only after a scroll state change that has not reached idle. In
                    // that case the tap reloads the month's list and that month's dot flags, then
                    // raises indext, so further taps load single days until the next swipe.
                    if (indext == 0) {
                        tvRInfo.setText(bean.year + "." + moth);
                        todoMode.setDate(bean.year + "-" + moth);
                        todoMode.loadData();
                        situationMode.setMonth(bean.year + "-" + moth);
                        situationMode.loadData(false);
                        indext++;
                    } else {
                        tvRInfo.setText(bean.year + "." + moth + "." + day);
                        todoMode.setDate(bean.year + "-" + moth + "-" + day + " 00:00:00");
                        todoMode.loadData();
                    }
                }
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (toDoThingList.get(i).getTodotype().equals("01")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("todoThing", (Serializable) toDoThingList.get(i));
                    UIControler.intentActivity(ToDoCalendarActivity.this, NotificationDetailActivity.class, bundle, false);
                } else if (toDoThingList.get(i).getTodotype().equals("02")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("meetId", toDoThingList.get(i).getTodokeyid());
                    UIControler.intentActivity(ToDoCalendarActivity.this, MeetDetailActivity.class, bundle, false);
                } else if (toDoThingList.get(i).getTodotype().equals("03")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("applyid", toDoThingList.get(i).getTodokeyid());
                    UIControler.intentActivity(ToDoCalendarActivity.this, CarDetailActivity.class, bundle, false);
                }
                // The position is saved before the mark-read request so markReadSuccess can update
                // this row. The request goes out through loadData before the callback is
                // registered on the new MarkReadMode.
                clickPosition = i;
                markReadMode = new MarkReadMode(ToDoCalendarActivity.this, toDoThingList.get(i).getLinkid());
                markReadMode.loadData();
                markReadMode.setMarkReadBack(ToDoCalendarActivity.this);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void getTodoSuccess(String result) {
        mAdapter.clear();
        try {
            JSONObject jo = new JSONObject(result);
            JSONObject obj = jo.getJSONObject("body");
            JSONArray array = obj.getJSONArray("list");
            toDoThingList.addAll(JSON.parseArray(array.toString(), ToDoThing.class));
            mAdapter.upData(toDoThingList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTodoSituationSuccess(String result) {
        situationList.clear();
        try {
            JSONObject jo = new JSONObject(result);
            JSONObject obj = jo.getJSONObject("body");
            JSONArray array = obj.getJSONArray("list");
            situationList.addAll(JSON.parseArray(array.toString(), DateSituation.class));

            for (int i = 0; i < situationList.size(); i++) {
                // Only days with hastodo "1" are added. A day reported twice is added twice, which
                // does not change the contains check in getView. notifyDataSetChanged then redraws
                // every cell so the dots appear.
                if (situationList.get(i).getHastodo().equals("1")) {
                    hastodoList.add(situationList.get(i).getDay());
                }
            }
            mCalendarDateView.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markReadSuccess(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            String code = jo.getString("code");
            // Only a reply code of "1" updates the row, setting isread to "1" and the state label
            // to "已读". Any other code leaves the row unchanged.
            if (code.equals("1")) {
                toDoThingList.get(clickPosition).setIsread("1");
                toDoThingList.get(clickPosition).setState("已读");
                mAdapter.upData(toDoThingList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
