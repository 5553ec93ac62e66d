/*
 * Renders one row per People entry, with the person's name and their duty, leaving the duty blank
 * when it is empty; JoinPeopleAdapter uses it for ranks that have two or more participants.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.People;
import com.rallavan.library.utils.StringUtils;

import java.util.List;

/**
 * 类说明 : 页会议管理二级列表参会人员子类
 */
public class LieXiaAdapter extends THBaseAdapter<People> {
    public LieXiaAdapter(Context mContext, List<People> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated per call, so a new holder is always created and nothing is
        // reused.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_liexi, parent, false);
        ViewHolder1 holder = (ViewHolder1) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder1(convertView);
            convertView.setTag(holder);
        }
        final People people = getList().get(position);
        holder.tvPerson.setText(people.getPersonnel_name());
        // An empty duty is written as "" explicitly, so the field never keeps text from the
        // layout.
        if (!StringUtils.isEmpty(people.getDuty())) {
            holder.tvZhiWu.setText(people.getDuty());
        } else {
            holder.tvZhiWu.setText("");
        }

        return convertView;
    }

    class ViewHolder1 {
        private TextView tvZhiWu;
        private TextView tvPerson;

        public ViewHolder1(View view) {
            tvZhiWu = (TextView) view.findViewById(R.id.zhiwu);
            tvPerson = (TextView) view.findViewById(R.id.person);
        }
    }
}
