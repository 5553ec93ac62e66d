/*
 * Binds rows of a meeting list, showing each meeting's date, name and address. The ISLEAVE code
 * selects an attendance status label with an icon, and the ISCURRENTMEET flag colours the row's
 * dot and date red or black. The list and context come from THBaseAdapter through getList() and
 * getContext().
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.MyMeet;

import java.util.List;

public class MeetManagerAdapter extends THBaseAdapter<MyMeet> {

    public MeetManagerAdapter(Context mContext, List<MyMeet> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_meet, parent, false);
        }
        // The holder is read from the tag whether or not the view was just inflated, and is
        // created only when the tag is empty.
        ViewHolder1 vHolder = (ViewHolder1) convertView.getTag();
        if (vHolder == null)
        {
            vHolder = new ViewHolder1(convertView);
            convertView.setTag(vHolder);
        }
        MyMeet myMeet = getList().get(position);
        vHolder.tvMeetTime.setText(myMeet.getCADATE());
        vHolder.tvMeetTitel.setText(myMeet.getMEETNAME());
        vHolder.tvMeetAddress.setText(myMeet.getCALLADDRESS());

        try {
            // ISLEAVE "0" hides the status label. "1" shows the attended text with the meet_pass
            // icon. "2" and "3" show the pending and on-leave texts, both with the ic_levea icon.
            // Any other value hides the label. A null ISLEAVE throws, the catch prints it, and the
            // label is left untouched.
            if (myMeet.getISLEAVE().equals("0")) {
                vHolder.tvMeetState.setVisibility(View.GONE);
            }else if(myMeet.getISLEAVE().equals("1"))
            {
                vHolder.tvMeetState.setVisibility(View.VISIBLE);
                vHolder.tvMeetState.setText("已参会");
                Drawable drawable_vote= getContext().getResources().getDrawable(R.mipmap.meet_pass);
                // setCompoundDrawables draws a drawable only within the bounds already set on it,
                // so the bounds are set to its minimum size first.
                drawable_vote.setBounds(0, 0, drawable_vote.getMinimumWidth(), drawable_vote.getMinimumHeight());
                vHolder.tvMeetState.setCompoundDrawables(drawable_vote, null, null, null);
            }else if(myMeet.getISLEAVE().equals("2"))
            {
                vHolder.tvMeetState.setVisibility(View.VISIBLE);
                vHolder.tvMeetState.setText("待处理");
                Drawable drawable_vote= getContext().getResources().getDrawable(R.mipmap.ic_levea);
                drawable_vote.setBounds(0, 0, drawable_vote.getMinimumWidth(), drawable_vote.getMinimumHeight());
                vHolder.tvMeetState.setCompoundDrawables(drawable_vote, null, null, null);
            }else if(myMeet.getISLEAVE().equals("3"))
            {
                vHolder.tvMeetState.setVisibility(View.VISIBLE);
                vHolder.tvMeetState.setText("已请假");
                Drawable drawable_vote= getContext().getResources().getDrawable(R.mipmap.ic_levea);
                drawable_vote.setBounds(0, 0, drawable_vote.getMinimumWidth(), drawable_vote.getMinimumHeight());
                vHolder.tvMeetState.setCompoundDrawables(drawable_vote, null, null, null);
            }else
            {
                vHolder.tvMeetState.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }


        try {
            // With ISCURRENTMEET "1", the dot and date turn red; any other non-null value makes
            // them black. A null value skips both branches and leaves the colours unchanged.
            if(myMeet.getISCURRENTMEET()!=null)
            {
                if(myMeet.getISCURRENTMEET().equals("1"))
                {
                    vHolder.views.setBackgroundResource(R.drawable.red_point);
                    vHolder.tvMeetTime.setTextColor(Color.RED);
                }else
                {
                    vHolder.views.setBackgroundResource(R.drawable.black_point);
                    vHolder.tvMeetTime.setTextColor(Color.BLACK);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            // If anything fails while styling the row, it falls back to the black dot and black
            // date.
            vHolder.views.setBackgroundResource(R.drawable.black_point);
            vHolder.tvMeetTime.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    /**
     * Caches the meeting row's sub-views; the view2 view is the coloured dot marker.
     */
    class ViewHolder1 {
        private TextView tvMeetTime;
        private TextView tvMeetTitel;
        private TextView tvMeetState;
        private TextView tvMeetAddress;
        private View views;

        public ViewHolder1(View v) {
            tvMeetTime = (TextView) v.findViewById(R.id.tv_meet_time);
            tvMeetTitel = (TextView) v.findViewById(R.id.tv_meet_title);
            tvMeetState = (TextView) v.findViewById(R.id.tv_meet_state);
            tvMeetAddress = (TextView) v.findViewById(R.id.tv_meet_address);
            views = v.findViewById(R.id.view2);

        }
    }
}
