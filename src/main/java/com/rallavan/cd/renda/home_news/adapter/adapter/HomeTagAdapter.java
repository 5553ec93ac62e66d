/*
 * Renders a list of Area entries as single text rows, coloured by each entry's check state.
 * getView reads the entry at the given position from the list held by THBaseAdapter on every call,
 * so a changed check flag shows up once the adapter redraws.
 */
package com.rallavan.cd.renda.home_news.adapter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.Area;

import java.util.List;

public class HomeTagAdapter extends THBaseAdapter<Area> {

    public HomeTagAdapter(Context context, List<Area> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        //优化步骤1：convertView和tag的声明并初始化
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_tag, parent, false);
        ViewHolder tag = (ViewHolder) view.getTag();
        if (tag == null) {
            tag = new ViewHolder(view);
            view.setTag(tag);
        }

        Area area = this.getList().get(position);
        tag.mCheckBox.setText(area.getName());
        // Checked entries get red text (215,38,28) and unchecked ones dark grey (32,32,32); both
        // branches set the colour explicitly.
        if (this.getList().get(position).getIsCheck())//表示选中，设置成红色
        {
            tag.mCheckBox.setTextColor(Color.rgb(215,38,28));
        } else {//表示没选中，设置成黑色
            tag.mCheckBox.setTextColor(Color.rgb(32,32,32));
        }


        return view;
    }

    //优化步骤2：抽象出内部类
    class ViewHolder {
        private TextView mCheckBox;

        public ViewHolder(View view) {
            mCheckBox = (TextView) view.findViewById(R.id.resume_type_checxbox);
        }
    }
}
