/*
 * Shows a list of PoorPeople as swipeable pages, each with an avatar, name, phone and address, and
 * opens PoorDetailActivity for the tapped person. The update methods swap or refill the backing
 * list and call notifyDataSetChanged so the pager redraws. getCount reports an enlarged page
 * count, and instantiateItem folds each page position back onto the list with a modulo, so the
 * pages repeat in a cycle.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.resumption.PoorDetailActivity;
import com.rallavan.cd.renda.resumption.bean.PoorPeople;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResumePagerAdapter extends PagerAdapter {
    /**
     * upDate and the list constructor keep the caller's list object itself, so clear, addAll and
     * repleace then change that same list.
     */
    private List<PoorPeople> list;
    private Context mContext;

    public ResumePagerAdapter(List<PoorPeople> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public ResumePagerAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }


    public void upDate(List<PoorPeople> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PoorPeople> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike upDate, this keeps the current list object and copies the given items into it.
     */
    public void repleace(List<PoorPeople> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    // 多于一项时放大页数，实现循环滑动
    @Override
    public int getCount() {
        // A single item gets no cycling, so the pager shows one page. An empty list gives 0 from
        // the multiplication below.
        if (list.size() == 1) {
            return 1;
        }
        return list.size() * 20000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Example: with 3 items, page position 7 maps to item 7 % 3 = 1.
        final int finalPosition = position % list.size();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_resume_viewpager, container, false);
        ImageView imgAvatter = view.findViewById(R.id.resume_pager_avatter);
        TextView tvName = view.findViewById(R.id.resume_pager_name);
        TextView tvPhone = view.findViewById(R.id.resume_pager_sex);
        TextView tvContent = view.findViewById(R.id.resume_pager_content);
        try {
            // Only the first of the comma-separated image paths is loaded. A failure here, such as
            // a missing path, is caught, so the text fields below are still filled.
            String[] avatter = list.get(finalPosition).getPoorimgpath().split(",");
            if (avatter.length > 0) {
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(avatter[0]), imgAvatter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvName.setText(list.get(finalPosition).getPoorname());
        tvPhone.setText(list.get(finalPosition).getTelphone());
        tvContent.setText(list.get(finalPosition).getAddress());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Using finalPosition means a tap on any repeated page opens the matching item.
                bundle.putSerializable("PoorPeople", (Serializable) list.get(finalPosition));
                UIControler.intentActivity(mContext, PoorDetailActivity.class, bundle, false);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so the key and the view are compared by
        // identity.
        return view == o;
    }


}
