/*
 * Feeds a banner carousel: each page inflates item_viewpager, shows one BannerBean's picture and
 * title, and opens NewsDetailActivity on tap. instantiateItem maps the enlarged virtual page count
 * back onto the list by modulo, and destroyItem removes the same view that instantiateItem
 * returned.
 */
package com.rallavan.cd.renda.viewpagerUtil;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.home_news.adapter.bean.BannerBean;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.List;

/**
 * viewpager适配器
 */

public class TurnPicViewPagerAdapter extends PagerAdapter {
    private List<BannerBean> list;                   //turnpic集合
    private Context mContext;

    public TurnPicViewPagerAdapter(List<BannerBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Empties the very list passed to the constructor, which the caller also holds, then tells the
     * pager to refresh.
     */
    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        // A single banner gets one page so it cannot be swiped; with 3 banners the count is 60000
        // virtual pages.
        if (list.size() == 1) {
            return 1;
        } else {
            // 放大页数以实现循环滑动
            return list.size() * 20000;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Maps a virtual position to a list index, e.g. position 59999 with 3 banners gives 59999
        // % 3 = 2, the third banner.
        final int finalPosition = position % list.size();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, container, false);
        ImageView iv= (ImageView) view.findViewById(R.id.homeViewPager_ivg);
        TextView tv= (TextView) view.findViewById(R.id.viewpager_tv_title);
        RelativeLayout rl_black= (RelativeLayout) view.findViewById(R.id.rl_black);
        // Alpha 150 of 255 makes the title bar's background partly see-through.
        rl_black.getBackground().setAlpha(150);
        GlideImgManager.glideLoader(list.get(finalPosition).getPicPath(),iv);
        tv.setText(list.get(finalPosition).getTitle());

        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                // Every "json" in the detail address becomes "html", and the type "2" is passed
                // along with it.
                bundle.putString("url",list.get(finalPosition).getDeAddress().replace("json","html"));
                bundle.putString("type","2");
                UIControler.intentActivity(mContext,NewsDetailActivity.class,bundle,false);
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
