/*
 * Supplies the nested ExpandableListView inside each AddressBookListAdapter child row: groups are
 * ChildAddressBook people and each group's children are that person's Mobile numbers. Group rows
 * show the person's name with an expand-state icon. Child rows show a phone number, and show the
 * person's position title only on the first number. Tapping a number opens the dialer with it
 * filled in, and the message icon, shown only for numbers tagged "1", opens an SMS composer
 * addressed to it. The list is held by reference and has no mutators here.
 */
package com.rallavan.cd.renda.addressbook.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.addressbook.bean.ChildAddressBook;
import com.rallavan.cd.renda.addressbook.bean.Mobile;

import java.util.List;

public class ChildAddressAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Supplied by the caller; AddressBookListAdapter always passes a one-element list.
     */
    private List<ChildAddressBook>getList;

    public ChildAddressAdapter(Context mContext, List<ChildAddressBook> getList) {
        this.mContext = mContext;
        this.getList = getList;
    }

    @Override
    public int getGroupCount() {
        return getList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are phone numbers; an empty mobile list makes the group expand to nothing.
        return getList.get(groupPosition).getMobileList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getList.get(groupPosition).getMobileList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    public int getItemViewType(int position) {
        return position != 0?2:0;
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
        // A recycled row reuses the holder stored in its tag instead of being inflated again.
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_child_address_book,parent,false);
            groupViewHolder=new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder=(GroupViewHolder)convertView.getTag();
        }
        ChildAddressBook childAddressBook=getList.get(groupPosition);
        groupViewHolder.tvName.setText(childAddressBook.getMlname());
        if(isExpanded){
            groupViewHolder.imgOrigen.setImageResource(R.mipmap.address_book3);
        }else{
            groupViewHolder.imgOrigen.setImageResource(R.mipmap.address_book4);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_chile_next_address_book,parent,false);
            childViewHolder=new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder=(ChildViewHolder)convertView.getTag();
        }
        final Mobile mobile= (Mobile)getChild(groupPosition,childPosition);
        // The position header and its divider line appear only on the first number, so the title
        // shows once per person; both branches set visibility because a recycled row may carry the
        // other state.
        if (childPosition == 0) {
            childViewHolder.liPosition.setVisibility(View.VISIBLE);
            childViewHolder.viewLine.setVisibility(View.VISIBLE);
        }else{
            childViewHolder.liPosition.setVisibility(View.GONE);
            childViewHolder.viewLine.setVisibility(View.GONE);
        }
        // Set on every row, even where the header is hidden, so recycled rows never show another
        // person's title.
        childViewHolder.tvPosition.setText(((ChildAddressBook)getGroup(groupPosition)).getPosition());
        //1发短息
        if(mobile.getTag().equals("1")){
            // Any tag other than "1" hides the icon; a null tag throws NullPointerException at the
            // equals call.
            childViewHolder.imgMessage.setVisibility(View.VISIBLE);
        }else{
            childViewHolder.imgMessage.setVisibility(View.GONE);
        }
        childViewHolder.tvPhone.setText(mobile.getPhone());
        // Listeners are rebound on every bind, so a recycled row acts on the current number rather
        // than the one it showed before.
        childViewHolder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // NEW_TASK lets startActivity run even when mContext is not an Activity.
                Intent intent = new Intent(
                        "android.intent.action.DIAL", Uri.parse("tel:"+mobile.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        childViewHolder.imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The smsto URI addresses the composer to this number, and the sms_body extra
                // fills in a short greeting.
                Uri uri = Uri.parse("smsto:"+mobile.getPhone());
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", "您好：");
                mContext.startActivity(it);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the name text, avatar image and expand-state icon for a group row.
     */
    class GroupViewHolder{
        private TextView tvName;
        private ImageView imgAvatter;
        private ImageView imgOrigen;
        public GroupViewHolder(View itemView){
            tvName= (TextView) itemView.findViewById(R.id.tv_name);
            imgAvatter= (ImageView) itemView.findViewById(R.id.img_avater);
            imgOrigen= (ImageView) itemView.findViewById(R.id.img_origen);
        }
    }
    /**
     * Holds the views of one phone row, including the position header and divider that only the
     * first number shows.
     */
    class ChildViewHolder{
        private TextView tvPosition;
        private TextView tvPhone;
        private ImageView imgMessage;
        private LinearLayout liPosition;
        private View viewLine;
        public ChildViewHolder(View itemView) {
            tvPosition= (TextView) itemView.findViewById(R.id.tv_position);
            tvPhone= (TextView) itemView.findViewById(R.id.tv_phone);
            imgMessage= (ImageView) itemView.findViewById(R.id.img_message);
            liPosition= (LinearLayout) itemView.findViewById(R.id.li_position);
            viewLine=itemView.findViewById(R.id.address_book_view_position);
        }
    }
}
