/*
 * Draws a rounded track with a hint label and a round red thumb that starts at the left and is
 * dragged right. Releasing with the thumb at the far end calls OnLockListener.onOpenLockSuccess.
 * Every release or cancel puts the thumb back at the start. onTouchEvent updates thumbLeft,
 * downOffset and isDragging, and onDraw paints the thumb from thumbLeft. The thumb is a square
 * whose side equals the view height.
 */
package com.rallavan.cd.renda.car_state.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动解锁（出车）：把左边的滑块拖到最右边松手即解锁，中途松手滑块回到起点
 */
public class SlideLockView extends View {
    private OnLockListener mLockListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private float thumbLeft = 0;     //滑块左边的位置
    private float downOffset = 0;    //按下的点到滑块左边的距离
    /**
     * True only for a gesture whose DOWN landed on the thumb.
     */
    private boolean isDragging = false;

    public interface OnLockListener {
        void onOpenLockSuccess();
    }

    public SlideLockView(Context context) {
        super(context);
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmLockListener(OnLockListener mLockListener) {
        this.mLockListener = mLockListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 50dp unless the parent's spec forces another size, and width takes
        // whatever the spec allows.
        int height = resolveSize(Utils.dipToPixel(getContext(), 50), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    //滑块宽度
    private float thumbWidth() {
        return getHeight();
    }

    //滑块能到的最右边
    private float maxLeft() {
        return Math.max(0, getWidth() - thumbWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a DOWN within the thumb's horizontal span starts a drag. Returning false
                // for any other DOWN means the view gets no more events from that gesture.
                isDragging = event.getX() >= thumbLeft && event.getX() <= thumbLeft + thumbWidth();
                // Keeps the grab point fixed under the finger, so the thumb doesn't jump its left
                // edge to the touch.
                downOffset = event.getX() - thumbLeft;
                return isDragging;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // Clamped to [0, maxLeft]. For example, with width 300 and height 50, maxLeft
                    // is 250; a finger at x = 290 with offset 20 asks for 270 and is held at 250.
                    thumbLeft = Math.max(0, Math.min(maxLeft(), event.getX() - downOffset));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Unlocks only on UP, not CANCEL, after a real drag, with the thumb within 1px of
                // the end. maxLeft() > 0 stops a view no wider than it is tall from unlocking at
                // once, since 0 >= -1 would otherwise pass.
                boolean unlocked = isDragging && event.getAction() == MotionEvent.ACTION_UP
                        && maxLeft() > 0 && thumbLeft >= maxLeft() - 1;
                isDragging = false;
                // The thumb resets before the listener runs, so it is back at the start whatever
                // the callback does.
                thumbLeft = 0;
                invalidate();
                if (unlocked && mLockListener != null) {
                    mLockListener.onOpenLockSuccess();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        //轨道
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        //提示文字
        paint.setColor(Color.parseColor("#888888"));
        paint.setTextSize(getHeight() * 0.36f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of (descent + ascent) centres the text vertically on the track's
        // midline, and the same is done for the thumb arrows.
        canvas.drawText("滑动出车", getWidth() / 2f, radius - (paint.descent() + paint.ascent()) / 2, paint);
        //滑块
        paint.setColor(Color.parseColor("#D4312C"));
        // A radius 2px smaller than half the height insets the thumb inside the track.
        canvas.drawCircle(thumbLeft + radius, radius, radius - 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(">>", thumbLeft + radius, radius - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
