/*
 * Feeds an ExpandableListView with areas as groups and each area's delegates as children. Group
 * rows show the area name with its people count, and child rows show a delegate's name and avatar.
 * Every group and child view is inflated and bound anew on each call, and its holder is built
 * right away. Tapping a child row opens PersonDetailActivity with that delegate's id and name in a
 * Bundle.
 */
package com.rallavan.cd.renda.resumption.adapter;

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
import com.rallavan.cd.renda.renda_representative.PersonDetailActivity;
import com.rallavan.cd.renda.renda_representative.bean.AreaName;
import com.rallavan.cd.renda.renda_representative.bean.Delegation;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.List;

public class ExpandlePersonAdapter
  extends BaseExpandableListAdapter
{
  private Context context;
  private List<AreaName> getList;
  
  public ExpandlePersonAdapter(Context context, List<AreaName> getList)
  {
    this.context = context;
    this.getList = getList;
  }
  
  /**
   * Only swaps the list reference; notifyDataSetChanged is not called here, so the caller must
   * call it for the list view to redraw with the new data.
   */
  public void upDate(List<AreaName> getList)
  {
    this.getList = getList;
  }
  
  public int getGroupCount()
  {
    return this.getList.size();
  }
  
  /**
   * getDelenames must not be null for any group, since its size is read directly.
   */
  public int getChildrenCount(int groupPosition)
  {
    return ((AreaName)this.getList.get(groupPosition)).getDelenames().size();
  }
  
  public Object getGroup(int groupPosition)
  {
    return this.getList.get(groupPosition);
  }
  
  public Object getChild(int groupPosition, int childPosition)
  {
    return ((AreaName)this.getList.get(groupPosition)).getDelenames().get(childPosition);
  }
  
  /**
   * Ids are plain positions, which is why hasStableIds reports false: the same id can point to
   * different data after upDate.
   */
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }
  
  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }
  
  public boolean hasStableIds()
  {
    return false;
  }
  
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_expandle_job, parent, false);
    GroupHolder viewHolder = new GroupHolder(convertView);
    convertView.setTag(viewHolder);
    AreaName bigName = (AreaName)this.getList.get(groupPosition);
    // The title is the area name followed by its count in parentheses, so an area with 12 people
    // reads as name(12).
    viewHolder.tvBigNmae.setText(bigName.getAreaname() + "(" + bigName.getPeople() + ")");
    return convertView;
  }
  
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_expandle_job_child, parent, false);
    ChildHolder childHolder = new ChildHolder(convertView);
    convertView.setTag(childHolder);
    // Declared final so the click listener below keeps the delegate bound to this row.
    final Delegation rentalSmallName = (Delegation)((AreaName)this.getList.get(groupPosition)).getDelenames().get(childPosition);
    childHolder.tvPersonName.setText(rentalSmallName.getDelname());
    GlideImgManager.glideLoader(RequestUtil.getImgUrl(rentalSmallName.getPhotoaddress()), childHolder.tvAvater);
    convertView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        Bundle bundle = new Bundle();
        // The delegate id is stored under both "personId" and "delid", so either key gives the
        // detail screen the same value.
        bundle.putString("personId", rentalSmallName.getDelid());
        bundle.putString("personName", rentalSmallName.getDelname());
        bundle.putString("delid", rentalSmallName.getDelid());
        UIControler.intentActivity(ExpandlePersonAdapter.this.context, PersonDetailActivity.class, bundle, false);
      }
    });
    return convertView;
  }
  
  /**
   * Returning false turns off the list's own child-click handling; taps are handled only by the
   * OnClickListener set on each child view in getChildView.
   */
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return false;
  }
  
  class ChildHolder
  {
    private  TextView tvPersonName;
    private  ImageView tvAvater;
    
    public ChildHolder(View mView)
    {
      this.tvAvater = ((ImageView)mView.findViewById(R.id.img_avater));
      this.tvPersonName = ((TextView)mView.findViewById(R.id.tvPersonName));
    }
  }
  
  class GroupHolder
  {
    private  TextView tvBigNmae;
    
    public GroupHolder(View mView)
    {
      this.tvBigNmae = ((TextView)mView.findViewById(R.id.tvBigName));
    }
  }
}
