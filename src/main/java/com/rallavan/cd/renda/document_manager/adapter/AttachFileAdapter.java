/*
 * Renders each WorkAttachFile in the list as one row of layout item_file_attach that shows only
 * its file name, reusing recycled row views and caching the looked-up TextView in a holder stored
 * as the view's tag.
 */
package com.rallavan.cd.renda.document_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.import_work.bean.WorkAttachFile;

import java.util.List;

public class AttachFileAdapter extends THBaseAdapter<WorkAttachFile> {
    public AttachFileAdapter(Context context, List<WorkAttachFile> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_file_attach,parent,false);
        }
        // A recycled view already carries its holder as its tag, so findViewById runs once per
        // inflated row; a freshly inflated view has no tag and gets a new holder.
        ViewHoder viewHoder = (ViewHoder) convertView.getTag();
        if(viewHoder == null){
            viewHoder = new ViewHoder(convertView);
            convertView.setTag(viewHoder);
        }
        WorkAttachFile attachFile = this.getList().get(position);
        viewHoder.tvMeetName.setText(attachFile.getFilename());

        return convertView;
    }

    class ViewHoder{
        private TextView tvMeetName;

        public ViewHoder(View view) {
            tvMeetName = (TextView) view.findViewById(R.id.tv_meet_name);
        }
    }
}
