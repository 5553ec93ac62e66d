/*
 * Builds in code a meeting-room timetable. It has a header row with a blank corner and four day
 * titles, then a body with a column of 28 half-hour labels from 08:00 and four FrameLayout day
 * columns, each 28 rows tall. setWeekname fills the day titles. setTimeTable clears every column
 * and places each TimeTableModel as a coloured TextView whose top margin and height come from its
 * start and end slots. Tapping a block passes the model's name to the getTitleBack listener, if
 * one is set.
 */
package com.rallavan.cd.renda.meet_room.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.utils.DensityManagerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会议室日程表：横向4天，纵向28个时段（8:00起每半小时一格），会议按所占时段画成色块，点色块回调会议名称
 */
public class TimeTableView extends LinearLayout {
    /** 时段数 */
    public static final int ROWS = 28;
    /** 天数 */
    public static final int COLUMNS = 4;
    /**
     * Block colours are picked by list index, so the sixth block reuses the first colour, and
     * reordering the list changes colours.
     */
    private static final int[] COLORS = {0xFF90CAF9, 0xFFFFCC80, 0xFFA5D6A7, 0xFFF48FB1, 0xFFCE93D8};

    /**
     * rowHeight is the pixel height of one half-hour slot. Every day column and the time column
     * are exactly rowHeight * ROWS tall, so block margins line up with the labels.
     */
    private final int rowHeight;
    private final int timeWidth;
    private final LinearLayout headLayout;
    /**
     * Index 0 to 3 holds day 1 to 4; setTimeTable maps week w to dayLayouts[w - 1].
     */
    private final FrameLayout[] dayLayouts = new FrameLayout[COLUMNS];
    private getTitleBack getTitleBack;

    public interface getTitleBack {
        void getTitelSuccess(String html);
    }

    public TimeTableView(Context context) {
        this(context, null);
    }

    public TimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = DensityManagerUtils.dp2px(context, 36);
        timeWidth = DensityManagerUtils.dp2px(context, 44);

        // 表头：左上角空格 + 4天
        headLayout = new LinearLayout(context);
        // The blank corner has the same timeWidth as the time column, so the day titles sit above
        // their columns. Because of it, day i is header child i + 1.
        headLayout.addView(new View(context), new LayoutParams(timeWidth, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < COLUMNS; i++) {
            TextView head = new TextView(context);
            head.setGravity(Gravity.CENTER);
            head.setTextSize(12);
            head.setTextColor(getResources().getColor(R.color.default_font_color));
            head.setPadding(0, 8, 0, 8);
            // Header titles and body columns both take width 0 with weight 1 after a timeWidth
            // spacer, so each title gets the same share as the column below it.
            headLayout.addView(head, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 表身：左边时段，右边每天一列
        LinearLayout bodyLayout = new LinearLayout(context);
        LinearLayout timeLayout = new LinearLayout(context);
        timeLayout.setOrientation(VERTICAL);
        for (int i = 0; i < ROWS; i++) {
            TextView time = new TextView(context);
            time.setGravity(Gravity.CENTER);
            time.setTextSize(11);
            time.setTextColor(getResources().getColor(R.color.app888888));
            // Each label adds half an hour. Index 0 gives "08:00", index 1 gives "08:30", and
            // index 27 gives 8 + 13 = 21 and 30, so "21:30". Locale.US keeps the digits ASCII.
            time.setText(String.format(Locale.US, "%02d:%02d", 8 + i / 2, i % 2 * 30));
            timeLayout.addView(time, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        bodyLayout.addView(timeLayout, new LayoutParams(timeWidth, rowHeight * ROWS));
        for (int i = 0; i < COLUMNS; i++) {
            dayLayouts[i] = new FrameLayout(context);
            // Columns alternate between white and bg_grey so adjacent days can be told apart.
            dayLayouts[i].setBackgroundColor(i % 2 == 0 ? Color.WHITE : getResources().getColor(R.color.bg_grey));
            bodyLayout.addView(dayLayouts[i], new LayoutParams(0, rowHeight * ROWS, 1));
        }
        addView(bodyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setGetTitleBack(getTitleBack getTitleBack) {
        this.getTitleBack = getTitleBack;
    }

    /**
     * 表头的4天，yyyy-MM-dd，显示成 MM-dd 和星期
     */
    public void setWeekname(String[] names) {
        // The loop stops at four titles or at the array's end. Header slots without a name keep
        // their old text, and extra names are ignored.
        for (int i = 0; i < COLUMNS && i < names.length; i++) {
            String text = names[i];
            try {
                // If a name fails to parse as yyyy-MM-dd, the catch leaves text as the raw string.
                // Otherwise the title becomes two lines: MM-dd and the weekday name in the Chinese
                // locale.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(names[i]);
                text = new SimpleDateFormat("MM-dd\nE", Locale.CHINA).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) headLayout.getChildAt(i + 1)).setText(text);
        }
    }

    /**
     * 画出会议：week 为第几天（1-4），startnum 到 endnum 为所占时段（1-28，含两端）
     */
    public void setTimeTable(List<TimeTableModel> list) {
        // Clearing first keeps repeated calls from stacking blocks on top of old ones.
        for (FrameLayout day : dayLayouts) {
            day.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            final TimeTableModel model = list.get(i);
            if (model.getWeek() < 1 || model.getWeek() > COLUMNS) {
                continue;
            }
            // Clamping example: startnum 0 and endnum 40 give slots 1 to 28. startnum 5 with
            // endnum 3 gives 5 to 5, a single slot, because end is never below start.
            int start = Math.max(1, Math.min(ROWS, model.getStartnum()));
            int end = Math.max(start, Math.min(ROWS, model.getEndnum()));
            TextView block = new TextView(getContext());
            block.setText(model.getName());
            block.setTextSize(12);
            block.setTextColor(Color.WHITE);
            block.setPadding(4, 4, 4, 4);
            // i counts skipped models too, so colours follow positions in the full list.
            block.setBackgroundColor(COLORS[i % COLORS.length]);
            block.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getTitleBack != null) {
                        // model is the final local captured for this block, so each block reports
                        // its own name.
                        getTitleBack.getTitelSuccess(model.getName());
                    }
                }
            });
            // With rowHeight 72px (36dp at density 2), start 3 and end 4, the top margin is 72 * 2
            // + 1 = 145 and the height is 72 * 2 - 2 = 142. The block spans pixels 145 to 287 of
            // the slots 09:00 and 09:30, leaving 1px gaps above and below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    rowHeight * (end - start + 1) - 2);
            params.topMargin = rowHeight * (start - 1) + 1;
            params.leftMargin = 2;
            params.rightMargin = 2;
            dayLayouts[model.getWeek() - 1].addView(block, params);
        }
    }
}
