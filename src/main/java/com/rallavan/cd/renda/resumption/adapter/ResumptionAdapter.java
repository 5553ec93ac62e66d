/*
 * Binds each Resume from the inherited list to a row that shows its title, duty type name, a
 * shortened duty time and a thumbnail. The thumbnail is the URL of the resume's first image,
 * loaded through GlideImgManager. A fresh row and ViewHolder are built on every call.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.bean.ResumeImageList;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.library.utils.StringUtils;

import java.util.List;

public class ResumptionAdapter extends THBaseAdapter<Resume> {
    public ResumptionAdapter(Context context, List<Resume> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_resumption, parent, false);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        Resume resume = getList().get(position);
        viewHolder.tvTitle.setText(resume.getTitle());
        viewHolder.tvStation.setText(resume.getDutiestypename());
        // When the duty time is empty, the time view is left with whatever text the layout
        // defines.
        if (!StringUtils.isEmpty(resume.getDutiestime())) {
            // Only the first ten characters of the time string are shown, dropping anything after
            // them.
            viewHolder.mTvTime.setText(resume.getDutiestime().substring(0, 10));
        }
        // Used as the URL when the resume has no images, so the loader is always called with some
        // string.
        String defimg = "http://";
        if (resume.getImgurl().size() > 0) {
            // The first entry of the image list is cast to ResumeImageList so its URL can be read,
            // and later images are ignored.
            defimg = ((ResumeImageList) resume.getImgurl().get(0)).getUrl();
        }
        GlideImgManager.glideLoader(defimg, viewHolder.imgAvater);
        return view;
    }

    /**
     * Caches the thumbnail, title, duty type and time views of one row.
     */
    class ViewHolder {
        private ImageView imgAvater;
        private TextView tvTitle;
        private TextView tvStation;
        private TextView mTvTime;

        public ViewHolder(View view) {
            imgAvater = view.findViewById(R.id.img_avater);
            tvTitle = view.findViewById(R.id.resumption_title);
            tvStation = view.findViewById(R.id.resumption_station);
            mTvTime = view.findViewById(R.id.resumption_time);

        }
    }
}
