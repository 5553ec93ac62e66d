/*
 * Grid adapter that shows one cell per car: its image, plate number, state name and vehicle name.
 * Cells are reused through a ViewHolder kept in each view's tag.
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
 * 所有车辆状态（宫格）
 */
public class AllCarStateAdapter extends THBaseAdapter<ChooseCar> {

    public AllCarStateAdapter(Context context, List<ChooseCar> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Passing the parent with attachToRoot false applies the grid's layout params without
        // adding the view to the grid here.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_all_car_state, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseCar chooseCar = getList().get(position);
        // The stored photo path goes through RequestUtil.getImgUrl before loading. A load starts
        // on every bind, so a recycled cell gets its new image.
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(chooseCar.getPhotoaddress()), holder.imgAvatar);
        holder.tvName.setText(chooseCar.getPlatenumber());
        holder.tvState.setText(chooseCar.getVehistatename());
        holder.tvType.setText(chooseCar.getVehiclename());
        return convertView;
    }

    /**
     * Holds the four child views, so each lookup happens only once for each inflated cell.
     */
    class ViewHolder {
        private ImageView imgAvatar;
        private TextView tvName;
        private TextView tvState;
        private TextView tvType;

        public ViewHolder(View view) {
            this.imgAvatar = (ImageView) view.findViewById(R.id.all_car_avater);
            this.tvName = (TextView) view.findViewById(R.id.all_car_name);
            this.tvState = (TextView) view.findViewById(R.id.all_car_state);
            this.tvType = (TextView) view.findViewById(R.id.all_car_type);
        }
    }
}
