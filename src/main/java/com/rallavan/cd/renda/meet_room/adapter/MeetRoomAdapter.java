/*
 * Fills each row of a meeting room list from a MeetRoom entry: room number, a count in
 * parentheses, name, content and a picture chosen by row position. Rows are inflated from
 * item_meet_room on every call, and a ViewHolder caches their child views in the row's tag.
 */
package com.rallavan.cd.renda.meet_room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_room.bean.MeetRoom;

import java.util.List;

public class MeetRoomAdapter extends THBaseAdapter<MeetRoom> {

    public MeetRoomAdapter(Context context, List<MeetRoom> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // The passed convertView is replaced by a fresh row each time, so the tag read next is
        // always null and a new holder is created for every row.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_meet_room, viewGroup, false);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        MeetRoom meetRoom = getList().get(i);
        viewHolder.tvMeetRoomNumber.setText(meetRoom.getROOMNU());
        // The COT value is shown wrapped in parentheses, so "3" appears as "(3)".
        viewHolder.mTvTimes.setText("(" + meetRoom.getCOT() + ")");
        viewHolder.mTvMeetRoomName.setText(meetRoom.getROOMNAME());
        viewHolder.mTvMeetContent.setText(meetRoom.getCONTENT());
        // Rows 0 to 3 get the four room pictures in order; row 4 and beyond reuse the first
        // picture.
        if (i == 0) {
            viewHolder.imgAvater.setImageResource(R.mipmap.meet_room1);
        } else if (i == 1) {
            viewHolder.imgAvater.setImageResource(R.mipmap.meet_room2);
        } else if (i == 2) {
            viewHolder.imgAvater.setImageResource(R.mipmap.meet_room3);
        } else if (i == 3) {
            viewHolder.imgAvater.setImageResource(R.mipmap.meet_room4);
        } else {
            viewHolder.imgAvater.setImageResource(R.mipmap.meet_room1);
        }

        return convertView;
    }


    class ViewHolder {
        private TextView tvMeetRoomNumber;
        private ImageView imgAvater;
        private TextView mTvTimes;
        private TextView mTvMeetRoomName;
        private TextView mTvMeetContent;

        public ViewHolder(View view) {
            tvMeetRoomNumber = (TextView) view.findViewById(R.id.tv_meet_room_number);
            imgAvater = (ImageView) view.findViewById(R.id.img_avater);
            mTvTimes = (TextView) view.findViewById(R.id.tvMeetTimes);
            mTvMeetRoomName = (TextView) view.findViewById(R.id.tvMeetRoomName);
            mTvMeetContent = (TextView) view.findViewById(R.id.tvMeetContent);
        }
    }
}
