/*
 * Read-only list of cars that have gone out. It reuses the shared car row layout and hides that
 * layout's check mark. Each row shows the image, plate and state, then a two-line detail: vehicle
 * name and driver, followed by time period and request content.
 */
package com.rallavan.cd.renda.car_state.send_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.List;

/**
 * 已出车的车辆（只读）
 */
public class CarGoAdapter extends THBaseAdapter<ChooseCar> {

    public CarGoAdapter(Context context, List<ChooseCar> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_car, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseCar chooseCar = getList().get(position);
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(chooseCar.getPhotoaddress()), holder.imgAvatter);
        holder.tvTitel.setText(chooseCar.getPlatenumber());
        holder.tvCarState.setText(chooseCar.getVehistatename());
        // The newline splits the detail into two lines inside one TextView. Null fields print as
        // "null".
        holder.mTvType.setText(chooseCar.getVehiclename() + "  驾驶员: " + chooseCar.getDrivername()
                + "\n" + chooseCar.getTimeperiod() + "  " + chooseCar.getApplycontent());
        // The checkbox is hidden on every bind, so a recycled row can never show it and this list
        // offers no selection.
        holder.checkBox.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        private TextView tvTitel;
        private TextView tvCarState;
        private TextView mTvType;
        private ImageView checkBox;
        private ImageView imgAvatter;

        public ViewHolder(View view) {
            // Field names do not match the view ids; for example, tvTitel holds car_name.
            this.checkBox = (ImageView) view.findViewById(R.id.checkbox);
            this.imgAvatter = (ImageView) view.findViewById(R.id.item_car_avater);
            this.tvTitel = (TextView) view.findViewById(R.id.car_name);
            this.tvCarState = (TextView) view.findViewById(R.id.item_car_state);
            this.mTvType = (TextView) view.findViewById(R.id.item_car_type);
        }
    }
}
