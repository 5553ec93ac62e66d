/*
 * Shows the name of each OtherFile attachment in a list row, reusing a recycled row and its cached
 * holder when the list supplies one.
 */
package com.rallavan.cd.renda.suggest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.suggest.bean.OtherFile;

import java.util.List;

public class AttachFileAdapter extends THBaseAdapter<OtherFile> {

    public AttachFileAdapter(Context context, List<OtherFile> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_suggest_attach_file, parent, false);
        }
        // The holder is kept in the view's tag so a reused row skips the findViewById lookup; only
        // newly inflated rows lack it.
        ViewHoder viewHoder = (ViewHoder) convertView.getTag();
        if (viewHoder == null) {
            viewHoder = new ViewHoder(convertView);
            convertView.setTag(viewHoder);
        }
        OtherFile attachBean = getList().get(position);

        viewHoder.tvMeetName.setText(attachBean.getName());

        return convertView;
    }

    /**
     * Caches the name text view of one row.
     */
    class ViewHoder {
        private TextView tvMeetName;


        public ViewHoder(View view) {
            tvMeetName = (TextView) view.findViewById(R.id.tv_meet_name);
        }
    }
}
