/*
 * Stand-in for com.androidkun.xtablayout.XTabLayout, which is not served here: a small tab strip
 * written from this app's callers (HomeFragment, ChooseFragment, SendCarManagerActivity,
 * MeetDetailActivity), not the original library. Only the members the app calls.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标签条，下面有指示线；和 ViewPager 绑定后两边同步
 */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * This stub uses fixed text and indicator colours and passes attrs only to
     * HorizontalScrollView, so tab attributes in layout XML are ignored. The XTabLayout library
     * instead reads its colours and tab mode from those attributes.
     */
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFD4312C;

    private final Strip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private int mode = MODE_FIXED;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            setScrollPosition(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            // 滑动页面时跟着选中标签
            if (position < tabs.size() && tabs.get(position) != selectedTab) {
                selectTab(tabs.get(position));
            }
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new Strip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab tab : tabs) {
            tab.cell.setLayoutParams(cellParams());
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * 第一个加进来的标签被选中，并报告给监听
     */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    private void addTab(Tab tab, boolean select) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.cell, cellParams());
        if (select) {
            selectTab(tab);
        }
    }

    /**
     * 用适配器的 getPageTitle 换掉已有的标签，选中页面当前那一页；之后点标签翻页，翻页也选标签
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), false);
            }
            if (pager.getCurrentItem() < tabs.size()) {
                selectTab(tabs.get(pager.getCurrentItem()));
            }
        }
    }

    /**
     * 把指示线移到 position + positionOffset 处；updateSelectedText 时也改标签的选中样子（不回调）
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        strip.position = position;
        strip.offset = positionOffset;
        strip.invalidate();
        if (updateSelectedText) {
            int shown = Math.round(position + positionOffset);
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).cell.setSelected(i == shown);
            }
        }
        scrollToTab(position, positionOffset);
    }

    void selectTab(Tab tab) {
        if (tab == selectedTab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        if (old != null && listener != null) {
            listener.onTabUnselected(old);
        }
        setScrollPosition(tab.position, 0, true);
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    private void scrollToTab(final int position, final float offset) {
        View cell = strip.getChildAt(position);
        if (cell == null) {
            return;
        }
        if (cell.getWidth() == 0) {
            // 还没排版，排好再滚
            post(new Runnable() {
                @Override
                public void run() {
                    if (strip.getChildAt(position) != null && strip.getChildAt(position).getWidth() > 0) {
                        scrollToTab(position, offset);
                    }
                }
            });
            return;
        }
        int x = (int) (cell.getLeft() + cell.getWidth() * offset) - (getWidth() - cell.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    private LinearLayout.LayoutParams cellParams() {
        if (mode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 一个标签：文字或调用方给的 View
     */
    public static final class Tab {
        private final XTabLayout parent;
        private final FrameLayout cell;
        private int position = -1;

        private Tab(final XTabLayout parent) {
            this.parent = parent;
            cell = new FrameLayout(parent.getContext());
            cell.setPadding(parent.dp(12), 0, parent.dp(12), 0);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != -1) {
                        parent.selectTab(Tab.this);
                    }
                }
            });
        }

        public Tab setText(CharSequence text) {
            TextView textView = new TextView(parent.getContext());
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine(true);
            textView.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                    new int[]{COLOR_SELECTED, COLOR_NORMAL}));
            show(textView);
            return this;
        }

        public Tab setCustomView(View view) {
            show(view);
            return this;
        }

        private void show(View view) {
            cell.removeAllViews();
            cell.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            cell.setSelected(parent.selectedTab == this);
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * 放标签的横条，画指示线
     */
    private class Strip extends LinearLayout {
        private final Paint paint = new Paint();
        int position;
        float offset;

        Strip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(COLOR_SELECTED);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (position >= getChildCount()) {
                return;
            }
            View cell = getChildAt(position);
            float left = cell.getLeft();
            float right = cell.getRight();
            if (offset > 0 && position + 1 < getChildCount()) {
                View next = getChildAt(position + 1);
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), paint);
        }
    }
}
