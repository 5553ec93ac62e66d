/*
 * Renders one row per AreaStatistic as a horizontal bar whose length and progress value show that
 * area's share of the total delcount across the whole list. getView sums every row's count on each
 * call. It then sizes an ImageView bar from the screen width and tints the bar's GradientDrawable
 * background with a color picked by row position.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.resumption.bean.AreaStatistic;
import com.rallavan.cd.renda.utils.DensityManagerUtils;

import java.util.List;

public class AreaStatisticAdapter
  extends THBaseAdapter<AreaStatistic>
{
  /**
   * ARGB color ints passed straight to GradientDrawable.setColor, one per row position; there are
   * 26 of them, and the row position is the index.
   */
  private int[] colorsResource = { -2677220, -575484, -1422303, -1676508, 
    -1075893, -353276, -538874, -1398988, 
    -663033, -2635461, -1581967, -1315509, 
    -4525766, -5443826, -15141608, -14705658, 
    -15939019, -16450990, -14879615, -8790888, 
    -15272481, -15863361, -16361127, -16141594, 
    -14059116, -15313576 };
  
  public AreaStatisticAdapter(Context context, List<AreaStatistic> list)
  {
    super(context, list);
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh view is inflated every time and the recycled convertView is ignored, so getTag is
    // always null here and a new holder is built for every row.
    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_area_static, parent, false);
    ViewHolder holder = (ViewHolder)convertView.getTag();
    if (holder == null)
    {
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    int sum = 0;
    // Each delcount is a numeric string; Integer.valueOf throws on anything else, and this loop is
    // not inside the try below.
    for (int i = 0; i < getList().size(); i++) {
      sum += Integer.valueOf(((AreaStatistic)getList().get(i)).getDelcount()).intValue();
    }
    AreaStatistic moduleBean = (AreaStatistic)getList().get(position);
    holder.mTvArea.setText(moduleBean.getAreaname());
    holder.mTvNumber.setText(moduleBean.getDelcount());
    holder.mProgressBar.setMax(sum);
    holder.mProgressBar.setProgress(Integer.valueOf(moduleBean.getDelcount()).intValue());
    // 180 dp of the screen width is kept for the text around the bar; the rest is the width that a
    // 100% share would get.
    int progressWith = DensityManagerUtils.getScreenWithDp(getContext()) - 180;
    // bar width stays 0 when the share can't be computed (e.g. sum is 0)
    int barWidth = 0;
    try
    {
      // Integer math in dp: on a 360 dp screen progressWith is 180, and a count of 30 out of a sum
      // of 120 gives 180 * 30 / 120 = 45 dp, which is converted to pixels below.
      barWidth = progressWith * Integer.valueOf(moduleBean.getDelcount()).intValue() / sum;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.viewProgress.getLayoutParams();
    params.width = DensityManagerUtils.dp2px(getContext(), barWidth);
    holder.viewProgress.setLayoutParams(params);
    GradientDrawable myGrad = (GradientDrawable)holder.viewProgress.getBackground();
    myGrad.setColor(this.colorsResource[position]);
    return convertView;
  }
  
  class ViewHolder
  {
    private   ImageView viewProgress;
    private   TextView mTvArea;
    private   TextView mTvNumber;
    private   ProgressBar mProgressBar;
    
    public ViewHolder(View mView)
    {
      this.mTvArea = (TextView)mView.findViewById(R.id.tv_area3);

      this.mProgressBar = (ProgressBar)mView.findViewById(R.id.progress_agree3);
      this.mTvNumber = (TextView)mView.findViewById(R.id.tv_agree_num3);
      this.viewProgress = (ImageView)mView.findViewById(R.id.view_progress);
    }
  }
}
