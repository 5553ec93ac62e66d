/*
 * Shows each OutCarBean as a row in item_car_apply with its reason, user name and time slot. The
 * row also gets a state label and a left-hand icon chosen from the applystate code. Codes 0 to 4
 * each map to a fixed label, and codes 0 and 1 share one icon. A null state reaches the catch
 * block, which shows an unknown label with the same icon as codes 0 and 1.
 */
package com.rallavan.cd.renda.car_state.send_car.adapter;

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

public class SendCarListAdapter extends THBaseAdapter<OutCarBean> {
    public SendCarListAdapter(Context context, List<OutCarBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_car_apply, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        OutCarBean outCarBean = getList().get(position);
        holder.tvTitel.setText(outCarBean.getApplycontent());
        holder.tvUserName.setText("使用人: " + outCarBean.getUsename());
        holder.mTvTime.setText(outCarBean.getTimeslot());
        //申请状态 0：待处理 1：未发车 2：已发车 3：已完成  4：取消申请
        try {
            // Codes are compared as strings; for example, "2" selects the departed label with
            // ic_state_complete. A value outside 0 to 4 matches no branch and leaves the state
            // view as inflated from the layout.
            if (outCarBean.getApplystate().equals("0")) {
                holder.mTvState.setText("待处理");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_levea);
                // setCompoundDrawables draws a drawable within its own bounds. The bounds are
                // therefore set to its minimum size first; otherwise the icon would have empty
                // bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            } else if (outCarBean.getApplystate().equals("1")) {
                holder.mTvState.setText("未发车");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_levea);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            } else if (outCarBean.getApplystate().equals("2")) {
                holder.mTvState.setText("已发车");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_complete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            } else if (outCarBean.getApplystate().equals("3")) {
                holder.mTvState.setText("已完成");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_complete2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            } else if (outCarBean.getApplystate().equals("4")) {
                holder.mTvState.setText("取消申请");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_cancel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.mTvState.setText("未知");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_levea);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvState.setCompoundDrawables(drawable, null, null, null);
        }

        return convertView;
    }

    /**
     * Same view lookup as the holder in CarUserHistoryAdapter, including the user name placed in
     * tv_meet_address.
     */
    class ViewHolder {
        private TextView tvTitel;
        private TextView tvUserName;
        private TextView mTvTime;
        private TextView mTvState;

        public ViewHolder(View view) {
            this.tvTitel = (TextView) view.findViewById(R.id.tv_meet_title);
            this.tvUserName = (TextView) view.findViewById(R.id.tv_meet_address);
            this.mTvTime = (TextView) view.findViewById(R.id.tv_meet_time);
            this.mTvState = (TextView) view.findViewById(R.id.tv_meet_state);
        }
    }
}
