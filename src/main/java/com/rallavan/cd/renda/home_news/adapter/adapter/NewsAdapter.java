/*
 * Feeds a home-page news list with four row layouts, chosen per item by whether it belongs to a
 * special section and how many images it has. getItemViewType computes the kind and
 * getViewTypeCount tells the list there are four. getView uses the same kind to pick the layout
 * and its matching holder class. The list recycles rows per type, so a reused view carries the
 * holder of its own kind, which the casts on getTag rely on. Images load through GlideImgManager
 * from URLs built by RequestUtil.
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
import com.rallavan.library.utils.LogUtil;

import java.util.List;

/**
 * @Description: 首页中的adapter
 */
public class NewsAdapter extends THBaseAdapter<News> {

    public NewsAdapter(Context context, List<News> list) {
        super(context, list);

    }

    /**
     * 这里设置type，方便多种view类型布局
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        //0代表 三张图片 有专区
        //1代表 一张图片 有专区
        //2代表 三张图 无专区
        //3代表 一张图 无专区
        News news = this.getList().get(position);
        // Only the exact string "1" counts as a special section; any other value takes the else
        // branch. More than two images selects a three-image layout. For example, isSubject "1"
        // with 3 images gives 0 and with 1 image gives 1, while isSubject "0" with 3 images gives
        // 2 and with no images gives 3.
        if (news.getIsSubject().equals("1")) {
            //说明有专区.
            if (news.getImg().size() > 2)//说明有3张图片
            {
                return 0;
            } else return 1;
        } else {//说明没有专区
            if (news.getImg().size() > 2)//说明有3张图片
            {
                return 2;
            } else return 3;
        }
    }

    /**
     * Must equal the number of distinct values getItemViewType returns (0 to 3), because the list
     * keeps a separate recycle pool per type and expects every type to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        // 返回需要有几种ListView的布局
        return 4;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        News news = this.getList().get(position);
        // Logs the first image's URL, only when the item has at least one image.
        if (news.getImg().size() > 0) {
            LogUtil.e("net=", RequestUtil.getImgUrl(news.getImg().get(0)));
        }
        // Each branch reuses the passed-in view only when it is not null; the list hands back a
        // view of the same type, so its layout matches the branch.
        if (getItemViewType(position) == 0) {// 三张图片 有专区
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_special_more, parent, false);
            // A reused view already carries its holder, so findViewById runs only for a freshly
            // inflated view.
            ViewHolder1 tag1 = (ViewHolder1) view.getTag();
            if (tag1 == null) {
                tag1 = new ViewHolder1(view);
                view.setTag(tag1);
            }
            news = this.getList().get(position);
            tag1.tvTitel.setText(news.getTitle());
            tag1.mTvComeForm.setText(news.getType());
            if (news.getImg().size() > 0) {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(0)), tag1.img1);
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(1)), tag1.img2);
            }
            // Type 0 already implies more than two images, so this check passes for every item
            // reaching this branch.
            if (news.getImg().size() > 2)//说明有3张图片
            {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(2)), tag1.img3);
            }

        } else if (getItemViewType(position) == 1) {// 一张图片 有专区
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_special, parent, false);

            ViewHolder2 tag2 = (ViewHolder2) view.getTag();
            if (tag2 == null) {
                tag2 = new ViewHolder2(view);
                view.setTag(tag2);
            }
            news = this.getList().get(position);
            // Type 1 covers items with zero to two images, so loading the first one is guarded.
            if (news.getImg().size() > 0) {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(0)), tag2.img1);
            }
            tag2.tvTitel.setText(news.getTitle());
            tag2.tvType.setText(news.getType());

        } else if (getItemViewType(position) == 2) {//三张图 无专区
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_more, parent, false);

            ViewHolder3 tag3 = (ViewHolder3) view.getTag();
            if (tag3 == null) {
                tag3 = new ViewHolder3(view);
                view.setTag(tag3);
            }
            news = this.getList().get(position);
            tag3.tvTitel.setText(news.getTitle());
            tag3.mTvComeFrome.setText(news.getType());
            // Rows without a special section also show the news date, which the special-section
            // branches do not set.
            tag3.mTvTime.setText(news.getNewDate());
            if (news.getImg().size() > 0) {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(0)), tag3.img1);
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(1)), tag3.img2);
            }
            if (news.getImg().size() > 2)//说明有3张图片
            {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(2)), tag3.img3);
            }

        } else if (getItemViewType(position) == 3) {// 一张图 无专区
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_normal, parent, false);

            ViewHolder4 tag4 = (ViewHolder4) view.getTag();
            if (tag4 == null) {
                tag4 = new ViewHolder4(view);
                view.setTag(tag4);
            }
            news = this.getList().get(position);
            // Like type 1, type 3 may have no images, so the load is guarded.
            if (news.getImg().size() > 0) {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(0)), tag4.img1);
            }
            tag4.tvTitel.setText(news.getTitle());
            tag4.tvType.setText(news.getType());
            tag4.tvTime.setText(news.getNewDate());
        }

        // If no branch matches, the incoming view is returned as is; getItemViewType only yields 0
        // to 3, so one branch runs.
        return view;
    }


    //1.优化二： 抽取ViewHolder
    //三张图片 有专区  item_home_special_more
    class ViewHolder1 {
        /**
         * Caches the views of item_home_special_more so getView can bind a recycled row without
         * repeated findViewById calls.
         */
        private TextView tvTitel;
        private ImageView tvSpecial;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        /**
         * Receives news.getType() in getView.
         */
        private TextView mTvComeForm;

