/*
 * Auto-advances a ViewPager every 3000 ms and keeps a row of indicator dots in step with the
 * selected page. startShow must run before show, because showNextPage reads mPager, which
 * startShow sets. After show, each SHOW_NEXT_PAGE message moves one page forward and posts the
 * next message, so the loop keeps itself going. The attach listener drops pending messages when
 * the pager leaves the window and restarts the loop when it returns, if show was called. The dots
 * are indexed by page position modulo their count, so a large adapter can cycle through a few
 * dots.
 */
package com.rallavan.cd.renda.viewpagerUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallavan.cd.renda.R;

public class ViewPagerUtils {
    private Context mContext;
    private ViewPager mPager;
    /**
     * Message id shared by the handler, the attach listener, show and showNextPage; all of them
     * must use this same value.
     */
    private int SHOW_NEXT_PAGE = 110;
    private boolean mShowing;
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_NEXT_PAGE) {
                // A message with arg1 set to 1 is dropped without advancing, and because only
                // showNextPage posts the next message, this also ends the loop.
                if (msg.arg1 == 1) {
                    return;
                }
                showNextPage();
            }
        }
    };

    public ViewPagerUtils(Context context) {
        mContext = context;
    }

    public void startShow(ViewPager viewPager, int pointCount, final LinearLayout llContainer) {
        mPager = viewPager;
        // Starts at one eighth of the adapter count, for example item 100 for a count of 800, so
        // the pager does not begin at item 0.
        int startIndex = mPager.getAdapter().getCount() / 8;
        mPager.setCurrentItem(startIndex, false);
        mPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The hasMessages check stops a second loop from starting if a message is still
                // queued when the view is attached again.
                if (mShowing && !mHandler.hasMessages(SHOW_NEXT_PAGE)) {
                    mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 3000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing pending messages stops the loop while detached; mShowing stays true, so
                // the loop resumes on the next attach.
                mHandler.removeMessages(SHOW_NEXT_PAGE);
            }
        });
        /** 这里进行点的创建 */
        for (int i = 0; i < pointCount; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(R.drawable.iv_point_resoulse);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a 1 dip left margin, so the gap sits between dots and
            // not before the row.
            if (i > 0) {
                params.leftMargin = DensityUtil.dip2px(mContext, 1);
            }
            imageView.setLayoutParams(params);

            llContainer.addView(imageView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {// 滚动停止执行
                // 设置所有点都为false,让当前的设为true
                try {
                    // Maps the page to a dot, for example page 102 with 5 dots selects dot 2; an
                    // empty container makes the modulo throw ArithmeticException, which the catch
                    // logs.
                    int pos = arg0 % llContainer.getChildCount();
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        llContainer.getChildAt(i).setSelected(i == pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public void show() {
        mShowing = true;
        // Each call posts its own message, and each message starts a chain in showNextPage.
        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 3000);
    }

    private void showNextPage() {
        int currentItem = mPager.getCurrentItem();
        mPager.setCurrentItem(currentItem + 1);
        // Posting again here keeps the rotation going; the chain stops only when messages are
        // removed on detach or an arg1 == 1 message arrives.
        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 3000);
    }
}
