/*
 * Shows a ranked list of DegationStatistic entries using two row layouts chosen by
 * getItemViewType. The first three positions show a medal image and a colored count, and later
 * positions show their rank as a number. Both layouts load the avatar through GlideImgManager from
 * a URL built by RequestUtil and fill in the name, delegation name and count. Only the top three
 * rows get a click listener, which opens ResumeDaibiaoActivity with the entry's id and name. Rank
 * comes from position alone, so the list order is the ranking.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.resumption.ResumeDaibiaoActivity;
import com.rallavan.cd.renda.resumption.bean.DegationStatistic;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.List;

public class DaibiaoTongJiAdapter
  extends THBaseAdapter<DegationStatistic>
{
  public DaibiaoTongJiAdapter(Context context, List<DegationStatistic> list)
  {
    super(context, list);
  }
  
  /**
   * Each row is inflated fresh from the layout for its type, so the tag lookups always build new
   * holders and the type check only picks the layout.
   */
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    if (getItemViewType(position) == 0)
    {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tongji_daibiao1, parent, false);
      ViewHolder holder = (ViewHolder)convertView.getTag();
      if (holder == null)
      {
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }
      DegationStatistic moduleBean = (DegationStatistic)getList().get(position);
      // Positions 0, 1 and 2 each get their own medal resource and count color; getItemViewType
      // ensures that no other position reaches this branch.
      if (position == 0)
      {
        holder.imgRank.setImageResource(R.mipmap.ic_rank_one);
        holder.mTvNumber.setTextColor(Color.rgb(249, 121, 77));
      }
      else if (position == 1)
      {
        holder.imgRank.setImageResource(R.mipmap.ic_rank_two);
        holder.mTvNumber.setTextColor(Color.rgb(131, 187, 238));
      }
      else if (position == 2)
      {
        holder.imgRank.setImageResource(R.mipmap.ic_rank_three);
        holder.mTvNumber.setTextColor(Color.rgb(124, 214, 222));
      }
      GlideImgManager.glideLoader(RequestUtil.getImgUrl(moduleBean.getPhotoaddress()), holder.imgAvatter, 0);
      holder.mTvName.setText(moduleBean.getDelname());
      holder.mTvArea.setText(moduleBean.getDelegationname());
      holder.mTvNumber.setText(moduleBean.getDelcount());
      // position is final so the listener can read the list at click time; it looks up the entry
      // again rather than using moduleBean.
      convertView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          Bundle bundle = new Bundle();
          bundle.putString("delidID", ((DegationStatistic)DaibiaoTongJiAdapter.this.getList().get(position)).getDelid());
          bundle.putString("delidName", ((DegationStatistic)DaibiaoTongJiAdapter.this.getList().get(position)).getDelname());
          UIControler.intentActivity(DaibiaoTongJiAdapter.this.getContext(), ResumeDaibiaoActivity.class, bundle, false);
        }
      });
    }
    else
    {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tongji_daibiao2, parent, false);
      ViewHolder2 holder2 = (ViewHolder2)convertView.getTag();
      if (holder2 == null)
      {
        holder2 = new ViewHolder2(convertView);
        convertView.setTag(holder2);
      }
      DegationStatistic moduleBean = (DegationStatistic)getList().get(position);

      // Rank text is one-based, so position 5 displays "6"; the empty-string concatenation turns
      // the int into text, because setText with an int would be read as a resource id.
      holder2.imgRank.setText(""+(position+1));
      GlideImgManager.glideLoader(RequestUtil.getImgUrl(moduleBean.getPhotoaddress()), holder2.imgAvatter, 0);
      holder2.mTvName.setText(moduleBean.getDelname());
      holder2.mTvArea.setText(moduleBean.getDelegationname());
      holder2.mTvNumber.setText(moduleBean.getDelcount());
    }
    return convertView;
  }
  
  /**
   * Returns 0 for the first three positions and 1 otherwise; every value returned must stay within
   * 0 to getViewTypeCount() - 1.
   */
  public int getItemViewType(int position)
  {
    if (position < 3) {
      return 0;
    }
    return 1;
  }
  
  public int getViewTypeCount()
  {
    return 2;
  }
  
  /**
   * Holder for rows from position 3 onward; here img_rank is a TextView that holds the rank
   * number, unlike in ViewHolder.
   */
  class ViewHolder2
  {
    private   TextView imgRank;
    private   ImageView imgAvatter;
    private   TextView mTvName;
    private   TextView mTvArea;
    private   TextView mTvNumber;
    
    public ViewHolder2(View mView)
    {
      this.imgRank = (TextView)mView.findViewById(R.id.img_rank);
      this.imgAvatter = (ImageView)mView.findViewById(R.id.img_avater);
      this.mTvName = (TextView)mView.findViewById(R.id.daibiao_name);
      this.mTvArea = (TextView)mView.findViewById(R.id.daibiao_area);
      this.mTvNumber = (TextView)mView.findViewById(R.id.daibiao_number);
    }
  }
  
  /**
   * Holder for the top three rows, where img_rank is an ImageView that shows the medal.
   */
  class ViewHolder
  {
    private   ImageView imgRank;
    private   ImageView imgAvatter;
    private   TextView mTvName;
    private   TextView mTvArea;
    private   TextView mTvNumber;
    
    public ViewHolder(View mView)
    {
      this.imgRank = (ImageView)mView.findViewById(R.id.img_rank);
      this.imgAvatter = (ImageView)mView.findViewById(R.id.img_avater);
      this.mTvName = (TextView)mView.findViewById(R.id.daibiao_name);
      this.mTvArea = (TextView)mView.findViewById(R.id.daibiao_area);
      this.mTvNumber = (TextView)mView.findViewById(R.id.daibiao_number);
    }
  }
}
