/*
 * Shows one tag per RegistType in a grid, with the type's NAME as its text and a look chosen from
 * its code and check flag. A type with code "03" is always drawn gray with white text. Other types
 * use the pressed background with white text when checked, and the normal background with dark
 * text when not, so the check flags in the inherited list decide the visible selection.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.resumption.bean.RegistType;

import java.util.List;

public class ResumeTypeGrideAdapter extends THBaseAdapter<RegistType> {

    public ResumeTypeGrideAdapter(Context context, List<RegistType> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_resume_type, parent, false);
        // A freshly inflated view has no tag, so a holder is created and attached on each call.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        RegistType registType = getList().get(position);
        viewHolder.mCheckBox.setText(registType.getNAME());

        // code为03的类型显示为灰色
        if (getList().get(position).getCODE().equals("03")){
            viewHolder.mCheckBox.setBackgroundResource(R.drawable.tag_checked_gray);
            viewHolder.mCheckBox.setTextColor(Color.rgb(255,255,255));
        }else {
            // The check flag is read on every bind, so changing it in the list and refreshing the
            // adapter is what updates the tag's look.
            if (getList().get(position).getCheck()) {
                viewHolder.mCheckBox.setBackgroundResource(R.drawable.tag_checked_pressed);
                viewHolder.mCheckBox.setTextColor(Color.rgb(255,255,255));
            } else {
                viewHolder.mCheckBox.setBackgroundResource(R.drawable.tag_checked_normal);
                viewHolder.mCheckBox.setTextColor(Color.rgb(32, 32, 32));
            }
        }

        return view;
    }

    /**
     * Holds the single text view that serves as the tag.
     */
    class ViewHolder {
        private TextView mCheckBox;

        public ViewHolder(View view) {
            mCheckBox = view.findViewById(R.id.resume_type_checxbox);
        }
    }
}
