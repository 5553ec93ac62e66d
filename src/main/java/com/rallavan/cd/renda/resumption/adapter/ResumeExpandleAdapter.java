/*
 * Drives a two-level expandable list in which each group is an area and each child is one delegate
 * from that area's delegate list. Group and child counts, items and views are all read straight
 * from the current List<AreaName>, so whatever upDate last stored is what gets drawn. Group rows
 * show the area name with a people count, and child rows show a name plus an avatar image loaded
 * by URL. A tap on a child row is reported through the optional DelidIdBack listener as the
 * delegate's id and name.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.renda_representative.bean.AreaName;
import com.rallavan.cd.renda.renda_representative.bean.Delegation;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.List;

public class ResumeExpandleAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Holds the areas currently shown; each entry's getDelenames() supplies that group's children.
     */
    private List<AreaName> getList;
    /**
     * Optional receiver for child taps; when it is null, taps are ignored.
     */
    private DelidIdBack delidIdBack;

    public void setDelidIdBack(DelidIdBack delidIdBack) {
        this.delidIdBack = delidIdBack;
    }

    public ResumeExpandleAdapter(Context context, List<AreaName> getList) {
        this.context = context;
        this.getList = getList;
    }

    /**
     * Only swaps the list reference; the expandable list redraws only once notifyDataSetChanged is
     * called.
     */
    public void upDate(List<AreaName> getList) {
        this.getList = getList;
    }


    @Override
    public int getGroupCount() {
        return getList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getList.get(groupPosition).getDelenames().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getList.get(groupPosition).getDelenames().get(childPosition);
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false, so ids are not kept
     * when the list changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_expandle_job, parent, false);
        GroupHolder groupHolder = new GroupHolder(view);
        view.setTag(groupHolder);
        AreaName areaName = getList.get(groupPosition);
        // For example, an area named "X" with people value 5 is shown as "X(5)".
        groupHolder.tvBigNmae.setText(areaName.getAreaname() + "(" + areaName.getPeople() + ")");
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = LayoutInflater.from(context).inflate(R.layout.item_expandle_job_child, parent, false);
        ChildHolder childHolder = new ChildHolder(childView);
        childView.setTag(childHolder);
        Delegation delenames = getList.get(groupPosition).getDelenames().get(childPosition);
        childHolder.tvPersonName.setText(delenames.getDelname());
        // The photo address is first turned into a full image URL by RequestUtil.getImgUrl, then
        // loaded into the avatar view.
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(delenames.getPhotoaddress()), childHolder.tvAvater);
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delidIdBack != null) {
                    // The captured positions are resolved against the current list at click time,
                    // so after upDate this reports whichever delegate now sits at that position.
                    delidIdBack.getDeledId(getList.get(groupPosition).getDelenames().get(childPosition).getDelid(),getList.get(groupPosition).getDelenames().get(childPosition).getDelname());
                }
            }
        });

        return childView;
    }

    /**
     * Returning false keeps the list's own child selection off; taps reach the caller only through
     * the row's click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupHolder {
        private TextView tvBigNmae;

        public GroupHolder(View view) {
            tvBigNmae = view.findViewById(R.id.tvBigName);
        }
    }

    class ChildHolder {
        private ImageView tvAvater;
        private TextView tvPersonName;

        public ChildHolder(View view) {
            tvAvater = view.findViewById(R.id.img_avater);
            tvPersonName = view.findViewById(R.id.tvPersonName);
        }
    }

    /**
     * Callback that receives the id and display name of the tapped delegate.
     */
    public interface  DelidIdBack{
        void getDeledId(String delid,String delName);
    }
}
