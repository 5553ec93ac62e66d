/*
 * Stand-in for com.daimajia.swipe.SwipeLayout, which is not served here: a small swipe row written
 * from this app's callers (the collect, document_manager and meet_manager list adapters), not the
 * original library. Only the members the app calls.
 */
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 左滑打开的行：最后一个子 View 是表面，滑开后露出右边的底层（addDrag 给的，或第一个子 View）。
 * 关着时点表面，照常算作所在列表的一次条目点击。
 */
public class SwipeLayout extends FrameLayout {

    /** LayDown：底层压在表面下面；PullOut：底层跟着表面从右边拉出来（默认） */
    public enum ShowMode {
        LayDown, PullOut
    }

    /**
     * Only the right edge exists here, whereas the library's DragEdge also has Left, Top and
     * Bottom.
     */
    public enum DragEdge {
        Right
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;
    private ShowMode showMode = ShowMode.PullOut;
    private View bottomView;
    private boolean clickToClose;
    /** 表面左移了多少：0 关着，等于底层宽度时全开 */
    private int offset;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downX, downY;
    private int startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        // Drag edge, show mode and click-to-close are not read from attrs here, unlike the
        // library, which takes them from XML layout attributes. They have to be set through the
        // setters below.
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset();
    }

    /**
     * The edge argument is ignored, and the given view always opens from the right. The library
     * keeps a separate bottom view for each edge and opens the one for the side being dragged.
     */
    public void addDrag(DragEdge edge, View bottom) {
        bottomView = bottom;
        requestLayout();
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void close(boolean smooth) {
        if (smooth) {
            animateTo(0);
        } else {
            stopAnimation();
            setOffset(0);
        }
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View bottom() {
        if (bottomView != null && bottomView.getParent() == this) {
            return bottomView;
        }
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int bottomWidth() {
        View bottom = bottom();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = bottom();
        if (b != null) {
            // 底层贴着右边
            int r = getWidth() - getPaddingRight();
            b.layout(r - b.getMeasuredWidth(), b.getTop(), r, b.getTop() + b.getMeasuredHeight());
        }
        offset = Math.min(offset, bottomWidth());
        applyOffset();
    }

    private void applyOffset() {
        View surface = surface();
        View bottom = bottom();
        if (surface != null) {
            surface.setTranslationX(-offset);
        }
        if (bottom != null) {
            bottom.setTranslationX(showMode == ShowMode.PullOut ? bottomWidth() - offset : 0);
        }
    }

    private void setOffset(int newOffset) {
        int max = bottomWidth();
        newOffset = Math.max(0, Math.min(max, newOffset));
        if (newOffset == offset) {
            return;
        }
        int old = offset;
        offset = newOffset;
        applyOffset();
        List<SwipeListener> copy = new ArrayList<>(listeners);
        for (SwipeListener l : copy) {
            if (old == 0) {
                l.onStartOpen(this);
            } else if (old == max) {
                l.onStartClose(this);
            }
        }
        for (SwipeListener l : copy) {
            l.onUpdate(this, -offset, 0);
        }
        for (SwipeListener l : copy) {
            if (offset == max) {
                l.onOpen(this);
            } else if (offset == 0) {
                l.onClose(this);
            }
        }
    }

    private void animateTo(int target) {
        stopAnimation();
        if (target == offset) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (bottom() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                // 开着时按在表面上：由这一行自己处理（滑回去或点一下关上）
                return offset > 0 && ev.getX() < getWidth() - offset;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (bottom() == null) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    setOffset(startOffset + (int) (downX - ev.getX()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                } else if (offset > 0) {
                    if (clickToClose) {
                        close(true);
                    }
                } else {
                    performAdapterViewItemClick();
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                endTouch();
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        stopAnimation();
        downX = ev.getX();
        downY = ev.getY();
        startOffset = offset;
        dragging = false;
    }

    /** 横向移动超过 touchSlop 且比纵向多，就开始拖动，不再让列表拦截 */
    private boolean startDrag(MotionEvent ev) {
        if (!dragging) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void release() {
        float xvel = 0, yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onHandRelease(this, xvel, yvel);
        }
        boolean open = xvel < -minFlingVelocity || (xvel <= minFlingVelocity && offset > bottomWidth() / 2);
        animateTo(open ? bottomWidth() : 0);
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** 把点击交给所在的 ListView / ExpandableListView，和点在普通行上一样 */
    private void performAdapterViewItemClick() {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
