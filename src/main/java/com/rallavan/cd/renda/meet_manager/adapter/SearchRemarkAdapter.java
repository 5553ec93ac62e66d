/*
 * Lists remark search results, underlining the first occurrence of the query in each title and
 * drawing it in red. setRedSearch stores the query and refreshes the list. Unlike the file and
 * meeting search lists, rows use the item_news_search layout and no type label is set.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.Remark;

import java.util.List;

public class SearchRemarkAdapter extends THBaseAdapter<Remark> {
    /**
     * Empty until setRedSearch is called; an empty query matches at index 0, so titles are shown
     * without any visible mark.
     */
    private String inputName = "";
    public SearchRemarkAdapter(Context context, List<Remark> list) {
        super(context, list);
    }

    public void setRedSearch(String inputName) {
        this.inputName = inputName;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_news_search, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null){
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Remark remark = getList().get(position);
        // underline the matched search text in red
        if (remark.getTitle() != null && remark.getTitle().contains(inputName)){
            // For the title "draft notes" and the query "notes", index is 6 and length is 5, so
            // "draft " stays plain and "notes" is wrapped in the red underline markup, with
            // nothing after it.
            int index = remark.getTitle().indexOf(inputName);
            int length = inputName.length();
            Spanned spanned = Html.fromHtml(remark.getTitle().substring(0,index) + "<u><font color=#FF0000>" + remark.getTitle().substring(index,index + length) + "</font></u>" + remark.getTitle().substring(index + length,remark.getTitle().length()));
            holder.tvMeetTitel.setText(spanned);
        }else {
            // Null titles and titles without the query fall back to plain text.
            holder.tvMeetTitel.setText(remark.getTitle());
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
