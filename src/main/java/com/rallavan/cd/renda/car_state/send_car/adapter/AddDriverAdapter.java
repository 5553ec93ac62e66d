/*
 * Shows drivers in a ListView for single choice. A letter header appears whenever a driver's name
 * starts with a different initial than the row above. Tapping a selectable row makes it the only
 * checked driver, reports its id, name and phone through the registered callback, and redraws the
 * list. Headers are compared only with the row above, so an unsorted list can show the same letter
 * more than once. getPositionForSection lets an index bar jump to the first driver under a letter.
 */
package com.rallavan.cd.renda.car_state.send_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.send_car.bean.DriverList;
import com.rallavan.cd.renda.car_state.view.PingYinUtil;
import com.rallavan.cd.renda.car_state.view.ViewHolder;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.List;

/**
 * 方法说明：驾驶员选择适配器（单选，按拼音首字母分组）
 **/
public class AddDriverAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    /** 数据源*/
    private List<DriverList> driverLists;
    private getDriverNumbersBack getDriverNumbersBack;

    public AddDriverAdapter(Context context, List<DriverList> list) {
        this.mContext = context;
        this.driverLists = list;
    }

    /**
     * Empties the current list in place, so the caller's list object is emptied too.
     */
    public void clear() {
        driverLists.clear();
        notifyDataSetChanged();
    }

    public void upDate(List<DriverList> list) {
        driverLists = list;
        notifyDataSetChanged();
    }

    public void setGetDriverNumbersBack(getDriverNumbersBack getDriverNumbersBack) {
        this.getDriverNumbersBack = getDriverNumbersBack;
    }

    /**
     * The list must not be null; there is no null check here or in getView.
     */
    public int getCount() {
        return driverLists.size();
    }

    public Object getItem(int position) {
        return driverLists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final DriverList driver = driverLists.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_item, null);
        }
        ImageView iv_avatar = ViewHolder.get(convertView, R.id.contactitem_avatar_iv);
        TextView tv_catalog = ViewHolder.get(convertView, R.id.contactitem_catalog);
        TextView tv_nick = ViewHolder.get(convertView, R.id.contactitem_nick);
        LinearLayout layout = ViewHolder.get(convertView, R.id.contactitem_layout);
        ImageView checkbox = ViewHolder.get(convertView, R.id.checkbox);

        //拼音首字母，和上一项不同时显示分组字母
        String catalog = PingYinUtil.converterToFirstSpell(driver.getDrivername()).substring(0, 1);
        // Position 0 always gets a header. For example, names starting A, A, B get headers on rows
        // 0 and 2 only. substring(0, 1) cannot fail, because converterToFirstSpell returns at
        // least "#".
        if (position == 0 || !catalog.equals(PingYinUtil.converterToFirstSpell(
                driverLists.get(position - 1).getDrivername()).substring(0, 1))) {
            tv_catalog.setVisibility(View.VISIBLE);
            tv_catalog.setText(catalog);
        } else {
            tv_catalog.setVisibility(View.GONE);
        }
        tv_nick.setText(driver.getDrivername());
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(driver.getPhotoaddress()), iv_avatar);
        // Both branches set the image, so a recycled row never keeps another driver's check state.
        if (driver.isChecked()) {
            checkbox.setImageResource(R.mipmap.ic_driver_checked);
        } else {
            checkbox.setImageResource(R.mipmap.jy_checkbox_off);
        }
        //已被安排的驾驶员不可选
        layout.setAlpha(driver.isClickable() ? 1f : 0.4f);
        // A new listener is set on every bind and captures this row's position and driver.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an unclickable driver do nothing: the check state does not change and
                // the callback is not called.
                if (!driver.isClickable()) {
                    return;
                }
                // Checks only the tapped index and clears all others, which gives single
                // selection. Tapping the row that is already checked leaves it checked and reports
                // it again.
                for (int i = 0; i < driverLists.size(); i++) {
                    driverLists.get(i).setIsChecked(i == position);
                }
                if (getDriverNumbersBack != null) {
                    getDriverNumbersBack.getChooseNumber(driver.getDriverid(), driver.getDrivername(), driver.getDirvertel());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public interface getDriverNumbersBack {
        void getChooseNumber(String driverId, String driverName, String driverTel);
    }

    /**
     * Always returns 0, so positions are never mapped back to sections.
     */
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan that compares each name's uppercase initial with section used as a char
        // code. For example, section 66 ('B') returns the first driver whose name starts with B.
        // When nothing matches, the result is 0, the top of the list.
        for (int i = 0; i < driverLists.size(); i++) {
            char firstChar = PingYinUtil.converterToFirstSpell(driverLists.get(i).getDrivername()).toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns null, so this adapter supplies no section labels of its own.
     */
    public Object[] getSections() {
        return null;
    }
}