        public ViewHolder1(View view) {
            tvTitel = (TextView) view.findViewById(R.id.special_more_title);
            tvSpecial = (ImageView) view.findViewById(R.id.tv1);
            img1 = (ImageView) view.findViewById(R.id.special_more_img1);
            img2 = (ImageView) view.findViewById(R.id.special_more_img2);
            img3 = (ImageView) view.findViewById(R.id.special_more_img3);
            mTvComeForm = (TextView) view.findViewById(R.id.zhuan_comefrom);
        }
    }

    //一张图片 有专区 item_home_special
    class ViewHolder2 {
        private TextView tvTitel;//标题
        private ImageView tvSpecial;//专区标识
        private ImageView img1;//图片
        private TextView tvType;//来源

        public ViewHolder2(View view) {
            tvTitel = (TextView) view.findViewById(R.id.special_title);
            tvSpecial = (ImageView) view.findViewById(R.id.special_zhuan);
            img1 = (ImageView) view.findViewById(R.id.special_img);
            tvType = (TextView) view.findViewById(R.id.special_type);
        }
    }

    //三张图 无专区 item_home_more
    class ViewHolder3 {
        private TextView tvTitel;//标题
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private TextView mTvComeFrome;
        private TextView mTvTime;

        public ViewHolder3(View view) {
            // These ids share names with ViewHolder4 (normal_title, normal_time), but they are
            // resolved within whichever layout was inflated for type 2.
            tvTitel = (TextView) view.findViewById(R.id.normal_title);
            img1 = (ImageView) view.findViewById(R.id.normal_img1);
            img2 = (ImageView) view.findViewById(R.id.normal_img2);
            img3 = (ImageView) view.findViewById(R.id.normal_img3);
            mTvComeFrome = (TextView) view.findViewById(R.id.normal_comefrom);
            mTvTime = (TextView) view.findViewById(R.id.normal_time);
        }
    }

    //一张图片 无专区 item_home_normal
    class ViewHolder4 {
        private TextView tvTitel;//标题
        private ImageView img1;//图片
        private TextView tvType;//来源
        private TextView tvTime;//时间

        public ViewHolder4(View view) {
            // Built only for item_home_normal rows of type 3; NewsZhuanAdapter has a holder of the
            // same shape for the same layout.
            tvTitel = (TextView) view.findViewById(R.id.normal_title);
            tvTime = (TextView) view.findViewById(R.id.normal_time);
            img1 = (ImageView) view.findViewById(R.id.normal_img);
            tvType = (TextView) view.findViewById(R.id.normal_type);
        }
    }


}
