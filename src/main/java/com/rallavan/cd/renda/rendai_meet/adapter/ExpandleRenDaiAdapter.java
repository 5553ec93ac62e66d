/*
 * Feeds an expandable list in which each group is an area and its children are that area's
 * delegates. Group rows show the area name with a people count, and child rows show a delegate's
 * name and photo. Every callback reads the list given to the constructor or to upDate by index. A
 * tap on a child row passes that delegate's name and id to the callback registered through
 * setRenDaiDelidNameBack.
 */
package com.rallavan.cd.renda.rendai_meet.adapter;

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

public class ExpandleRenDaiAdapter extends BaseExpandableListAdapter{
    /**
     * This is the only data source. Each AreaName must return a non-null delegate list, because
     * the child count and child lookups call size and get on it directly.
     */
    private List<AreaName> getList;
    private Context context;

    public ExpandleRenDaiAdapter(Context context, List<AreaName> list) {
        this.context = context;
        this.getList = list;
    }
    public void setRenDaiDelidNameBack(RenDaiDelidNameBack renDaiDelidNameBack){
        this.renDaiDelidNameBack = renDaiDelidNameBack;
    }
    /**
     * Only the reference is swapped. The list shows the new data once the caller tells the adapter
     * its data changed.
     */
    public void upDate(List<AreaName> list){
        getList = list;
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
     * Ids are plain positions, and hasStableIds returns false. Child ids therefore repeat across
     * groups, for example child 0 of every group has id 0.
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
        // A new row is inflated on every call and convertView is ignored, so a fresh holder is
        // built and tagged each time.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_expandle_job, parent, false);
        GroupHolder groupHolder = new GroupHolder(convertView);
        convertView.setTag(groupHolder);
        final AreaName areaName = getList.get(groupPosition);
        // Builds the label as name followed by the count in parentheses, for example an area "A"
        // with people 3 shows "A(3)".
        groupHolder.tvBigNmae.setText(areaName.getAreaname() + "(" + areaName.getPeople() + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_expandle_job_child, parent, false);
        ChildHolder childHolder = new ChildHolder(convertView);
        convertView.setTag(childHolder);
        final Delegation delegation = getList.get(groupPosition).getDelenames().get(childPosition);
        childHolder.tvPersonName.setText(delegation.getDelname());
        // The stored photo address is turned into a full image URL first, then loaded into the
        // avatar view.
        GlideImgManager.glideLoader(RequestUtil.getImgUrl(delegation.getPhotoaddress()), childHolder.tvAvater);
        // The listener covers the whole row and captures this row's delegation, so each row
        // reports its own delegate.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a callback is registered, taps on child rows do nothing.
                if (renDaiDelidNameBack != null) {
                    renDaiDelidNameBack.getDelidName(delegation.getDelname(),delegation.getDelid());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable; taps are handled by the row listener set in
        // getChildView.
        return false;
    }
    class GroupHolder {
        private TextView tvBigNmae;
        public GroupHolder(View convertView) {
            this.tvBigNmae = (TextView) convertView.findViewById(R.id.tvBigName);
        }
    }
    class ChildHolder {
        private ImageView tvAvater;
        private TextView tvPersonName;
        public ChildHolder(View convertView) {
            this.tvAvater = (ImageView) convertView.findViewById(R.id.img_avater);
            this.tvPersonName = (TextView) convertView.findViewById(R.id.tvPersonName);
        }
    }
    /**
     * Null until setRenDaiDelidNameBack is called; read on every child tap.
     */
    private RenDaiDelidNameBack renDaiDelidNameBack;

    public interface RenDaiDelidNameBack {
        public void getDelidName(String delname,String delid);
    }
}
