/*
 * Draws a column of the 27 index characters (A to Z, then '#') and, while a finger is down or
 * moving on it, maps the touch height to one character. It then shows that character in the
 * optional dialog TextView and scrolls the optional ListView to that section. Scrolling happens
 * only when the ListView's adapter, directly or wrapped in a HeaderViewListAdapter, implements
 * SectionIndexer. Both targets are null-checked, so either setter may be skipped.
 */
package com.rallavan.cd.renda.car_state.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 右侧A-Z字母索引条，触摸时列表跳到该字母的第一项并显示悬浮字母
 */
public class SideBar extends View {
    private char[] letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    private ListView listView;
    private TextView mDialogText;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The view height is split into letters.length equal bands. For example, with height 540
        // and 27 letters each band is 20px, and y = 95 gives 95 / 540 * 27 = 4.75, so the index is
        // 4 ('E'). A touch dragged above or below the view gives an index out of range, which is
        // clamped next.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index < 0) {
            index = 0;
        } else if (index >= letters.length) {
            index = letters.length - 1;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setBackgroundColor(Color.parseColor("#22000000"));
            if (mDialogText != null) {
                mDialogText.setVisibility(View.VISIBLE);
                mDialogText.setText(String.valueOf(letters[index]));
            }
            if (listView != null) {
                // Adding header views to a ListView makes it wrap the adapter, so the wrapper is
                // peeled off first; otherwise the SectionIndexer check would fail.
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof SectionIndexer) {
                    // The char is widened to its character code, so 'A' reaches the adapter as
                    // section 65, and the adapter must read sections that way.
                    int position = ((SectionIndexer) adapter).getPositionForSection(letters[index]);
                    // The indexer's positions leave out header rows, so the header count is added
                    // back.
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        } else {
            // Any other action, such as UP or CANCEL, clears the highlight and hides the floating
            // letter.
            setBackgroundColor(Color.TRANSPARENT);
            if (mDialogText != null) {
                mDialogText.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true keeps MOVE and UP events coming for the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) letters.length;
        paint.setColor(Color.parseColor("#888888"));
        // The text fits both ways: 80% of a band's height or 60% of the view's width, whichever is
        // smaller.
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.6f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits 20% of a band above that band's bottom edge, so each letter sits
            // inside its own touch band.
            canvas.drawText(String.valueOf(letters[i]), getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
        }
    }
}
