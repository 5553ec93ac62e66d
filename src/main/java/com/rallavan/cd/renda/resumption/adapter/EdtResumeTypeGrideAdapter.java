/*
 * Fills a grid of resume-type tags from RegistType items and styles each tag's TextView by its
 * code and checked state.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.resumption.bean.RegistType;

import java.util.List;

public class EdtResumeTypeGrideAdapter
  extends THBaseAdapter<RegistType>
{
  public EdtResumeTypeGrideAdapter(Context context, List<RegistType> list)
  {
    super(context, list);
  }
  
  /**
   * The view is inflated fresh on each call, so a holder is always created and no style from a
   * recycled view carries over.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_resume_type, parent, false);
    ViewHolder holder = (ViewHolder)convertView.getTag();
    if (holder == null)
    {
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    RegistType moduleBean = (RegistType)getList().get(position);
    holder.mCheckBox.setText(moduleBean.getNAME());
    // Code "03" takes priority and gets the gray style even when checked, and getCODE must not
    // return null or equals throws. Otherwise, checked items get the pressed background with white
    // text, and unchecked ones get the normal background with dark text.
    if(((RegistType)getList().get(position)).getCODE().equals("03")){
      holder.mCheckBox.setBackgroundResource(R.drawable.tag_checked_gray);
      holder.mCheckBox.setTextColor(Color.rgb(255, 255, 255));
    }else if(((RegistType)getList().get(position)).getCheck()){
      holder.mCheckBox.setBackgroundResource(R.drawable.tag_checked_pressed);
      holder.mCheckBox.setTextColor(Color.rgb(255, 255, 255));
    }else {
      holder.mCheckBox.setBackgroundResource(R.drawable.tag_checked_normal);
      holder.mCheckBox.setTextColor(Color.rgb(32, 32, 32));
    }
    return convertView;
  }
  
  class ViewHolder
  {
    private  TextView mCheckBox;
    
    public ViewHolder(View mView)
    {
      this.mCheckBox = ((TextView)mView.findViewById(R.id.resume_type_checxbox));
    }
  }
}
