/*
 * Renders each ChooseCar as a selectable row showing its photo, plate number, state name, and type
 * with capacity. Tapping a row toggles its selection. The checked flag is stored on the ChooseCar
 * objects in the adapter's list, so a selection persists when rows are drawn again. After every
 * toggle, if a listener is set, the whole list is rescanned. The listener then receives the
 * checked count, the vehicle ids and plate numbers each joined with commas, and the checked items
 * themselves.
 */
package com.rallavan.cd.renda.car_state.send_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.car_state.send_car.bean.ChooseCar;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class CarStateAdapter extends THBaseAdapter<ChooseCar> {
    /**
     * Count of checked items. It is reset to zero and recounted from the whole list on every row
     * click, just before being passed to the listener.
     */
    private int checkNumber = 0;
    private getChooseNumbersBack getChooseNumbersBack;

    /**
     * Setting the listener is optional. While it is unset, clicks still toggle the item's flag and
     * checkbox image, but nothing is notified.
     */
    public void setGetChooseNumbersBack(CarStateAdapter.getChooseNumbersBack getChooseNumbersBack) {
        this.getChooseNumbersBack = getChooseNumbersBack;
    }

    public CarStateAdapter(Context context, List<ChooseCar> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the tag lookup finds nothing and a fresh
        // ViewHolder is built and attached to the row.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_car, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ChooseCar chooseCar = getList().get(position);
        // RequestUtil builds the image URL from photoaddress, and GlideImgManager loads that image
        // into the avatar view.
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(chooseCar.getPhotoaddress()), holder.imgAvatter);
        holder.tvTitel.setText(chooseCar.getPlatenumber());
        holder.tvCarState.setText(chooseCar.getVehistatename());
        // The type line is the vehicle name, then a capacity label, then numberofpeople exactly as
        // stored. A null value shows as the text null through string concatenation.
        holder.mTvType.setText(chooseCar.getVehiclename() + " 可载人数为" + chooseCar.getNumberofpeople());
        // The checkbox image is driven only by the item's flag, so a row drawn again shows
        // selections made earlier.
        if (chooseCar.isChecked()) {
            holder.checkBox.setImageResource(R.mipmap.jy_checkbox_on);
        } else {
            holder.checkBox.setImageResource(R.mipmap.jy_checkbox_off);
        }
        final ViewHolder finalHolder = holder;
        holder.liItemCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The flag is flipped on
                // the list item itself and the image is swapped directly, without asking the list
                // to refresh.
                if (getList().get(position).isChecked()) {
                    finalHolder.checkBox.setImageResource(R.mipmap.jy_checkbox_off);
                    getList().get(position).setIsChecked(false);
                } else {
                    finalHolder.checkBox.setImageResource(R.mipmap.jy_checkbox_on);
                    getList().get(position).setIsChecked(true);
                }
                if (CarStateAdapter.this.getChooseNumbersBack != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer stringBuffer1 = new StringBuffer();
                    checkNumber = 0;
                    List<ChooseCar> listChooseCar = new ArrayList<>();
                    // Example: items with ids 7, 8 and 9 where 7 and 9 are checked give count 2
                    // and ids "7,9". Their plates are joined the same way, and the list holds
                    // those two items in list order. With nothing checked, the listener gets 0,
                    // two empty strings and an empty list.
                    for (int i = 0; i < getList().size(); i++) {
                        if (getList().get(i).isChecked()) {
                            listChooseCar.add(getList().get(i));
                            // A comma is added only once the buffer already has content, so the
                            // joined text never starts with a separator.
                            if (stringBuffer.length() == 0) {
                                stringBuffer.append(getList().get(i).getVehicleid());
                            } else {
                                stringBuffer.append("," + getList().get(i).getVehicleid());
                            }
                            if (stringBuffer1.length() == 0) {
                                stringBuffer1.append(getList().get(i).getPlatenumber());
                            } else {
                                stringBuffer1.append("," + getList().get(i).getPlatenumber());
                            }
                            checkNumber++;
                        }
                    }
                    CarStateAdapter.this.getChooseNumbersBack.getChooseNumber(checkNumber, stringBuffer.toString(), stringBuffer1.toString(), listChooseCar);
                }
            }
        });

        return convertView;
    }

    /**
     * Callback fired after every toggle. It carries the full current selection, not just the row
     * that changed.
     */
    public interface getChooseNumbersBack {
        void getChooseNumber(int count, String vehicleIds, String plateNumbers, List<ChooseCar> listChooseCar);
    }

    /**
     * Caches the views of one item_car row, looked up once when the holder is created.
     */
    class ViewHolder {
        private TextView tvTitel;
        private TextView tvCarState;
        private TextView mTvType;
        private LinearLayout liItemCar;
        private ImageView checkBox;
        private ImageView imgAvatter;

        public ViewHolder(View view) {
            this.checkBox = (ImageView) view.findViewById(R.id.checkbox);
            this.imgAvatter = (ImageView) view.findViewById(R.id.item_car_avater);
            this.tvTitel = (TextView) view.findViewById(R.id.car_name);
            this.tvCarState = (TextView) view.findViewById(R.id.item_car_state);
            this.mTvType = (TextView) view.findViewById(R.id.item_car_type);
            this.liItemCar = (LinearLayout) view.findViewById(R.id.item_car);
        }
    }
}
