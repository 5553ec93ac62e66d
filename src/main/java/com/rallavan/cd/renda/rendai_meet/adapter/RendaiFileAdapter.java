/*
 * Shows a list of FileMateria entries, one row per entry, each displaying the entry's name. The
 * list itself is held by THBaseAdapter and read back through getList.
 */
package com.rallavan.cd.renda.rendai_meet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.rendai_meet.bean.FileMateria;

import java.util.List;

public class RendaiFileAdapter extends THBaseAdapter<FileMateria> {
    public RendaiFileAdapter(Context context, List<FileMateria> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated fresh instead of reusing convertView. A holder tag is only present
        // if the layout supplies one, so the null branch normally creates and attaches it.
        convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_rendai_file, parent, false);
        ViewHolder viewHolder= (ViewHolder) convertView.getTag();
        if (viewHolder==null){
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // position indexes getList() directly, so it must stay within the list size.
        FileMateria fileMateria=getList().get(position);
        viewHolder.tvName.setText(fileMateria.getName());
        return convertView;
    }
    class ViewHolder{
        private TextView tvName;
        public ViewHolder(View view){
            this.tvName= (TextView) view.findViewById(R.id.tv_meet_name);
        }
    }
}
