/*
 * A RecyclerView adapter that shows Resume records as clickable cards. Each card shows the title,
 * the duty type name, the first ten characters of the duty time and the first image. Tapping a
 * card opens ResumptionDetailActivity with that record in a Bundle. The adapter keeps the caller's
 * list by reference. The constructor and upData replace that reference, clear empties the list in
 * place, and each of these redraws every row.
 */
package com.rallavan.cd.renda.renda_representative.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.resumption.ResumptionDetailActivity;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailResumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor always overwrites this empty initial list with the caller's list object,
     * which is not copied.
     */
    private List<Resume> getList = new ArrayList<>() ;

    private Context getContext ;

    public DetailResumeAdapter(List<Resume> getList, Context getContext) {
        this.getList = getList;
        this.getContext = getContext;
    }

    /**
     * The held list is the caller's own object, so clearing it here also empties the caller's list
     * before every row is redrawn.
     */
    public void clear() {
        getList.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the reference is swapped. Later edits the caller makes to this list appear only after
     * another notify call.
     */
    public void upData(List<Resume> getList) {
        this.getList = getList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share the single layout item_resumption. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return  new ViewHolder1(LayoutInflater.from(getContext).inflate(R.layout.item_resumption, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Resume resume = getList.get(position);
        ViewHolder1 holder1 = (ViewHolder1) holder;
        holder1.tvTitle.setText(resume.getTitle());
        holder1.tvStation.setText(resume.getDutiestypename());
        // The time is set only when it is non-empty. substring keeps characters 0 to 9, so
        // "abcdefghijkl" shows "abcdefghij". A non-empty value shorter than ten characters makes
        // substring throw.
        if (!(StringUtils.isEmpty(resume.getDutiestime()))){
            holder1.mTvTime.setText(resume.getDutiestime().substring(0, 10));
        }
        //加载图片
        if (resume.getImgurl().size() > 0) {
            // Only the first image of the record is shown. Any others are ignored.
            String imageurl = resume.getImgurl().get(0).getUrl();
            GlideImgManager.glideLoader(imageurl, holder1.imgAvater);
        } else {
            // With no images, a bare scheme string is still passed to the loader, so this view
            // gets a load request on every bind.
            GlideImgManager.glideLoader("http://", holder1.imgAvater);
        }


        // A new listener is set on each bind. It captures the final resume, so a tap opens the
        // record bound at that moment.
        holder1.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable requires Resume to be Serializable. The whole record travels to
                // the detail screen, which then has no need to fetch it again.
                bundle.putSerializable("resume", resume);
                bundle.putString("type", "1");
                UIControler.intentActivity(getContext, ResumptionDetailActivity.class, bundle, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return getList.size();
    }


    /**
     * Looks up the five row views once when the holder is created, so binding only sets values.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        private ImageView imgAvater;
        private TextView tvTitle;
        private TextView tvStation;
        private TextView mTvTime;
        private RelativeLayout rlItem;


        public ViewHolder1(View view) {
            super(view);
            imgAvater = view.findViewById(R.id.img_avater);
            tvTitle = view.findViewById(R.id.resumption_title);
            tvStation = view.findViewById(R.id.resumption_station);
            mTvTime = view.findViewById(R.id.resumption_time);
            rlItem = view.findViewById(R.id.rl_item_resume);

        }
    }

}
