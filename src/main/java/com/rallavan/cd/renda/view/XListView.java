/*
 * A ListView with a pull-down refresh header and a tap-to-load-more footer, both reporting through
 * IXListViewListener. onTouchEvent tracks the finger: pulling at the top grows the header at a
 * reduced rate, and releasing past its natural height calls startRefresh, which holds the header
 * open until stopRefresh. The footer is added on the first setAdapter and, once enabled by
 * setPullLoadEnable, runs startLoadMore on each click until stopLoadMore. The mPullRefreshing and
 * mPullLoading flags stop a second start while one is running.
 */
package com.rallavan.cd.renda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallavan.cd.renda.R;

/**
 * 下拉刷新、上拉加载更多的ListView
 * 构造时加入刷新头（header 0），setAdapter时加入底部加载更多
 */
public class XListView extends ListView {

    /**
     * Shared by header and footer. NORMAL shows the plain hint, READY means releasing will
     * refresh, and LOADING shows the progress bar.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    //下拉距离与头部高度的比例
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * May be null; starting a refresh or a load then only changes the views.
     */
    private IXListViewListener mListViewListener;

    //刷新头
    private LinearLayout mHeaderView;
    /**
     * The container whose height follows the pull. It starts at 0 inside mHeaderView, so the
     * header stays hidden until pulled.
     */
    private View mHeaderContainer;
    private View mHeaderContent;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderHintView;
    private TextView mHeaderTimeView;
    /**
     * Taken from the content's layout height. It is the pull distance that arms a refresh and the
     * height the header keeps while refreshing.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    //加载更多
    private View mFooterView;
    private View mFooterContent;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterHintView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    /**
     * -1 means no touch is being tracked; the next event sets it again.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeaderView = new LinearLayout(context);
        // mHeaderView is passed only to get layout params, without attaching; the container is
        // then added with height 0.
        mHeaderContainer = inflater.inflate(R.layout.xlistview_header, mHeaderView, false);
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mHeaderContent = mHeaderContainer.findViewById(R.id.xlistview_header_content);
        mHeaderProgressBar = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHintView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTimeView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
        mHeaderViewHeight = mHeaderContent.getLayoutParams().height;
        // Not selectable, so touches on the header cause no item click.
        addHeaderView(mHeaderView, null, false);

        // Kept detached until setAdapter adds it, after any footers added before that.
        mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // The footer content starts hidden and with no click handler.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        //底部加载更多只加一次，放在所有footer的最后
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Only the content is hidden; INVISIBLE keeps its space inside the header.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when given null, so clickable has to
            // be cleared after it.
            mFooterView.setClickable(false);
        } else {
            // Enabling clears a load that is still marked as running, so the next click can start
            // again.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Affects only the content; the footer view stays in the list.
     */
    public void setFooterViewVisibility(int visibility) {
        mFooterContent.setVisibility(visibility);
    }

    public void setRefreshTime(String time) {
        mHeaderTimeView.setText(time);
    }

    /**
     * 结束刷新，收起刷新头
     */
    public void stopRefresh() {
        // Has no effect unless a refresh is running, so extra calls change nothing.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            setHeaderHeight(0);
        }
    }

    /**
     * 结束加载更多
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * 底部显示加载中，并回调onLoadMore
     */
    public void startLoadMore() {
        // A call while loading returns at once, so quick repeated taps give a single onLoadMore.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        // Set before the callback, so a stopRefresh called inside onRefresh finds it set and
        // closes the header.
        mPullRefreshing = true;
        setHeaderState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a move that arrives with no DOWN seen before it; the move then starts from the
        // current position.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Grows the header only from the top row. The header must already be showing or
                // the finger moving down, so pushing up shrinks an open header but never starts
                // one.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    //在顶部下拉，拉出刷新头
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    // The pull is divided by OFFSET_RADIO, so dragging 90 px adds 50 px of header.
                    // The hint turns to READY once the height passes mHeaderViewHeight.
                    setHeaderState(getHeaderHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
                    // Keeps the first row pinned while the header grows, so the rows don't scroll
                    // at the same time.
                    setSelection(0);
                }
                break;
            default:
                // Every other action, such as UP or CANCEL, ends the tracking.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && getHeaderHeight() > mHeaderViewHeight) {
                    startRefresh();
                }
                // With mHeaderViewHeight 60, releasing at 80 starts a refresh and snaps the header
                // to 60, while releasing at 40 snaps it to 0, with no animation.
                setHeaderHeight(mPullRefreshing ? mHeaderViewHeight : 0);
                break;
        }
        // The event always reaches ListView as well, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private int getHeaderHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        // Clamps negative heights from pushing up to 0.
        lp.height = Math.max(height, 0);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        mHeaderProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            mHeaderHintView.setText("松开刷新数据");
        } else if (state == STATE_LOADING) {
            mHeaderHintView.setText("正在加载...");
        } else {
            mHeaderHintView.setText("下拉刷新");
        }
    }

    private void setFooterState(int state) {
        // The footer bar uses GONE, while the header bar uses INVISIBLE and keeps its place.
        mFooterProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        mFooterHintView.setText(state == STATE_LOADING ? "正在加载..." : "查看更多");
    }

    /**
     * 刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
