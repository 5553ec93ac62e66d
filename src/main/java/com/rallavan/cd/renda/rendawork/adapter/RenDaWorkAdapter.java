/*
 * Renders News items as single-layout list rows, with an icon in front of each title chosen from
 * one type code for the whole adapter. The code is set through setType, and getView reads it each
 * time a row is built. To change icons on rows already shown, call setType before the list draws
 * or refresh afterwards. The default "0", or any code other than "1" to "4", leaves titles without
 * an icon.
 */
package com.rallavan.cd.renda.rendawork.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.view.MyImageSpan;

import java.util.List;

public class RenDaWorkAdapter extends THBaseAdapter<News> {
/**
 * Shared by every row, so one code sets the icon for the whole list.
 */
private String type = "0";
    public RenDaWorkAdapter(Context context, List<News> list) {
        super(context, list);
    }

public void setType(String type){
    this.type = type;
}
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the passed-in view is not reused. The tag lookup
        // below therefore finds no holder and builds a fresh one each time.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_work2, viewGroup, false);
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        News news = (News) getList().get(i);
        String str = news.getTitle().replace("\n", "");
        // Three leading spaces: the icon span covers index 0, leaving two spaces before the title.
        // For example, "   Report" shows as the icon, then "  Report".
        SpannableString ss = new SpannableString("   " + str);
        // Codes map to icons as follows: "1" to ic_rendawork2, "2" to ic_rendawork3, "3" to
        // ic_rendawork5, "4" to ic_rendawork4. The order is not numeric, so check the mapping when
        // adding codes.
        if (type.equals("1")){
            ss.setSpan(
                    new MyImageSpan(getContext(), R.mipmap.ic_rendawork2), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else  if (type.equals("2")){
            ss.setSpan(
                    new MyImageSpan(getContext(), R.mipmap.ic_rendawork3), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else  if (type.equals("3")){
            ss.setSpan(
                    new MyImageSpan(getContext(), R.mipmap.ic_rendawork5), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else  if (type.equals("4")){
            ss.setSpan(
                    new MyImageSpan(getContext(), R.mipmap.ic_rendawork4), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tvTitel.setText(ss);
        // The type text comes from each item, not from the adapter's type field.
        holder.tvType.setText(news.getType());
        holder.mTvTime.setText(news.getNewDate());
        return view;
    }

    class ViewHolder {

        private TextView tvTitel;
        private TextView tvType;
        private ImageView img1;
        private TextView mTvTime;

        public ViewHolder(View view) {
            tvTitel = (TextView) view.findViewById(R.id.work_title);
            tvType = (TextView) view.findViewById(R.id.work_type);
            img1 = (ImageView) view.findViewById(R.id.work_avatter);
            mTvTime = (TextView) view.findViewById(R.id.work_time);

        }
    }

}
