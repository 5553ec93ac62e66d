/*
 * Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu, which is not served here: a small
 * side menu written from this app's callers (RenDaRepresentativeActivity, RepresentResumptionActivity,
 * RenDaiMeetActivity, ManagerActivity, ScannDocumentActivity), not the original library.
 * Only the members the app calls.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 挂在 Activity 内容上的侧边菜单：菜单从右边滑进来盖住内容，左边留 behindOffset 宽的一条内容；
 * toggle() 开关，也可以在内容上左滑拉开、右滑或点留出的那条内容关上。
 */
public class SlidingMenu extends FrameLayout {
    /** 菜单在右边（这里只有这一种） */
    public static final int RIGHT = 1;
    /** 在内容的任何地方左滑都能拉开菜单 */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** 只包住内容区（标题栏/ActionBar 之下） */
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout menuFrame;
    private View content;
    private int touchModeAbove;
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    /** 0 关着，1 全开 */
    private float openFraction;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX, downY;
    private float startFraction;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        menuFrame = new FrameLayout(context);
        menuFrame.setClickable(true);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 菜单总在右边：调用方都传 RIGHT */
    public void setMode(int mode) {
    }

    /**
     * Only TOUCHMODE_FULLSCREEN lets a left swipe open the menu in this stub, and any other mode
     * turns swipe-opening off; the library's TOUCHMODE_MARGIN still opens the menu from a strip at
     * the screen edge.
     */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /**
     * This stub uses the degree to darken the content as the menu opens, with alpha 255 × degree ×
     * fraction, so 0.35 fully open gives 89. The library instead fades the menu behind, which is
     * darkest while the menu is closed.
     */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /**
     * 把 Activity 现有的内容放进这个菜单里，自己顶替它的位置
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        attachToActivity(activity, slideStyle, false);
    }

    /**
     * slideStyle and actionbarOverlay are ignored, and the first child of android.R.id.content is
     * always wrapped. The library does this only for SLIDING_CONTENT and wraps the decor view's
     * child for SLIDING_WINDOW.
     */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View activityContent = contentParent.getChildAt(0);
        contentParent.removeView(activityContent);
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = activityContent;
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        float target = openFraction > 0 ? 0 : 1;
        if (animate) {
            animateTo(target);
        } else {
            stopAnimation();
            setOpenFraction(target);
        }
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setOpenFraction(float fraction) {
        openFraction = Math.max(0, Math.min(1, fraction));
        // The menu slides in over content that stays still, whereas in the library the content
        // view moves aside to uncover the menu behind it.
        menuFrame.setTranslationX(menuWidth() * (1 - openFraction));
        invalidate();
    }

    private void animateTo(float target) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenFraction((Float) animation.getAnimatedValue());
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(0, getMeasuredWidth() - behindOffset);
        menuFrame.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        menuFrame.layout(behindOffset, 0, getWidth(), getHeight());
        setOpenFraction(openFraction);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != menuFrame) {
            boolean more = super.drawChild(canvas, child, drawingTime);
            if (child == content && openFraction > 0) {
                // 内容随菜单打开变暗
                canvas.drawColor(Color.argb((int) (255 * fadeDegree * openFraction), 0, 0, 0));
            }
            return more;
        }
        if (openFraction > 0 && shadow != null && shadowWidth > 0) {
            int menuLeft = (int) (menuFrame.getLeft() + menuFrame.getTranslationX());
            shadow.setBounds(menuLeft - shadowWidth, 0, menuLeft, getHeight());
            shadow.draw(canvas);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private float menuLeft() {
        return menuFrame.getLeft() + menuFrame.getTranslationX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                // 开着时按在留出的那条内容上：交给菜单自己（点一下关上）
                return openFraction > 0 && ev.getX() < menuLeft();
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev) && menuWidth() > 0) {
                    setOpenFraction(startFraction + (downX - ev.getX()) / menuWidth());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float xvel = velocityTracker.getXVelocity();
                    boolean open = xvel < -minFlingVelocity || (xvel <= minFlingVelocity && openFraction > 0.5f);
                    animateTo(open ? 1 : 0);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && openFraction > 0 && ev.getX() < menuLeft()) {
                    animateTo(0);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        stopAnimation();
        downX = ev.getX();
        downY = ev.getY();
        startFraction = openFraction;
        dragging = false;
    }

    /** 关着时左滑（TOUCHMODE_FULLSCREEN）、开着时右滑，横向超过 touchSlop 就开始拖 */
    private boolean startDrag(MotionEvent ev) {
        if (!dragging) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                boolean opening = openFraction == 0 && dx < 0 && touchModeAbove == TOUCHMODE_FULLSCREEN;
                boolean closing = openFraction > 0 && dx > 0;
                if (opening || closing) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
        }
        return dragging;
    }
}
