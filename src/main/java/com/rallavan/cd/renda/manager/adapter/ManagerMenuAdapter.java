/*
 * Fills a list of Manager entries, one item_manager_menu row per entry, showing each manager's
 * username and loading their head picture through GlideImgManager. getView reuses a recycled row
 * when one is given and caches its view lookups in a ViewHolder1 stored as the row's tag.
 */
package com.rallavan.cd.renda.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.manager.bean.Manager;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.List;

public class ManagerMenuAdapter extends THBaseAdapter<Manager> {
    public ManagerMenuAdapter(Context context, List<Manager> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_manager_menu, parent, false);
        }

        // The tag carries the cached holder, so findViewById runs only when a row view is first
        // built; a newly inflated view has no tag and gets one here.
        ViewHolder1 holder = (ViewHolder1) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder1(convertView);
            convertView.setTag(holder);
        }
        Manager objManager = getList().get(position);

        holder.tvTitel.setText(objManager.getUsername());

        GlideImgManager.glideLoader(RequestUtil.getImgUrl(objManager.getHeadpicpath()), holder.img1);

        return convertView;
    }


    class ViewHolder1 {

        private TextView tvTitel;

        private ImageView img1;


        public ViewHolder1(View itemView) {
            tvTitel = (TextView) itemView.findViewById(R.id.tvPersonName);
            img1 = (ImageView) itemView.findViewById(R.id.img_avater);
        }
    }

}
