/*
 * Adapts a list of JoinMeet records into list rows that show a meeting's name and address, plus a
 * nested MyListView filled by a JoinPeopleAdapter built from that meeting's getFrequency() data.
 * The list reference is shared with the caller: upData replaces it and clear empties it in place,
 * and both then refresh attached views through notifyDataSetChanged.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.bean.JoinMeet;
import com.rallavan.cd.renda.view.MyListView;

import java.util.List;

public class ChildMeetAdapter extends BaseAdapter {
    private List<JoinMeet> getList;
    private Context getContext;

    public void upData(List<JoinMeet> getList) {
        this.getList = getList;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the same list object that was passed in, so the caller's list is emptied too.
        getList.clear();
        notifyDataSetChanged();
    }

    public ChildMeetAdapter(List<JoinMeet> getList, Context mContext) {
        this.getList = getList;
        this.getContext = mContext;
    }

    /**
     * 返回当前索引对应的对象
     *
     * @param position 元素的索引值
     * @return 出错返回null
     */
    @Override
    public Object getItem(int position) {
        try {
            return getList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the lookup throws, for example for a position outside the list, so callers
        // must handle null.
        return null;
    }

    @Override
    public int getCount() {
        // Reports at most one row: any non-empty list yields 1, so a three-meeting list shows only
        // position 0.
        return getList.isEmpty() ? 0 : 1;
    }

    /**
     * @param position : 索引值
     * @return 索引值position
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the tag read below
        // is always null and a new holder is made each time.
        convertView = LayoutInflater.from(getContext).inflate(R.layout.item_join_meet, parent, false);
        ViewHolder1 holder = (ViewHolder1) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder1(convertView);
            convertView.setTag(holder);
        }
        // Any failure while binding is printed and the row is returned as inflated.
        try {
            JoinMeet joinMeet = getList.get(position);
            holder.tvMeetTitel.setText(joinMeet.getConference_name());
            holder.tvMeetAddress.setText(joinMeet.getAddress());
            // Each bind builds a new nested adapter for that meeting's attendee data.
            JoinPeopleAdapter mAdapter = new JoinPeopleAdapter(getContext, joinMeet.getFrequency());
            holder.myListView.setAdapter(mAdapter);
            holder.myListView.setDivider(null);

            holder.tvMeetAddress.setVisibility(View.VISIBLE);
            holder.mTvCanHui.setText("参会人员");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the four child views looked up once when the row is inflated.
     */
    class ViewHolder1 {

        private TextView tvMeetTitel;
        private TextView tvMeetAddress;
        private MyListView myListView;
        private TextView mTvCanHui;

        public ViewHolder1(View view) {
            tvMeetTitel = (TextView) view.findViewById(R.id.child_meet_name);
            tvMeetAddress = (TextView) view.findViewById(R.id.child_meet_address);
            myListView = (MyListView) view.findViewById(R.id.join_people);
            mTvCanHui = (TextView) view.findViewById(R.id.tv_canhuirenyuan);

        }
    }
}
