/*
 * Shows search results as title rows, with the first occurrence of the current query in each title
 * underlined in red. setRedSearch stores the query and asks the list to redraw. getView reads that
 * stored query on every call.
 */
package com.rallavan.cd.renda.home_news.adapter.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;

import java.util.List;

/**
 * 详细搜索的适配器
 */

public class NewsSearchAdapter extends THBaseAdapter<News> {
private String inputName="";// 目前输入的值，需要标红显示
    public NewsSearchAdapter(Context context, List<News> list) {
        super(context, list);

    }
    //为输入的条件做设置，方便后面改动list
    public void setRedSearch(String inputName)
    {
        this.inputName=inputName;
        // Makes the list call getView again for the visible rows, so the new query is marked
        // without rebuilding the list.
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {


        // A new row is inflated on each call; the recycled view passed in is not used.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_news_search, parent, false);
        ViewHolder tag = (ViewHolder) view.getTag();
        if (tag == null) {
            tag = new ViewHolder(view);
            view.setTag(tag);
        }
        News news    = this.getList().get(position);
        // A null title skips the markup and is set as is.
        if(news.getTitle()!=null&&news.getTitle().contains(inputName))
        {
            // Example: title "ABCD" with query "BC" gives start 1 and length 2, so the parts are
            // "A", then "BC" wrapped in underline and red font tags, then "D". Html.fromHtml turns
            // the tags into spans, and only the first match is marked.
            int start = news.getTitle().indexOf(inputName);//起始位置
            int lenth= inputName.length();//查询出的的字符串长度
            String first=news.getTitle().substring(0,start);
            String second="<u><font color=#FF0000>"+news.getTitle().substring(start,start+lenth)+"</font></u>";
            String third=news.getTitle().substring(start+lenth,news.getTitle().length());
            Spanned spanned = Html.fromHtml(first+second+third);
            tag.tvMeetTitel.setText(spanned);
        }
        else
        {
            tag.tvMeetTitel.setText(news.getTitle());
        }

        return view;
    }


    //1.优化二： 抽取ViewHolder
    class ViewHolder {
        private TextView tvMeetTitel;//标题
        private TextView tvType;

        public ViewHolder(View view) {
            tvMeetTitel = (TextView) view.findViewById(R.id.tv_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
