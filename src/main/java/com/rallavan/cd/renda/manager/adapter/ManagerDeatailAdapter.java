/*
 * Feeds a RecyclerView with News items, choosing one of four row layouts for each item from two
 * tests: whether getIsSubject() equals "1" and whether the item has more than two images.
 * getItemViewType turns those tests into a code from 0 to 3. onCreateViewHolder inflates the
 * matching layout into one of the four holder classes. onBindViewHolder then dispatches on the
 * holder's class to fill titles, type labels, dates and images through GlideImgManager. Every
 * row's click opens NewsZhuanActivity with the subject code for subject items, or
 * NewsDetailActivity with the item's url otherwise. The list is shared by reference with the
 * caller, and clear() and upData() change it and then redraw all rows.
 */
package com.rallavan.cd.renda.manager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.home_news.adapter.NewsZhuanActivity;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

public class ManagerDeatailAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every row; this initial empty list is replaced in the constructor, so the
     * adapter works directly on the list object the caller supplied.
     */
    private List<News> getList =new ArrayList<>();
    /**
     * Used both to inflate row layouts and as the starting context for the activities opened on
     * click.
     */
    private Context getContext;

    /**
     * Keeps the given list reference without copying it, so changes the caller later makes to
     * lstNews appear after the next notify call.
     */
    public ManagerDeatailAdapter(List<News> lstNews, Context context) {
        getList = lstNews;
        getContext = context;
    }

    /**
     * Empties the shared list in place, which also empties the caller's own list, then redraws all
     * rows.
     */
    public void clear(){
        getList.clear();
        notifyDataSetChanged();
    }



    /**
     * Swaps in a new list reference instead of copying into the old one, so the previous list
     * object is left as it was.
     */
    public void upData(List<News> lstNews){
        getList = lstNews;
        notifyDataSetChanged();
    }

    /**
     * Packs the two tests into one code: a subject item with more than two images gives 0, any
     * other subject item 1, a non-subject item with more than two images 2, and any other item 3.
     * For example, a non-subject item with three images gets 2 and the three-image layout. These
     * numbers must match the branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        News objNews = getList.get(position);
        if(objNews.getIsSubject().equals("1")){
            if(objNews.getImg().size()>2){
                return 0;
            }else {
                return 1;
            }
        }else {
            if(objNews.getImg().size()>2){
                return 2;
            }else {
                return 3;
            }
        }


    }

    /**
     * Maps each type code to a layout and holder; any code other than 0, 1 or 2 falls through to
     * item_home_normal with ViewHolder4.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            return new ViewHolder1(LayoutInflater.from(getContext).inflate(R.layout.item_home_special_more,parent,false));
        }else if(viewType == 1){
            return new ViewHolder2(LayoutInflater.from(getContext).inflate(R.layout.item_home_special,parent,false));
        }else if(viewType == 2){
            return new ViewHolder3(LayoutInflater.from(getContext).inflate(R.layout.item_home_more,parent,false));
        }else {
            return new ViewHolder4(LayoutInflater.from(getContext).inflate(R.layout.item_home_normal,parent,false));
        }

    }

    /**
     * Dispatches on the holder's class, not on getItemViewType, so each branch relies on the
     * holder having been created for this position's type code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if(holder instanceof  ViewHolder1){
            ViewHolder1 viewHolder1 = (ViewHolder1)holder;
            // Declared final so the anonymous listener can capture it; each bind installs a new
            // listener, so a recycled holder always opens the item it currently shows.
            final News objNews = getList.get(position);
            viewHolder1.tvTitel.setText(objNews.getTitle());
            viewHolder1.mTvComeForm.setText(objNews.getType());

            // A ViewHolder1 is only created for type 0, which needs more than two images, so
            // indices 0 and 1 exist here, and the size>2 test below fills the third image slot.
            if(objNews.getImg().size()>0){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(0)),viewHolder1.img1);
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(1)),viewHolder1.img2);
            }
            if(objNews.getImg().size()>2){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(2)),viewHolder1.img3);
            }
            // Routes by subject flag: subject items pass subjectcode to NewsZhuanActivity, and
            // other items pass type "1" and the item url to NewsDetailActivity. The other three
            // branches repeat this routing.
            viewHolder1.liItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(objNews.getIsSubject().equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectcode",objNews.getSubjectcode());
                        UIControler.intentActivity(getContext, NewsZhuanActivity.class,bundle,false);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type","1");
                        bundle.putString("url",objNews.getUrl());
                        UIControler.intentActivity(getContext, NewsDetailActivity.class,bundle,false);
                    }
                }
            });
        }else if(holder instanceof  ViewHolder2){
            ViewHolder2 viewHolder2 = (ViewHolder2)holder;
            final News objNews = getList.get(position);
            // Type 1 items hold at most two images; only the first is shown, and the size check
            // skips the load when the image list is empty.
            if(objNews.getImg().size()>0){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(0)),viewHolder2.img1);
            }
            viewHolder2.tvTitel.setText(objNews.getTitle());
            viewHolder2.tvType.setText(objNews.getType());
            // Same click routing as the ViewHolder1 listener, attached to this layout's container.
            viewHolder2.liOnItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(objNews.getIsSubject().equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectcode",objNews.getSubjectcode());
                        UIControler.intentActivity(getContext, NewsZhuanActivity.class,bundle,false);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type","1");
                        bundle.putString("url",objNews.getUrl());
                        UIControler.intentActivity(getContext, NewsDetailActivity.class,bundle,false);
                    }
                }
            });
        }else if(holder instanceof  ViewHolder3){
            ViewHolder3 viewHolder3 = (ViewHolder3)holder;
            final News objNews = getList.get(position);
            viewHolder3.tvTitel.setText(objNews.getTitle());
            viewHolder3.mTvComeFrome.setText(objNews.getType());
            // Unlike the subject layouts, both type 2 and type 3 rows also show the item's date.
            viewHolder3.mTvTime.setText(objNews.getNewDate());

            // Type 2 also needs more than two images, so the same three-slot filling as in the
            // ViewHolder1 branch applies.
            if(objNews.getImg().size()>0){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(0)),viewHolder3.img1);
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(1)),viewHolder3.img2);
            }
            if(objNews.getImg().size()>2){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(2)),viewHolder3.img3);
            }
            viewHolder3.liOnItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(objNews.getIsSubject().equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectcode",objNews.getSubjectcode());
                        UIControler.intentActivity(getContext, NewsZhuanActivity.class,bundle,false);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type","1");
                        bundle.putString("url",objNews.getUrl());
                        UIControler.intentActivity(getContext, NewsDetailActivity.class,bundle,false);
                    }
                }
            });
        }else if(holder instanceof ViewHolder4){
            ViewHolder4 viewHolder4 = (ViewHolder4)holder;
            final News objNews = getList.get(position);
            // Type 3 rows show a single image; the size check skips the load when the item has no
            // images.
            if(objNews.getImg().size()>0){
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(objNews.getImg().get(0)),viewHolder4.img1);
            }
            viewHolder4.tvTitel.setText(objNews.getTitle());
            viewHolder4.tvType.setText(objNews.getType());
            viewHolder4.tvTime.setText(objNews.getNewDate());
            viewHolder4.liOnItem4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(objNews.getIsSubject().equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectcode",objNews.getSubjectcode());
                        UIControler.intentActivity(getContext, NewsZhuanActivity.class,bundle,false);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type","1");
                        bundle.putString("url",objNews.getUrl());
                        UIControler.intentActivity(getContext, NewsDetailActivity.class,bundle,false);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Follows whatever list is current, so after upData the count reflects the new list.
        return getList.size();
    }


    /**
     * Holder for type 0 rows from item_home_special_more: title, source label, three images and
     * the clickable container.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder{

        private TextView tvTitel;
        private ImageView tvSpecial;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private TextView mTvComeForm;
        private LinearLayout liItem1;

        public ViewHolder1(View itemView) {
            super(itemView);
            tvTitel =(TextView) itemView.findViewById(R.id.special_more_title) ;
            tvSpecial=(ImageView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.special_more_img1) ;
            img2 = (ImageView) itemView.findViewById(R.id.special_more_img2) ;
            img3 = (ImageView) itemView.findViewById(R.id.special_more_img3) ;
            mTvComeForm= (TextView) itemView.findViewById(R.id.zhuan_comefrom);
            liItem1 = (LinearLayout) itemView.findViewById(R.id.li_onItem1);
        }
    }


    /**
     * Holder for type 1 rows from item_home_special: title, one image, type label and the
     * clickable container.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder{
        private TextView tvTitel;
        private ImageView tvSpecial;
        private ImageView img1;
        private TextView tvType;
        private LinearLayout liOnItem2;

        public ViewHolder2(View itemView) {
            super(itemView);
            tvTitel =(TextView) itemView.findViewById(R.id.special_title) ;
            tvSpecial=(ImageView) itemView.findViewById(R.id.special_zhuan);
            img1 = (ImageView) itemView.findViewById(R.id.special_img) ;
            tvType= (TextView) itemView.findViewById(R.id.special_type);
            liOnItem2 = (LinearLayout) itemView.findViewById(R.id.li_onItem2);
        }
    }

    /**
     * Holder for type 2 rows from item_home_more; its ids normal_title and normal_time are also
     * used by ViewHolder4, each resolved inside its own inflated layout.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder{

        private TextView tvTitel;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private TextView mTvComeFrome;
        private TextView mTvTime;
        private LinearLayout liOnItem3;

        public ViewHolder3(View itemView) {
            super(itemView);
            tvTitel =(TextView) itemView.findViewById(R.id.normal_title) ;

            img1 = (ImageView) itemView.findViewById(R.id.normal_img1) ;
            img2 = (ImageView) itemView.findViewById(R.id.normal_img2) ;
            img3 = (ImageView) itemView.findViewById(R.id.normal_img3) ;
            mTvComeFrome= (TextView) itemView.findViewById(R.id.normal_comefrom);
            mTvTime = (TextView) itemView.findViewById(R.id.normal_time);

            liOnItem3 = (LinearLayout) itemView.findViewById(R.id.li_OnItem3);
        }
    }

    /**
     * Holder for type 3 rows from item_home_normal: title, date, one image, type label and the
     * clickable container.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder{
        private TextView tvTitel;
        private TextView tvTime;
        private ImageView img1;
        private TextView tvType;
        private LinearLayout liOnItem4;

        public ViewHolder4(View itemView) {
            super(itemView);
            tvTitel =(TextView) itemView.findViewById(R.id.normal_title) ;
            tvTime=(TextView) itemView.findViewById(R.id.normal_time);
            img1 = (ImageView) itemView.findViewById(R.id.normal_img) ;
            tvType= (TextView) itemView.findViewById(R.id.normal_type);
            liOnItem4 = (LinearLayout) itemView.findViewById(R.id.li_OnItem4);
        }
    }
}
