/*
 * Wraps another RecyclerView adapter. Once a footer view is set, one extra row is added after the
 * inner items. Every other position's view type, holder creation and binding is passed straight to
 * the inner adapter.
 */
package com.rallavan.cd.renda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给RecyclerView的适配器加上底部加载更多
 */
public class MyHeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer uses Integer.MAX_VALUE as its view type, so the inner adapter must not return
     * that value for its own rows.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;
    private RecyclerView.Adapter innerAdapter;
    private View footView;

    public MyHeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public void addFootView(View view) {
        footView = view;
    }

    /**
     * With 5 inner items and a footer set, positions 0 to 4 go to the inner adapter and position 5
     * is the footer.
     */
    private boolean isFooter(int position) {
        return footView != null && position >= innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // ViewHolder is abstract, so the single shared footer view is wrapped in an empty
            // anonymous subclass.
            return new RecyclerView.ViewHolder(footView) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + (footView == null ? 0 : 1);
    }
}
