/*
 * A vertical wheel picker: a ScrollView holding a LinearLayout of TextViews, with offset blank
 * rows added above and below the data so the first and last items can reach the centre row. The
 * view shows offset*2+1 rows, and selectedIndex counts the blanks. When a touch ends, scrollerTask
 * polls until scrolling stops, snaps to the nearest row and reports the selection. setOffset must
 * come before setItems, because the blank rows and the wheel's height are computed there.
 */
package com.rallavan.cd.renda.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器
 * 上下各留offset个空条目，selectedIndex含offset（offset为1时第一条数据的下标为1）
 */
public class WheelView extends ScrollView {

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Number of blank rows on each side; the default of 1 shows three rows.
     */
    private int offset = 1;
    private int displayItemCount;
    private int selectedIndex = 1;
    /**
     * Measured from the first TextView created. While it is 0, snapping and highlighting do
     * nothing.
     */
    private int itemHeight = 0;
    private OnWheelViewListener onWheelViewListener;

    //手指离开后，等滚动停下再对齐条目
    private final Runnable scrollerTask = new Runnable() {
        // Holds scrollY from the previous poll, with -1 meaning no poll is running. The task
        // reposts itself every 50 ms until two polls in a row see the same position.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (lastY != y) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            if (itemHeight == 0) {
                return;
            }
            // With itemHeight = 100 and y = 249, round(2.49) = 2, so the wheel snaps to 200. With
            // offset 1, selectedIndex becomes 3, which is the third data item.
            int position = Math.round((float) y / itemHeight);
            smoothScrollTo(0, position * itemHeight);
            selectedIndex = position + offset;
            refreshItemView(position * itemHeight);
            if (onWheelViewListener != null) {
                // The listener receives the index including the blank rows, so callers subtract
                // offset to get the data index.
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copies the caller's list, so later changes to it do not reach the wheel.
        items.clear();
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            // Each pass adds one blank at the front and one at the end. With offset 2 and [a, b],
            // the list becomes ["", "", a, b, "", ""].
            items.add(0, "");
            items.add("");
        }
        // Must be set before createView runs, because the first createView uses it to size the
        // wheel.
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Highlights the row at scroll 0, which is the first data item.
        refreshItemView(0);
    }

    /**
     * 选中第position条数据（不含offset）
     */
    public void setSeletion(int position) {
        // selectedIndex is set at once, while the scroll is posted so it runs after layout.
        // Position 2 scrolls to 2*itemHeight. No listener callback is made.
        final int p = position;
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, p * itemHeight);
                refreshItemView(p * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first view is measured, since all rows share the same text size, padding and
        // single line. The wheel's height becomes itemHeight*displayItemCount (three 48px rows
        // give 144px), but only when the wheel already has layout params.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = itemHeight * displayItemCount;
                setLayoutParams(lp);
            }
        }
        return tv;
    }

    //选中的条目深色，其余浅色
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // The highlighted row is the scroll position rounded to whole rows, plus offset. For
        // example, y = 130 with 100px rows highlights child 2.
        int position = Math.round((float) y / itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == position ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public void fling(int velocityY) {
        // The fling velocity is divided by three, so the wheel travels a shorter distance per
        // swipe.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Any pending poll is removed first, so only one chain of scrollerTask runs after each
            // release.
            removeCallbacks(scrollerTask);
            post(scrollerTask);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
