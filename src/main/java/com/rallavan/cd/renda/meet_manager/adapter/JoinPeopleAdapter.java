/*
 * Lists meeting participants by rank, with each row showing the rank followed by " :". Exactly one
 * participant appears inline with optional extra text below. Two or more are shown in a nested
 * MyListView driven by a new LieXiaAdapter.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.Frequency;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.library.utils.StringUtils;

import java.util.List;

/**
 * 类说明 :主页会议管理参与人员列表
 */
public class JoinPeopleAdapter extends THBaseAdapter<Frequency> {

    public JoinPeopleAdapter(Context mContext, List<Frequency> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated afresh, so the visibility changes below always start from the
        // layout's defaults.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_join_meet_child, parent, false);
        ViewHolder1 holder = (ViewHolder1) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder1(convertView);
            convertView.setTag(holder);
        }
        final Frequency frequency = getList().get(position);
        // An empty rank leaves the label blank instead of showing a bare " :".
        if (!StringUtils.isEmpty(frequency.getRank())) {
            holder.tvZhiWu.setText(frequency.getRank()+ " :");
        } else {
            holder.tvZhiWu.setText("");
        }
        // A null participant list throws inside this try; the error is printed and the row is
        // returned showing only the rank.
        try {
            // Matches exactly one participant; an empty list takes neither branch and keeps the
            // layout's default state.
            if (frequency.getParticipant().size() > 0 && frequency.getParticipant().size() < 2) {
                holder.tvPerson.setText(frequency.getParticipant().get(0).getPersonnel_name());
                // The extra text line is shown only when that participant's getOtherstr() is
                // non-empty.
                if (!StringUtils.isEmpty(frequency.getParticipant().get(0).getOtherstr())) {
                    holder.tvShuiXun.setVisibility(View.VISIBLE);
                    holder.tvShuiXun.setText(frequency.getParticipant().get(0).getOtherstr());
                } else {
                    holder.tvShuiXun.setVisibility(View.GONE);
                }
                holder.myListView.setVisibility(View.GONE);
            } else if (frequency.getParticipant().size() >= 2) {
                holder.myListView.setVisibility(View.VISIBLE);
                holder.tvShuiXun.setVisibility(View.GONE);
                holder.tvPerson.setVisibility(View.GONE);
                // A new LieXiaAdapter is created on every getView for this row's participants.
                LieXiaAdapter mAdapter = new LieXiaAdapter(getContext(), frequency.getParticipant());
                holder.myListView.setAdapter(mAdapter);
                holder.myListView.setDivider(null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder1 {
        private TextView tvZhiWu;
        private TextView tvPerson;
        private TextView tvShuiXun;
        private MyListView myListView;

        public ViewHolder1(View view) {
            tvZhiWu = (TextView) view.findViewById(R.id.zhiwu);
            tvPerson = (TextView) view.findViewById(R.id.person);
            tvShuiXun = (TextView) view.findViewById(R.id.shuixun);
            myListView = (MyListView) view.findViewById(R.id.liexi_listview);
        }
    }
}
