/*
 * A ListView adapter that builds one row per area. Each row shows the area name with its head
 * count, then adds one clickable TextView per delegate into a BreakViewGroup. The area list and
 * the context come from THBaseAdapter through getList() and getContext(). Tapping a name opens
 * PersonDetailActivity with that delegate's id and name.
 */
package com.rallavan.cd.renda.renda_representative.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.renda_representative.PersonDetailActivity;
import com.rallavan.cd.renda.renda_representative.bean.AreaName;
import com.rallavan.cd.renda.renda_representative.bean.Delegation;
import com.rallavan.cd.renda.utils.BreakViewGroup;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.List;

/**
 * 人大代表分组适配器
 */
public class RepresentativeAdapter extends THBaseAdapter<AreaName> {


    public RepresentativeAdapter(Context getContext, List<AreaName> getList) {
        super(getContext, getList);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is never reused. So the tag below
        // is always null, a new ViewHolder is built each time, and the tag list starts empty
        // before names are added.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_representative_group, parent, false);

        ViewHolder viewHolder = (ViewHolder) v.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        }
        final AreaName areaName = getList().get(position);

        // An area "A" with people "12" shows as "A(12名)". The count is a string and is printed
        // exactly as stored.
        viewHolder.tvAreaName.setText(areaName.getAreaname() + "(" + areaName.getPeople() + "名)");

        // getDelenames must not be null. An empty list leaves the row with only the area header.
        for (int j = 0; j < areaName.getDelenames().size(); j++) {
            final TextView tv = new TextView(getContext());
            // 设置要折断的文本内容
            tv.setTextColor(Color.rgb(95, 95, 95));
            // setTextSize with a single argument uses sp units. The padding values below are in
            // pixels.
            tv.setTextSize(17);
            tv.setPadding(0, 8, 0, 8);
            tv.setText(areaName.getDelenames().get(j).getDelname());
            // The loop variable is copied into a final local so the anonymous listener can capture
            // it.
            final int index = j;
            // 为折断标签添加按钮能够响应事件
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // personId and delid both carry the same delegate delid value.
                    bundle.putString("personId", areaName.getDelenames().get(index).getDelid());
                    bundle.putString("personName", areaName.getDelenames().get(index).getDelname());
                    bundle.putString("delid", areaName.getDelenames().get(index).getDelid());
                    //跳转人大代表详情
                    UIControler.intentActivity(getContext(), PersonDetailActivity.class, bundle, false);
                }
            });

            //多个textview排列设置
            viewHolder.tagListView.addView(tv);
        }


        return v;
    }

    /**
     * Holds the header text view and the container into which the delegate names are added.
     */
    class ViewHolder {
        private TextView tvAreaName;
        private BreakViewGroup tagListView;

        public ViewHolder(View view) {
            tvAreaName = (TextView) view.findViewById(R.id.tv_areanmae);
            tagListView = view.findViewById(R.id.representative_taglist);
        }
    }
}
