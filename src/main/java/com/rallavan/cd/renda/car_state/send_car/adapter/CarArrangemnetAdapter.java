/*
 * Lists the chosen cars. Each row shows the plate, the vehicle name and the seat count, plus
 * either the assigned driver or a prompt to pick one.
 */
package com.rallavan.cd.renda.car_state.send_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.library.utils.StringUtils;

import java.util.List;

/**
 * 审核时已选车辆及其驾驶员（点击行由Activity处理，选择驾驶员）
 */
public class CarArrangemnetAdapter extends THBaseAdapter<ChooseCar> {

    public CarArrangemnetAdapter(Context context, List<ChooseCar> list) {
        super(context, list);
    }

    /**
     * 追加数据并刷新
     */
    public void addList(List<ChooseCar> list) {
        // Appends to the stored list object itself, so the list given to the constructor or upData
        // must be non-null and mutable.
        getList().addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_car_arrangement, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseCar chooseCar = getList().get(position);
        // For example, a seat count of 5 gives text ending in "(5座)". Null fields print as "null".
        holder.tvCar.setText(chooseCar.getPlatenumber() + "  " + chooseCar.getVehiclename() + " (" + chooseCar.getNumberofpeople() + "座)");
        // A car counts as having a driver only when driverid is non-empty. Name and phone are not
        // checked, so a set id with an empty name shows blanks.
        if (StringUtils.isEmpty(chooseCar.getDriverid())) {
            holder.tvDriver.setText("请选择驾驶员");
        } else {
            holder.tvDriver.setText(chooseCar.getDrivername() + "  " + chooseCar.getDirvertel());
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvCar;
        private TextView tvDriver;

        public ViewHolder(View view) {
            this.tvCar = (TextView) view.findViewById(R.id.arrange_car);
            this.tvDriver = (TextView) view.findViewById(R.id.arrange_driver);
        }
    }
}
