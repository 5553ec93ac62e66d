/*
 * Lists Advice titles for a search screen and marks the first place in each title where the
 * current search text occurs, underlined and in red. setRedSearch stores that text and asks the
 * list to redraw, and getView applies it to every row.
 */
package com.rallavan.cd.renda.suggest.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.suggest.bean.Advice;

import java.util.List;

public class AdviceSearchAdapter extends THBaseAdapter<Advice> {

    /**
     * Starts empty, and an empty string is contained in every title. So before any search, each
     * non-null title goes through the highlight branch with a zero-length red part.
     */
    private String inputName = "";

    public AdviceSearchAdapter(Context context, List<Advice> list) {
        super(context, list);
    }

    /**
     * 标红搜索框的内容
     */
    public void setRedSearch(String inputName) {
        this.inputName = inputName;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the holder lookup below always builds a fresh
        // holder.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_news_search, parent, false);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        Advice advice = getList().get(position);

        if (advice.getTitle() != null && advice.getTitle().contains(inputName)) {
            // Only the first match is marked. For example, the title "budget plan" with input
            // "get" gives start 3 and count 3, so top is "bud", red is "get" and end is " plan".
            int start = advice.getTitle().indexOf(inputName);
            int count = inputName.length();
            String top = advice.getTitle().substring(0, start);
            String red = advice.getTitle().substring(start, start + count);
            String end = advice.getTitle().substring(start + count, advice.getTitle().length());
            Spanned s = Html.fromHtml(top + "<u><font color=#FF0000>"
                    + red + "</font></u>" + end);
            viewHolder.tvMeetTitel.setText(s);
        } else {
            viewHolder.tvMeetTitel.setText(advice.getTitle());
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tvMeetTitel;
        private TextView tvType;


        public ViewHolder(View view) {
            tvMeetTitel = (TextView) view.findViewById(R.id.tv_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);

        }
    }
}
