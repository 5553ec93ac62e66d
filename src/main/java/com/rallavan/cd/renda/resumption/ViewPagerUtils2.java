/*
 * Draws a row of dot indicators for a ViewPager and moves the pager forward on a timer. startShow
 * must run first: it stores the pager, fills the container with one dot per page and keeps the
 * selected dot in step with the selected page. startAutoPlay then posts the shared task, which
 * advances one page and posts itself again until stopAutoPlay removes it.
 */
package com.rallavan.cd.renda.resumption;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.viewpagerUtil.DensityUtil;

public class ViewPagerUtils2
{
  private int SHOW_NEXT_PAGE = 110;
  private int count = 0;
  private Handler mHandler = new Handler();
  private Context mContext;
  private ViewPager mPager;
  private int currentItem = 0;
  private final Runnable task = new Runnable()
  {
    public void run()
    {
      ViewPagerUtils2.this.showNextPage();
    }
  };
  private ViewPager viewPager;
  
  public ViewPagerUtils2(Context context)
  {
    this.mContext = context;
  }
  
  public void startAutoPlay()
  {
    // Cancelling first keeps at most one run pending, so repeated calls restart the three-second
    // wait instead of stacking runs.
    this.mHandler.removeCallbacks(this.task);
    this.mHandler.postDelayed(this.task, 3000L);
  }
  
  public void stopAutoPlay()
  {
    this.mHandler.removeCallbacks(this.task);
  }
  
  public void startShow(final ViewPager pager, final int count, final LinearLayout llContainer)
  {
    this.mPager = pager;
    this.count = count;
    llContainer.removeAllViews();
    // Starting index comes from the adapter size by integer division, e.g. 800 items give 800 / 2
    // / 4 = 100.
    int index = pager.getAdapter().getCount() / 2 / 4;
    pager.setCurrentItem(index, false);
    for (int i = 0; i < count; i++)
    {

      ImageView imageView = new ImageView(this.mContext);

        imageView.setBackgroundResource(R.drawable.resume_pont_color);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Only dots after the first get a 1dp left gap, converted to pixels for the screen density.
      if (i > 0) {
        params.leftMargin = DensityUtil.dip2px(this.mContext, 1.0F);
      }
      imageView.setLayoutParams(params);
      llContainer.addView(imageView);
    }
    pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      public void onGlobalLayout()
      {
        try
        {
          // The listener removes itself after marking the first dot, so this runs only on the
          // first layout pass.
          llContainer.getChildAt(0).setSelected(true);
          pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    });
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      public void onPageSelected(int position)
      {
        try
        {
          // Guards the remainder below, which throws on a zero child count.
          if (llContainer.getChildCount() == 0) {
            return;
          }
          // Maps the page to a dot by remainder, e.g. page 7 with 3 dots selects dot 1, and
          // deselects the rest.
          int i = position % llContainer.getChildCount();
          for (int j = 0; j < llContainer.getChildCount(); j++) {
            llContainer.getChildAt(j).setSelected(j == i);
          }
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      
      public void onPageScrollStateChanged(int state) {}
    });
  }
  
  public void show()
  {
    this.mHandler.sendEmptyMessageDelayed(this.SHOW_NEXT_PAGE, 3000L);
  }
  
  private void showNextPage()
  {
    // Needs mPager from startShow; reposting after each step keeps pages turning every three
    // seconds.
    int i = this.mPager.getCurrentItem();
    this.mPager.setCurrentItem(i + 1);
    this.mHandler.postDelayed(this.task, 3000L);
  }
}
