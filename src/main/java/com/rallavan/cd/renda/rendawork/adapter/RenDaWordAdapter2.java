/*
 * Binds a list of News items to a RecyclerView, one row each with a thumbnail, title, type and
 * date, and opens a detail screen when a row is tapped. The adapter keeps the caller's list object
 * rather than a copy. clear empties it in place, while upData swaps in a new list reference. Each
 * is followed by a full refresh, so the RecyclerView asks getItemCount again and rebinds the
 * visible rows.
 */
package com.rallavan.cd.renda.rendawork.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

public class RenDaWordAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty default is replaced by the constructor's list, which is the caller's own object.
     * So clear() also empties that list for the caller.
     */
    private List<News> getList = new ArrayList<>();
    private Context getContext;

    public RenDaWordAdapter2(List<News> list, Context context) {
        this.getList = list;
        this.getContext = context;

    }

    public void clear() {
        getList.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the given reference without copying it. Later changes the caller makes to that list
     * appear only after another refresh.
     */
    public void upData(List<News> list) {
        this.getList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is not used.
        return new ViewHolder(LayoutInflater.from(getContext).inflate(R.layout.item_work, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Declared final so that the click listener below can capture the item from this bind.
        final News news = getList.get(position);
        // An item with no images leaves the thumbnail view untouched here.
        if (news.getImg().size() > 0) {
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(0)), viewHolder.img1);
        }
        viewHolder.tvTitel.setText(news.getTitle());
        viewHolder.tvType.setText(news.getType());
        viewHolder.tvTime.setText(news.getNewDate());
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a tap always opens the item currently shown.
        viewHolder.liItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen gets the string "1" under "type" and the item's URL under
                // "url". The last argument to intentActivity is false.
                bundle.putString("type", "1");
                bundle.putString("url", news.getUrl());
                UIControler.intentActivity(getContext, NewsDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getList.size();
    }

    /**
     * Holds the row's views, looked up once when onCreateViewHolder builds the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitel;
        private TextView tvType;
        private TextView tvTime;
        private ImageView img1;
        private LinearLayout liItem;

        public ViewHolder(View view) {
            super(view);
            tvTitel = (TextView) view.findViewById(R.id.work_title);
            tvType = (TextView) view.findViewById(R.id.work_type);
            img1 = (ImageView) view.findViewById(R.id.work_avatter);
            liItem = (LinearLayout) view.findViewById(R.id.li_item);
            tvTime =  (TextView) view.findViewById(R.id.work_time);
        }
    }

}
