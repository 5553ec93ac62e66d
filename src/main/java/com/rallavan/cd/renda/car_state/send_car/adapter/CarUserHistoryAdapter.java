/*
 * Shows each CarHistory as a read-only row in the shared item_car_apply layout. The reason is the
 * title, followed by the user name with a label and the time period.
 */
package com.rallavan.cd.renda.car_state.send_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.CarHistory;

import java.util.List;

public class CarUserHistoryAdapter extends THBaseAdapter<CarHistory> {
    public CarUserHistoryAdapter(Context context, List<CarHistory> list) {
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
        CarHistory carHistory = getList().get(position);
        // History rows hide the layout's state view. SendCarListAdapter fills that same view with
        // a state label instead.
        holder.mTvState.setVisibility(View.GONE);
        holder.tvTitel.setText(carHistory.getApplycontent());
        // The user name is prefixed with a fixed label; a null name would show as the text null.
        holder.tvUserName.setText("使用人: " + carHistory.getUsename());
        holder.mTvTime.setText(carHistory.getTimeperiod());
        return convertView;
    }

    /**
     * The field names only loosely match the layout ids: tvUserName is bound to tv_meet_address,
     * which here holds the user name.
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
