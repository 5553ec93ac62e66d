/*
 * Feeds a two-level ExpandableListView in which each group is an AddressBook entry showing its
 * organization name and each child row is itself a nested ExpandableListView. For every child the
 * adapter builds a fresh nested list holding that one ChildAddressBook, served by
 * ChildAddressAdapter, so the person can be expanded to reveal their phone numbers. The nested
 * list's height is set by hand when it expands and collapses. Clicks on a phone row inside a
 * nested list are passed to the optional OnChildTreeViewClickListener with the outer group, outer
 * child and phone indices.
 */
package com.rallavan.cd.renda.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.addressbook.bean.AddressBook;
import com.rallavan.cd.renda.addressbook.bean.ChildAddressBook;

import java.util.ArrayList;
import java.util.List;

public class AddressBookListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Backs every group; the constructor replaces this initial list with the caller's list by
     * reference, so outside changes show up after notifyDataSetChanged.
     */
    private List<AddressBook> getList = new ArrayList<>();
    /**
     * Optional and null until setOnChildTreeViewClickListener is called; onChildClick checks for
     * null before using it.
     */
    private OnChildTreeViewClickListener mTreeViewClickListener;

    public AddressBookListAdapter(Context mContext, List<AddressBook> getList) {
        this.mContext = mContext;
        this.getList = getList;
    }
    /**
     * Swaps in the given list as the whole data set, dropping earlier entries, then redraws.
     */
    public void addAll(List<AddressBook> getList){
        this.getList=getList;
        notifyDataSetChanged();
    }
    /**
     * Overwrites one group in place; groupPosition must be in 0..size-1 or List.set throws
     * IndexOutOfBoundsException.
     */
    public void replease(int groupPosition,AddressBook addressBook){
        getList.set(groupPosition,addressBook);
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return getList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each ChildAddressBook under the group becomes one child row, that is, one nested list.
        return getList.get(groupPosition).getChildAddressBookList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getList.get(groupPosition).getChildAddressBookList().get(childPosition);
    }

    /**
     * Ids are bare positions, which matches hasStableIds returning false.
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
        GroupViewHolder groupViewHolder;
        // A recycled row already carries its holder in the tag, so it is neither inflated again
        // nor searched with findViewById again.
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_address_book,parent,false);
            groupViewHolder=new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder=(GroupViewHolder)convertView.getTag();
        }
        AddressBook addressBook=getList.get(groupPosition);
        groupViewHolder.tvBuMen.setText(addressBook.getOrganizenm());
        //设置图片
        if(isExpanded){
            groupViewHolder.imgOrigen.setImageResource(R.mipmap.address_book1);
        }else{
            groupViewHolder.imgOrigen.setImageResource(R.mipmap.address_book2);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored here, so each call builds a new nested list with its own adapter
        // and listeners, and its expanded state lasts only as long as that view.
        final ExpandableListView eListView=getExpandableListView();
        eListView.setDivider(null);
        try{
            // Any exception in this block is printed and the nested list is returned with only the
            // setup done so far.
            eListView.setIndicatorBounds(70,0);
            // The nested adapter gets a one-item list, so the nested list always has exactly one
            // group, at index 0, whose children are this person's numbers.
            final ArrayList<ChildAddressBook>mList=new ArrayList<>();
            final ChildAddressBook fileChild= (ChildAddressBook) getChild(groupPosition,childPosition);
            mList.add(fileChild);
            ChildAddressAdapter mAdapter=new ChildAddressAdapter(mContext,mList);
            eListView.setAdapter(mAdapter);
            //点击组
            eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning false leaves expand and collapse to the nested list's default
                    // handling.
                    return false;
                }
            });
            //点击子选项监听
            eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int childPosition1, int childPosition2, long id) {
                    if(mTreeViewClickListener!=null){
                        // Reports the outer group and outer child captured from getChildView plus
                        // childPosition2, the phone row within the single nested group; the nested
                        // group index is always 0, so it is not passed on.
                        mTreeViewClickListener.onClickPosition(groupPosition,childPosition,childPosition2);
                    }
                    return false;
                }
            });
            eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // With no numbers the height is left as it is.
                    if(fileChild.getMobileList().size()>0){
                        //按号码数量计算展开后的高度
                        AbsListView.LayoutParams params=new AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (fileChild.getMobileList().size()+2)*(int)mContext.getResources().getDimension(R.dimen.parent_expandable_list_height2));
                        // The height is the phone count plus two, times the dimension truncated to
                        // whole pixels before multiplying; e.g. 3 numbers give 5 times that value.
                        eListView.setLayoutParams(params);
                    }
                }
            });
            eListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    // Collapsing resets to parent_expandable_list_height, which is a different
                    // resource from the sixty_dp height set at creation.
                    AbsListView.LayoutParams params=new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int)mContext.getResources().getDimension(R.dimen.parent_expandable_list_height));
                    eListView.setLayoutParams(params);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return eListView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public ExpandableListView getExpandableListView(){
        try{
            // Sized MATCH_PARENT wide and sixty_dp tall, with dividers and the default group arrow
            // removed. On any exception a default ExpandableListView is returned, so getChildView
            // never gets null.
            ExpandableListView expandableListView=new ExpandableListView(mContext);
            expandableListView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)mContext.getResources().getDimension(R.dimen.sixty_dp)));
            expandableListView.setDividerHeight(0);
            expandableListView.setChildDivider(null);
            expandableListView.setGroupIndicator(null);
            return expandableListView;
        }catch (Exception e){
            e.printStackTrace();
            return new ExpandableListView(mContext);
        }
    }
    //第一个ExpandListView的适配器的ViewHolder
    class GroupViewHolder{
        private TextView tvBuMen;
        private ImageView imgOrigen;
        /**
         * Looks up the organization name text and the expand-state icon once for each inflated
         * group row.
         */
        public GroupViewHolder(View itemView){
            tvBuMen= (TextView) itemView.findViewById(R.id.tv_address_bumen);
            imgOrigen= (ImageView) itemView.findViewById(R.id.img_origen);
        }
    }
    /**
     * Passing null clears the callback; child clicks are then ignored.
     */
    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener mTreeViewClickListener){
        this.mTreeViewClickListener=mTreeViewClickListener;
    }
    /**
     * Callback fired from the nested lists' onChildClick when a phone row is tapped.
     */
    public interface OnChildTreeViewClickListener{
        /**
         *
         * @param parentPos 父ExpandListView的位置
         * @param groupPos  子ExpandListView的位置
         * @param childPos  子ExpandListView的子级位置
         */
        void onClickPosition(int parentPos,int groupPos,int childPos);
    }
}
