/*
 * Lists the attached files of an important-work item in an Android ListView, showing only each
 * file's name. Each row inflates item_import_work_detail once and keeps a holder in the view's
 * tag, so recycled rows skip the findViewById lookup.
 */
package com.rallavan.cd.renda.import_work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.import_work.bean.WorkAttachFile;

import java.util.List;

public class ImportAttachAdapter extends THBaseAdapter<WorkAttachFile> {

    public ImportAttachAdapter(Context context, List<WorkAttachFile> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_import_work_detail, parent, false);
        }
        // A recycled convertView already carries its holder. A freshly inflated one has no tag
        // yet, so the holder is created and attached once.
        ViewHoder hoder = (ViewHoder) convertView.getTag();
        if (hoder == null) {
            hoder = new ViewHoder(convertView);
            convertView.setTag(hoder);
        }
        // Reads from getList() at the time of binding, so the row shows whatever list the base
        // adapter holds when the ListView asks for it.
        WorkAttachFile book = getList().get(position);
        hoder.tvMeetName.setText(book.getFilename());
        return convertView;
    }

    /**
     * Caches the single TextView a row uses, so binding a row is one setText call.
     */
    class ViewHoder {
        private TextView tvMeetName;

        public ViewHoder(View v) {
            tvMeetName = (TextView) v.findViewById(R.id.tv_meet_name);

        }
    }

}
