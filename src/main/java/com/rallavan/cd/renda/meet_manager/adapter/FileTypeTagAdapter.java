/*
 * Shows file-type names as tags, colours the selected tag red (the first one by default) and the
 * rest in the default colour, and reports the tapped type's name through MeetFileTypeBack.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.FileType;

import java.util.List;

/**
 * 类说明 : 文件类型适配色器
 */
public class FileTypeTagAdapter extends THBaseAdapter<FileType> {

    /**
     * Index of the highlighted tag, read on every getView call.
     */
    private int checkPosition = 0;//默认选中第一个

    public FileTypeTagAdapter(Context mContext, List<FileType> list) {
        super(mContext, list);    }

    private MeetFileTypeBack meetFileTypeBack;

    public void setMeetFileTypeBack(MeetFileTypeBack meetFileTypeBack) {
        this.meetFileTypeBack = meetFileTypeBack;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Because a fresh view is inflated each time, getTag() is always null and a new holder is
        // always made.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grideview_tag, parent, false);
        holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final FileType fileType = getList().get(position);
        holder.tvName.setText(fileType.getFiletypename());

        // Only the tag at checkPosition is red; every other row gets the default font colour.
        if (position == checkPosition) {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.appRedStyle));
        } else {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.default_font_color));
        }
        final ViewHolder mHolder = holder;
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped tag turns red at once, and no redraw is requested here, so other
                // rows pick up the new checkPosition on their next getView.
                mHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.appRedStyle));
                checkPosition = position;
                if (meetFileTypeBack != null) {
                    // The callback receives the type's display name, not an index.
                    meetFileTypeBack.meetFileTypeSuccess(fileType.getFiletypename());
                }
            }
        });
        return convertView;
    }

    //文件类型的点击回调接口
    public interface MeetFileTypeBack {
        void meetFileTypeSuccess(String fileName);
    }

    class ViewHolder {

        private TextView tvName;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.btn_name);
        }
    }
}
