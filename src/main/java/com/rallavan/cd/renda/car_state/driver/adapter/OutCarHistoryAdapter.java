/*
 * Binds each OutCarBean to an item_car_apply row showing its apply content, user name, time slot
 * and a state label with an icon on its left. States "0", "1" and "2" each map to their own label
 * and icon. An exception during that mapping, such as a null state making equals throw, shows an
 * unknown-state label with the cancel icon instead. Rows and context come from THBaseAdapter
 * through getList and getContext.
 */
package com.rallavan.cd.renda.car_state.driver.adapter;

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

public class OutCarHistoryAdapter extends THBaseAdapter<OutCarBean> {

    public OutCarHistoryAdapter(Context mContext, List<OutCarBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A freshly inflated row replaces convertView on every call, so recycled rows are not
        // reused.
        convertView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_car_apply, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (null == holder) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        OutCarBean bean = getList().get(position);
        holder.tvTitel.setText(bean.getApplycontent());
        holder.tvUserName.setText("使用人: " + bean.getUsename());
        holder.mTvTime.setText(bean.getTimeslot());
        try {
            // A state other than "0", "1" or "2" matches no branch and leaves the label and icon
            // as the layout defines them.
            if (bean.getApplystate().equals("0")) {
                holder.mTvState.setText("待发车");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_levea);
                // setCompoundDrawables draws nothing unless the drawable already has bounds, so
                // each icon is sized to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            } else if (bean.getApplystate().equals("1")) {
                holder.mTvState.setText("已发车");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_complete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            } else if (bean.getApplystate().equals("2")) {
                holder.mTvState.setText("已结束");
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_complete2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvState.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.mTvState.setText("状态未知");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_cancel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvState.setCompoundDrawables(drawable, null, null, null);
        }
        return convertView;
    }

    /**
     * Holds the four TextViews of one row; tvUserName is bound to tv_meet_address and the others
     * to the title, time and state ids.
     */
    class ViewHolder {
        private TextView tvTitel, tvUserName, mTvTime, mTvState;

        public ViewHolder(View contentView) {
            tvTitel = (TextView) contentView
                    .findViewById(R.id.tv_meet_title);
            tvUserName = (TextView) contentView
                    .findViewById(R.id.tv_meet_address);
            mTvTime = (TextView) contentView
                    .findViewById(R.id.tv_meet_time);
            mTvState = (TextView) contentView
                    .findViewById(R.id.tv_meet_state);
        }
    }
}
