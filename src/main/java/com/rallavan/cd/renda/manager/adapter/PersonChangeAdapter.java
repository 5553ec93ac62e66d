/*
 * Lists News entries as dated rows from item_change, with the first row highlighted and the rest
 * drawn plain. getView inflates a row, attaches a ViewHolder of its title, time and icon views as
 * the tag, then sets the converted date, the title and the colours.
 */
package com.rallavan.cd.renda.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.utils.DateUtils;

import java.util.List;

public class PersonChangeAdapter extends THBaseAdapter<News> {


    public PersonChangeAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh row is inflated every time; recycled views are not reused
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_change, parent, false);

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        News objNews = getList().get(position);
        // The item's date string goes through DateUtils.strToDateStr with the two pattern strings
        // shown before it is displayed.
        viewHolder.tvTime.setText(DateUtils.strToDateStr(objNews.getNewDate(),"yy-MM-dd","MM.dd"));
        viewHolder.tvTitel.setText(objNews.getTitle());

        // Position 0 gets red text and the selector_gou icon; every other position gets grey text
        // and unselector_gou. For example, in a three-row list only the top row is red. Both
        // branches set all three views, so no row keeps another row's styling.
        if (position == 0) {
            viewHolder.tvTime.setTextColor(Color.rgb(215, 38, 28));
            viewHolder.tvTitel.setTextColor(Color.rgb(215, 38, 28));
            viewHolder.imgOrgen.setImageResource(R.mipmap.selector_gou);
        } else {
            viewHolder.tvTime.setTextColor(Color.rgb(95, 95, 95));
            viewHolder.tvTitel.setTextColor(Color.rgb(95, 95, 95));
            viewHolder.imgOrgen.setImageResource(R.mipmap.unselector_gou);
        }

        return convertView;
    }


    /**
     * Caches the title, time and icon views looked up by id in item_change.
     */
    class ViewHolder {
        private TextView tvTitel;
        private TextView tvTime;
        private ImageView imgOrgen;

        public ViewHolder(View itemView) {
            tvTitel = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            imgOrgen = (ImageView) itemView.findViewById(R.id.img_orientation);
        }
    }
}
