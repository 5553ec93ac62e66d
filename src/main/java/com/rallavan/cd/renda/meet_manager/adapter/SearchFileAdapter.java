/*
 * Lists file search results, underlining the first match of the current query in each file name
 * and drawing it in red, and labels every row as a file. setRedSearch stores the query and calls
 * notifyDataSetChanged, so each visible row runs getView again with the new highlight.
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
import com.rallavan.cd.renda.meet_manager.bean.SearchFile;

import java.util.List;

public class SearchFileAdapter extends THBaseAdapter<SearchFile> {

    /**
     * Starts empty. An empty query is found at index 0 of every name, so the red span is empty and
     * the name shows unmarked, though it still passes through Html.fromHtml.
     */
    private String inputName = "";
    public SearchFileAdapter(Context context, List<SearchFile> list) {
        super(context, list);
    }

    public void setRedSearch(String inputName) {
        this.inputName = inputName;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        SearchFile searchFile = getList().get(position);

        // underline the matched search text in red
        if (searchFile.getFILENAME() != null && searchFile.getFILENAME().contains(inputName)){
            // Only the first occurrence is marked. For example, with the name "annual report.doc"
            // and the query "report", index is 7 and length is 6, so the pieces are "annual ",
            // "report" and ".doc", and only the middle piece is wrapped in the underline and font
            // tags.
            int index = searchFile.getFILENAME().indexOf(inputName);
            int length = inputName.length();
            Spanned spanned = Html.fromHtml(searchFile.getFILENAME().substring(0,index) + "<u><font color=#FF0000>" + searchFile.getFILENAME().substring(index,index + length) + "</font></u>" + searchFile.getFILENAME().substring(index + length,searchFile.getFILENAME().length()));
            holder.tvMeetTitel.setText(spanned);
        }else {
            // A null name, or a name that does not contain the query, is shown as plain text.
            holder.tvMeetTitel.setText(searchFile.getFILENAME());
        }

        holder.tvMeetType.setText("文件");
        return convertView;
    }

    class ViewHolder {
        private TextView tvMeetTitel;
        private TextView tvMeetType;
        public ViewHolder(View view) {
            tvMeetTitel = (TextView) view.findViewById(R.id.tv_name);
            tvMeetType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
