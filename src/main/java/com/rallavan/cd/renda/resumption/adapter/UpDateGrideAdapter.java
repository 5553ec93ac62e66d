/*
 * Shows uploaded images in a grid, where an item with an empty image URL stands for an add button
 * rather than a picture. Callers change the items through upDate, add, addAll or repleace, and
 * each of these calls notifyDataSetChanged so the grid redraws.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.resumption.bean.ResumeImg;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示上传的图片的adapter
 */

public class UpDateGrideAdapter extends BaseAdapter {
    /**
     * upDate keeps the caller's list object itself, so later calls to add, addAll and repleace
     * change that same list.
     */
    private List<ResumeImg> getList;
    private Context context;

    public UpDateGrideAdapter(Context context) {
        this.context = context;
        getList = new ArrayList<>();
    }


    public void upDate(List<ResumeImg> getList) {
        this.getList = getList;
        notifyDataSetChanged();
    }

    public void add(ResumeImg resumeImgs) {
        getList.add(resumeImgs);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<ResumeImg> getList) {
        this.getList.addAll(getList);
        notifyDataSetChanged();
    }

    public void repleace(List<ResumeImg> getList) {
        this.getList.clear();
        // A null argument just leaves the list empty.
        if (getList != null) {
            this.getList.addAll(getList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getList.size();
    }

    @Override
    public Object getItem(int position) {
        return getList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call, and convertView is not reused.
        View inflate = View.inflate(context, R.layout.item_update_grideview, null);
        ImageView viewById = inflate.findViewById(R.id.iv_image);
        ImageView delete = inflate.findViewById(R.id.img_delete);

        // For an empty URL, the add image is shown and both delete views are hidden. Otherwise the
        // picture is loaded, the delete icon is shown and the add label is hidden.
        if (getList.get(position).getImgUrl().equals("")) {
            Glide.with(context).load(R.mipmap.add_phone).asBitmap().into(viewById);
            delete.setVisibility(View.GONE);
            inflate.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        } else {
            GlideImgManager.glideLoader(getList.get(position).getImgUrl(), viewById);
            delete.setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.tv_add).setVisibility(View.GONE);
        }
        return inflate;
    }
}
