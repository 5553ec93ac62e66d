/*
 * Lists the items of a special section as single-image rows using the item_home_normal layout.
 * Each row shows the title, the type text and the date. It also shows the first image when the
 * item has one, loaded through GlideImgManager from a URL built by RequestUtil.
 */
package com.rallavan.cd.renda.home_news.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.GlideImgManager;

import java.util.List;

/**
 * @Description: 首页-专区
 */
public class NewsZhuanAdapter extends THBaseAdapter<News> {
    public NewsZhuanAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on each call, and the recycled view passed in is not used.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_normal, parent, false);
        ViewHolder4 tag4 = (ViewHolder4) view.getTag();
        if (tag4 == null) {
            tag4 = new ViewHolder4(view);
            view.setTag(tag4);
        }
        News news = this.getList().get(position);
        // For items without images, the ImageView keeps whatever the layout defines.
        if (news.getImg().size() > 0) {
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(0)), tag4.img1);
        }
        tag4.tvTitel.setText(news.getTitle());
        tag4.tvType.setText(news.getType());
        tag4.tvTime.setText(news.getNewDate());

        return view;
    }


    //一张图片 无专区 item_home_normal
    class ViewHolder4 {
        /**
         * Caches the four views of item_home_normal; its lookups match NewsAdapter's ViewHolder4
         * for the same layout.
         */
        private TextView tvTitel;//标题
        private ImageView img1;//图片
        private TextView tvType;//来源
        private TextView tvTime;//时间

        public ViewHolder4(View view) {
            tvTitel = (TextView) view.findViewById(R.id.normal_title);
            tvTime = (TextView) view.findViewById(R.id.normal_time);
            img1 = (ImageView) view.findViewById(R.id.normal_img);
            tvType = (TextView) view.findViewById(R.id.normal_type);
        }
    }

}
