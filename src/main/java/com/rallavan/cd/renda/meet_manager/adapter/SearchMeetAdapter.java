/*
 * Lists meeting search results, underlining the first match of the query in each meeting name and
 * drawing it in red, and labels every row as a meeting. setRedSearch stores the query and
 * refreshes the list, and getView rebuilds the highlight from inputName.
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
import com.rallavan.cd.renda.meet_manager.bean.SearchMeet;

import java.util.List;

public class SearchMeetAdapter extends THBaseAdapter<SearchMeet> {
    /**
     * The query to highlight; while it is empty, every name matches at index 0 with an empty red
     * span, so names appear unmarked.
     */
    private String inputName = "";

    public SearchMeetAdapter(Context context, List<SearchMeet> list) {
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
        SearchMeet searchMeet = getList().get(position);

        // underline the matched search text in red
        if (searchMeet.getMEETNAME() != null && searchMeet.getMEETNAME().contains(inputName)){
            // The name is split around the first match. For "plenary session" and the query
            // "session", index is 8 and length is 7, giving "plenary " and then the red,
            // underlined "session", with an empty tail.
            int index = searchMeet.getMEETNAME().indexOf(inputName);
            int length = inputName.length();
            Spanned spanned = Html.fromHtml(searchMeet.getMEETNAME().substring(0,index) + "<u><font color=#FF0000>" + searchMeet.getMEETNAME().substring(index,index + length) + "</font></u>" + searchMeet.getMEETNAME().substring(index + length,searchMeet.getMEETNAME().length()));
            holder.tvMeetTitel.setText(spanned);
        }else {
            // Used when the name is null or does not contain the query.
            holder.tvMeetTitel.setText(searchMeet.getMEETNAME());
        }

        // Every row in this adapter carries the same meeting type label.
        holder.tvMeetType.setText("会议");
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
