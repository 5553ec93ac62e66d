/*
 * Renders each OutCarBean in the adapter's list as one item_car_apply row, showing its apply
 * content, the user name after a "使用人: " label, its time slot, and a status label with a leading
 * icon chosen from the applystate string. getView inflates a new row on each call and reaches the
 * row's four TextViews through a ViewHolder kept in the row's tag. The status branch maps the
 * codes "0" to "4" to fixed labels and icons, and shows "未知" with the ic_levea icon when reading
 * the state throws.
 */
package com.rallavan.cd.renda.car_state.apply_for.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.OutCarBean;

import java.util.List;


@SuppressWarnings("ALL")
public class ApplyListAdapter extends THBaseAdapter<OutCarBean> {

    public ApplyListAdapter(Context context, List<OutCarBean> list) {
        super(context, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it, since the list view adds the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_apply, parent, false);
        // A freshly inflated row normally carries no holder yet, so the branch below builds one
        // and stores it as the tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // The position indexes straight into the adapter's list, so it must lie within that list's
        // bounds.
        OutCarBean meetingBean = (OutCarBean) getList().get(position);
        holder.tvTitel.setText(meetingBean.getApplycontent());
        holder.tvUserName.setText("使用人: " + meetingBean.getUsename());
        holder.mTvTime.setText(meetingBean.getTimeslot());
        try {
            // Any state other than "0" to "4" matches no branch, so the row keeps the text and
            // icon the layout gives it. A null state throws here and falls to the catch block.
            if (meetingBean.getApplystate().equals("0")) {
                holder.mTvState.setText("待派车");
                Drawable drawableFirst = getContext().getResources().getDrawable(R.mipmap.ic_levea);
                // setCompoundDrawables draws only with bounds set, so each branch sizes the icon
                // to its minimum width and height first. For example, state "1" gives "不通过" with
                // ic_state_cancel, the same icon as state "4".
                drawableFirst.setBounds(0, 0, drawableFirst.getMinimumWidth(), drawableFirst.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawableFirst, null, null, null);
            } else if (meetingBean.getApplystate().equals("1")) {
                holder.mTvState.setText("不通过");
                Drawable drawableFirst = getContext().getResources().getDrawable(R.mipmap.ic_state_cancel);
                drawableFirst.setBounds(0, 0, drawableFirst.getMinimumWidth(), drawableFirst.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawableFirst, null, null, null);
            } else if (meetingBean.getApplystate().equals("2")) {
                holder.mTvState.setText("已派车");
                Drawable drawableFirst = getContext().getResources().getDrawable(R.mipmap.ic_state_complete);
                drawableFirst.setBounds(0, 0, drawableFirst.getMinimumWidth(), drawableFirst.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawableFirst, null, null, null);
            } else if (meetingBean.getApplystate().equals("3")) {
                holder.mTvState.setText("已完成");
                Drawable drawableFirst = getContext().getResources().getDrawable(R.mipmap.ic_state_complete2);
                drawableFirst.setBounds(0, 0, drawableFirst.getMinimumWidth(), drawableFirst.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawableFirst, null, null, null);
            } else if (meetingBean.getApplystate().equals("4")) {
                holder.mTvState.setText("取消申请");
                Drawable drawableFirst = getContext().getResources().getDrawable(R.mipmap.ic_state_cancel);
                drawableFirst.setBounds(0, 0, drawableFirst.getMinimumWidth(), drawableFirst.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawableFirst, null, null, null);
            }
        } catch (Exception e) {
            // The fallback still sets a label and icon, so a bad record shows "未知" instead of
            // breaking the list.
            e.printStackTrace();
            holder.mTvState.setText("未知");
            Drawable drawableFirst = getContext().getResources().getDrawable(R.mipmap.ic_levea);
            drawableFirst.setBounds(0, 0, drawableFirst.getMinimumWidth(), drawableFirst.getMinimumHeight());
            holder.mTvState.setCompoundDrawables(drawableFirst, null, null, null);
        }
        return view;
    }


    /**
     * Holds the row's title, user name, time and state views, found once when the holder is built.
     */
    class ViewHolder {
        private TextView tvTitel, tvUserName, mTvTime, mTvState;

        public ViewHolder(View view) {

            tvTitel = (TextView) view.findViewById(R.id.tv_meet_title);
            tvUserName = (TextView) view.findViewById(R.id.tv_meet_address);
            mTvTime = (TextView) view.findViewById(R.id.tv_meet_time);
            mTvState = (TextView) view.findViewById(R.id.tv_meet_state);
        }

    }


}
