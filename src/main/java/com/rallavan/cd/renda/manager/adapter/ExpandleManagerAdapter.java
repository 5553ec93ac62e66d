/*
 * Supplies an ExpandableListView with groups of ManagerRight: each group header shows a position
 * label with its member count, and each child row shows one Manager's name and avatar. Tapping a
 * child opens ManagerDetailActivity with that member's ids and name in a Bundle. upDate swaps in a
 * new list and refreshes. Each group needs a non-null getManagerList, since counts and rows are
 * read from it.
 */
package com.rallavan.cd.renda.manager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.manager.ManagerDetailActivity;
import com.rallavan.cd.renda.manager.bean.Manager;
import com.rallavan.cd.renda.manager.bean.ManagerRight;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.List;

/**
 * 常委会组成人员侧边栏：按职务分组
 */
public class ExpandleManagerAdapter extends BaseExpandableListAdapter {
    /**
     * Each entry is one group, and its getManagerList holds that group's children.
     */
    private List<ManagerRight> getList;
    private Context context;

    public ExpandleManagerAdapter(Context context, List<ManagerRight> list) {
        this.context = context;
        this.getList = list;
    }

    public void upDate(List<ManagerRight> list) {
        // Stores the given reference as is; notifyDataSetChanged then makes the list rebuild its
        // rows.
        getList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return getList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getList.get(groupPosition).getManagerList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getList.get(groupPosition).getManagerList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_expandle_job, parent, false);
        TextView tvBigName = (TextView) convertView.findViewById(R.id.tvBigName);
        ManagerRight managerRight = getList.get(groupPosition);
        // The header reads as the position label followed by the count, for example "(3)" for
        // three members.
        tvBigName.setText(managerRight.getPosition() + "(" + managerRight.getManagerList().size() + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_manager_menu, parent, false);
        TextView tvPersonName = (TextView) convertView.findViewById(R.id.tvPersonName);
        ImageView imgAvater = (ImageView) convertView.findViewById(R.id.img_avater);
        final Manager manager = getList.get(groupPosition).getManagerList().get(childPosition);
        tvPersonName.setText(manager.getUsername());
        // The head picture path is turned into a full URL through RequestUtil.getImgUrl.
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(manager.getHeadpicpath()), imgAvater);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("personId", manager.getUserid());
                bundle.putString("personName", manager.getUsername());
                // delid and personName are the keys ManagerDetailActivity reads to load the
                // profile and set the title.
                bundle.putString("delid", manager.getDelid());
                UIControler.intentActivity(context, ManagerDetailActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled only by the click listener set on each
        // row in getChildView.
        return false;
    }
}
