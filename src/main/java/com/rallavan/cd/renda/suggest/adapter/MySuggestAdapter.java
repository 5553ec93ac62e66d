/*
 * Renders the user's own Advice items. Each row shows the title, the first ten characters of the
 * time, and a status label with an icon chosen from the status code. getView inflates a fresh row
 * per position and binds the holder's three text views. It then walks a fixed chain of status
 * codes from "0" to "5".
 */
package com.rallavan.cd.renda.suggest.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.suggest.bean.Advice;

import java.util.List;

public class MySuggestAdapter extends THBaseAdapter<Advice> {

    public MySuggestAdapter(Context context, List<Advice> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_suggest, parent, false);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        Advice advice = getList().get(position);
        viewHolder.tvAdviceTitel.setText(advice.getTitle());
        // Shows the first ten characters of the time string; a string shorter than ten characters
        // makes substring throw StringIndexOutOfBoundsException.
        viewHolder.tvAdviceTime.setText(advice.getTime().substring(0,10));

        // Each status code from "0" to "5" picks its own icon and label, and getStatus must not
        // return null. Any other code leaves the state view as the layout defines it, with no icon
        // set here, because each row is newly inflated and carries no earlier state.
        if (advice.getStatus().equals("0")) {
            Drawable drawable1 = getContext().getResources().getDrawable(R.mipmap.suggest_state6);
            // setCompoundDrawables draws the drawable within its own bounds, so they are set to
            // its minimum size first; with empty bounds the icon would not appear.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            // The icon goes to the left of the text; the top, right and bottom slots stay empty.
            viewHolder.tvAdviceState.setCompoundDrawables(drawable1, null, null, null);
            viewHolder.tvAdviceState.setText("草稿");

        } else if (advice.getStatus().equals("1")) {
            Drawable drawable2 = getContext().getResources().getDrawable(R.mipmap.suggest_state2);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            viewHolder.tvAdviceState.setCompoundDrawables(drawable2, null, null, null);
            viewHolder.tvAdviceState.setText("待审核");

        } else if (advice.getStatus().equals("2")) {
            Drawable drawable3 = getContext().getResources().getDrawable(R.mipmap.suggest_state7);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            viewHolder.tvAdviceState.setCompoundDrawables(drawable3, null, null, null);
            viewHolder.tvAdviceState.setText("已审核");

        } else if (advice.getStatus().equals("3")) {
            Drawable drawable4 = getContext().getResources().getDrawable(R.mipmap.suggest_state1);
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
            viewHolder.tvAdviceState.setCompoundDrawables(drawable4, null, null, null);
            viewHolder.tvAdviceState.setText("办理中");

        } else if (advice.getStatus().equals("4")) {
            Drawable drawable5 = getContext().getResources().getDrawable(R.mipmap.suggest_state5);
            drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
            viewHolder.tvAdviceState.setCompoundDrawables(drawable5, null, null, null);
            viewHolder.tvAdviceState.setText("已答复待反馈");

        } else if (advice.getStatus().equals("5")) {
            Drawable drawable6 = getContext().getResources().getDrawable(R.mipmap.suggest_state4);
            drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
            viewHolder.tvAdviceState.setCompoundDrawables(drawable6, null, null, null);
            viewHolder.tvAdviceState.setText("已办结");

        }
        return convertView;
    }

    /**
     * Holds the title, time and state text views of one row, looked up once per inflated row.
     */
    class ViewHolder {
        private TextView tvAdviceTitel;
        private TextView tvAdviceTime;
        private TextView tvAdviceState;


        public ViewHolder(View view) {
            tvAdviceTitel = (TextView) view.findViewById(R.id.advice_title);
            tvAdviceTime = (TextView) view.findViewById(R.id.advice_time);
            tvAdviceState = (TextView) view.findViewById(R.id.advice_state);
        }
    }
}
