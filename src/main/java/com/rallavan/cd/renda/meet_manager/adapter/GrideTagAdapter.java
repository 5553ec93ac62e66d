/*
 * Shows conference names from a JoinMeet list as filter tags, colours the selected tag red (the
 * first by default) and the others in the default colour, and passes the tapped name to
 * ChildMeetIdBack.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.JoinMeet;

import java.util.List;

/**
 * 类说明 : 筛选按钮适配色器
 */
public class GrideTagAdapter extends THBaseAdapter<JoinMeet> {

    /**
     * Index of the highlighted tag, compared with position on each getView.
     */
    private int checkPosition = 0;//默认选中第一个

    public GrideTagAdapter(Context mContext, List<JoinMeet> list) {
        super(mContext, list);
    }
    private ChildMeetIdBack childMeetIdBack;
    public void setChildMeetIdBack(ChildMeetIdBack childMeetIdBack) {
        this.childMeetIdBack = childMeetIdBack;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated on every call, so the tag check below always builds a new holder.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grideview_tag, parent, false);
        holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final JoinMeet joinMeet = getList().get(position);
        holder.tvName.setText(joinMeet.getConference_name());

        if (position == checkPosition) {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.appRedStyle));
        } else {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.default_font_color));
        }
        final ViewHolder mHolder = holder;
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tag is recoloured directly, and other tags reflect the new
                // checkPosition only when their views are rebuilt.
                mHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.appRedStyle));
                checkPosition = position;
                if (childMeetIdBack!=null){
                    // Nothing is reported when no ChildMeetIdBack has been set.
                    childMeetIdBack.childMeetSuccess(joinMeet.getConference_name());
                }
            }
        });
        return convertView;
    }

    //子会议的点击事件
    public interface ChildMeetIdBack {
        /**
         * Receives the tapped entry's conference name, as passed at the click site.
         */
        void childMeetSuccess(String conferId);
    }

    class ViewHolder {

        private TextView tvName;
        public ViewHolder(View view) {
            tvName= (TextView) view.findViewById(R.id.btn_name);
        }
    }
}
