/*
 * Feeds a grid of picked local images, where an empty string marks the add tile. Each cell shows
 * either the add icon or the file loaded through Glide. Tapping delete removes that entry from
 * this list and at the same index from AddResumptionActivity's image list, so both lists must stay
 * in the same order.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.resumption.AddResumptionActivity;

import java.util.ArrayList;
import java.util.List;

public class NoScrollGridAdapter
  extends BaseAdapter
{
  private Context context;
  private List<String> imgUrls = new ArrayList<>();
  
  public NoScrollGridAdapter(Context context)
  {
    this.context = context;
  }
  
  public void add(String imageUrl)
  {
    this.imgUrls.add(imageUrl);
    notifyDataSetChanged();
  }
  
  public void addAll(ArrayList<String> imageUrls)
  {
    this.imgUrls.addAll(imageUrls);
    notifyDataSetChanged();
  }
  
  /**
   * A null argument just empties the list before the grid refreshes.
   */
  public void repleace(List<String> imgUrls)
  {
    this.imgUrls.clear();
    if (imgUrls != null) {
      this.imgUrls.addAll(imgUrls);
    }
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    return this.imgUrls.size();
  }
  
  public Object getItem(int position)
  {
    return this.imgUrls.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    // A new cell is inflated on every call; convertView is not reused.
    convertView = View.inflate(this.context, R.layout.item_gridview, null);
    ImageView iv_image = (ImageView)convertView.findViewById(R.id.iv_image);
    ImageView iv_delete = (ImageView)convertView.findViewById(R.id.img_delete);
    String urlPath = (String)this.imgUrls.get(position);
    // The empty-string entry is the add tile: it shows the add icon and hides both delete views (8
    // is View.GONE).
    if (urlPath.equals(""))
    {
      Glide.with(this.context).load(Integer.valueOf(R.mipmap.add_phone)).asBitmap().into(iv_image);
      iv_delete.setVisibility(8);
      convertView.findViewById(R.id.tv_delete).setVisibility(8);
    }
    else
    {
      Glide.with(this.context).load("file://" + urlPath).asBitmap().into(iv_image);
      iv_delete.setVisibility(0);
      convertView.findViewById(R.id.tv_add).setVisibility(8);
    }
    iv_delete.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Checks whether the last slot is the add tile; with 9 real photos there is none, so after
        // removal one is appended, e.g. 9 photos minus one gives 8 plus the add tile.
        boolean isAdd = ((String)NoScrollGridAdapter.this.imgUrls.get(NoScrollGridAdapter.this.imgUrls.size() - 1)).equals("");
        if ((NoScrollGridAdapter.this.imgUrls.size() == 9) && (!isAdd))
        {
          NoScrollGridAdapter.this.imgUrls.remove(position);
          NoScrollGridAdapter.this.imgUrls.add("");
          NoScrollGridAdapter.this.notifyDataSetChanged();
          AddResumptionActivity.instance.imageList.remove(position);
          AddResumptionActivity.instance.imageList.add("");
          // MAX_NUM rises by one since a photo slot has been freed.
          AddResumptionActivity.instance.MAX_NUM += 1;
        }
        else
        {
          NoScrollGridAdapter.this.imgUrls.remove(position);
          NoScrollGridAdapter.this.notifyDataSetChanged();
          AddResumptionActivity.instance.imageList.remove(position);
          AddResumptionActivity.instance.MAX_NUM += 1;
        }
      }
    });
    return convertView;
  }
}
