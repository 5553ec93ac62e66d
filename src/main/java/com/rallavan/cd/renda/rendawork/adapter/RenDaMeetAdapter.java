/*
 * Renders a list of News items as list rows in one of two layouts, chosen per item by how many
 * images it has. getItemViewType picks the layout and getViewTypeCount reports two kinds, so the
 * list only hands a recycled row back to a row of the same kind. getView inflates or reuses the
 * row, keeps its child views in a holder stored as the view's tag, and fills it. In both layouts
 * an image span draws an icon over the title's first character.
 */
package com.rallavan.cd.renda.rendawork.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.rallavan.cd.renda.view.MyImageSpan;

import java.util.List;

public class RenDaMeetAdapter extends THBaseAdapter<News> {

    public RenDaMeetAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Three or more images select the multi-image layout (type 0). For example, 3 images give
        // 0, while 2, 1 or 0 images give 1.
        if (getList().get(position).getImg().size() > 2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, 0 and 1. The list widget keeps one
        // recycle pool per type, and a type must lie in 0 to count minus one.
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Type 0 is only chosen when the item has at least three images, so the image lookups
        // below rely on that.
        if (getItemViewType(i) == 0) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_renda_meet_more, viewGroup, false);
            }
            // A recycled view of this type already carries its holder. A freshly inflated view has
            // no tag, so its holder is built once and cached on it.
            ViewHolder1 holder1 = (ViewHolder1) view.getTag();
            if (holder1 == null) {
                holder1 = new ViewHolder1(view);
                view.setTag(holder1);
            }
            News news = (News) getList().get(i);
            // Newlines are removed so that the title runs as one line after the icon.
            String str = news.getTitle().replace("\n", "");
            // Two spaces are put in front, and the span over index 0 to 1 replaces the first one
            // with the icon. For example, "  Budget" shows as the icon, then " Budget".
            SpannableString ss = new SpannableString("  " + str);
            ss.setSpan(
                    new MyImageSpan(getContext(), R.mipmap.ic_rendawork1), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder1.tvTitel.setText(ss);
            // Because this branch only runs with three or more images, both checks pass: this one
            // loads images 0 and 1, and the next one loads image 2.
            if (news.getImg().size() > 0) {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(0)), holder1.img1);
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(1)), holder1.img2);
            }
            if (news.getImg().size() > 2) {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(news.getImg().get(2)), holder1.img3);
            }
        } else if (getItemViewType(i) == 1) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_work2, viewGroup, false);
            }
            ViewHolder2 holder2 = (ViewHolder2) view.getTag();
            if (holder2 == null) {
                holder2 = new ViewHolder2(view);
                view.setTag(holder2);
            }
            News news = (News) getList().get(i);
            String str = news.getTitle().replace("\n", "");
            // Three spaces here: the icon covers index 0, so two spaces remain before the title
            // text.
            SpannableString ss = new SpannableString("   " + str);
            ss.setSpan(
                    new MyImageSpan(getContext(), R.mipmap.ic_rendawork1), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder2.tvTitel.setText(ss);
            // This layout shows the item's type and date in place of thumbnails.
            holder2.tvType.setText(news.getType());
            holder2.tvTime.setText(news.getNewDate());
        }
        return view;
    }

    /**
     * Caches the title and image views of the multi-image row, so findViewById runs only once per
     * inflated view.
     */
    class ViewHolder1 {
        private TextView tvTitel;
        private TextView tvType;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;

        public ViewHolder1(View view) {
            tvTitel = (TextView) view.findViewById(R.id.normal_title);
            img1 = (ImageView) view.findViewById(R.id.normal_img1);
            img2 = (ImageView) view.findViewById(R.id.normal_img2);
            img3 = (ImageView) view.findViewById(R.id.normal_img3);
            tvType = (TextView) view.findViewById(R.id.meet_type);
        }
    }

    /**
     * Caches the views of the single-row layout used for type 1 items.
     */
    class ViewHolder2 {
        private TextView tvTitel;
        private TextView tvType;
        private TextView tvTime;
        private ImageView img1;

        public ViewHolder2(View view) {
            tvTitel = (TextView) view.findViewById(R.id.work_title);
            img1 = (ImageView) view.findViewById(R.id.work_avatter);
            tvType = (TextView) view.findViewById(R.id.work_type);
            tvTime = (TextView) view.findViewById(R.id.work_time);
        }
    }

}
